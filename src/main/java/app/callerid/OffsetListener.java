/*
 * Receives two float updates: a velocity in pixels and a horizontal position value.
 */
package app.callerid;

public interface OffsetListener {

    void onVelocityChanged(float velocityInPx);

    void onPositionChanged(float percentX);
}
