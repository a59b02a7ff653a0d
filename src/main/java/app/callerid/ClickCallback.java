package app.callerid;

/**
 * Called when the link that {@link LinkTextBuilder} made is tapped.
 */
public interface ClickCallback {
    void onClick();
}
