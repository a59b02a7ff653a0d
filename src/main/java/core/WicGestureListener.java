package core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.calldorado.android.ui.wic.WICLayoutType;

/**
 * Gestures on the caller window: a sideways fling, fast enough to carry the layout across its own
 * width within a second, dismisses the window (the controller's callback).
 */
public class WicGestureListener extends GestureDetector.SimpleOnGestureListener {

    /** Told when the window is flung away. */
    public interface Callback {
        void onFling();
    }

    private final WICLayoutType layout;
    private final Callback callback;
    private final int minimumVelocity;

    public WicGestureListener(Context context, WICLayoutType layout, Callback callback) {
        this.layout = layout;
        this.callback = callback;
        minimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float speed = Math.abs(velocityX);
        if (speed > Math.abs(velocityY) && speed > Math.max(minimumVelocity, layout.getWidth())) {
            callback.onFling();
            return true;
        }
        return false;
    }
}
