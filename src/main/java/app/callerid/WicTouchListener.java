package app.callerid;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.calldorado.android.ui.wic.WICController;
import com.calldorado.android.ui.wic.WICLayoutType;

/**
 * Moving the caller window by touch (WicLayoutListener sets it on the window's container): up and
 * down moves the window, and the new position is kept for the next call; sideways drags the layout,
 * which goes (and the window with it) when let go more than a third of its width out, and else
 * slides back. The layout is see-through while it is dragged. Flings go to the gesture detector.
 */
public class WicTouchListener implements View.OnTouchListener {

    private static final String TAG = WicTouchListener.class.getSimpleName();

    private final Context context;
    private final GestureDetector gestureDetector;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private final RelativeLayout container;
    private final WICLayoutType layout;
    private final WICController controller;
    /**
     * Distance in pixels that a finger must move before a touch counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY;
    private int downWindowY;
    private boolean dragging;

    public WicTouchListener(Context context, GestureDetector gestureDetector, WindowManager windowManager,
                            WindowManager.LayoutParams layoutParams, RelativeLayout container, WICLayoutType layout,
                            WICController controller) {
        this.context = context;
        this.gestureDetector = gestureDetector;
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.container = container;
        this.layout = layout;
        this.controller = controller;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the detector handles the UP, this returns at once, and the release handling below
        // does not run for that touch.
        if (gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }
        // Computed before the switch. On DOWN they are measured from the previous touch and are
        // not used.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Moves are added to the window's y at the time of DOWN, not to the running value.
                downWindowY = layoutParams.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move of 8 px by 6 px with a slop of 10 has length 10, which is not over the
                // slop, so it is not yet a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    layout.setTransparentOnDrag();
                }
                if (dragging) {
                    // Sideways movement shifts only the layout inside the window; vertical
                    // movement moves the window itself.
                    layout.setTranslationX(dx);
                    layoutParams.y = downWindowY + (int) dy;
                    windowManager.updateViewLayout(container, layoutParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    // A touch that never passed the slop is reported as not handled.
                    return false;
                }
                dragging = false;
                layout.revertTransparentcy();
                // For a layout 900 px wide, a release more than 300 px left or right removes it,
                // and exactly 300 px slides it back. A negative dx slides it out to the left.
                if (Math.abs(dx) > layout.getWidth() / 3f) {
                    WicAnimator.slideAway(layout, dx < 0, new WicAnimator.AnimationEndListener() {
                        @Override
                        public void onEnd() {
                            controller.destroy(false, "swipe");
                        }
                    });
                } else {
                    WicAnimator.slideBack(layout);
                    // Only the y of a window that stays is saved; a swiped-away window's position
                    // is not.
                    CalldoradoManager.getInstance(context).getClientConfig().setWicPosition(layoutParams.y);
                    Logger.d(TAG, "WIC moved to y=" + layoutParams.y);
                }
                return true;
            default:
                return false;
        }
    }
}
