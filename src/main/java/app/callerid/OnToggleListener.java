/*
 * A callback with one method that receives the new on/off state.
 */
package app.callerid;

public interface OnToggleListener
{

    public abstract void onToggled(boolean flag);
}
