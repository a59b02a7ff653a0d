/*
 * Positions the wic view's window once its view has been laid out, then detaches itself. On the
 * first onGlobalLayout with a layout type present it reads the display size and stored positions
 * from the client config, sets the window's x and y, applies them through the WindowManager,
 * starts the slide-in animation and installs the touch listener. On every call it then unregisters
 * from the given ViewTreeObserver if that observer is still alive.
 */
package app.callerid;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.ui.wic.WICController;
import com.calldorado.android.ui.wic.WICLayoutType;

public class WicLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = WicLayoutListener.class.getSimpleName();
    private final GestureDetector gestureDetector;
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private RelativeLayout wic;
    private WICLayoutType layout;
    private WICController controller;
    /**
     * Starts true and is cleared on the first layout pass, so positioning runs at most once even
     * if removal from the observer does not happen.
     */
    private boolean layoutPending;
    private ViewTreeObserver vto;


    public WicLayoutListener(Context context,
                             GestureDetector gestureDetector, WindowManager windowManager,
                             WindowManager.LayoutParams layoutParams, RelativeLayout wic, WICLayoutType layout,
                             WICController controller, ViewTreeObserver vto) {
        this.context = context;
        this.gestureDetector = gestureDetector;
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.wic = wic;
        this.layout = layout;
        this.controller = controller;
        layoutPending = true;
        this.vto = vto;
    }

    @Override
    public void onGlobalLayout() {
        if (layout != null && layoutPending) {
            layoutPending = false;

            Display display = windowManager.getDefaultDisplay();

            // Full display size in pixels, from the deprecated Display getters.
            @SuppressWarnings("deprecation") final int displayHeight = display.getHeight();

            @SuppressWarnings("deprecation") final int displayWidth = display.getWidth();

            final int wicHeight = layout.getHeight();

            ClientConfig cfg = CalldoradoManager.getInstance(context.getApplicationContext())
                    .getClientConfig();
            Logger.debug(TAG, "isCfgWindowLastLocationSetFromWIC() = " + cfg.isWicLocationFromWic());

            KeyguardManager myKM = (KeyguardManager) context
                    .getSystemService(Context.KEYGUARD_SERVICE);

            // True while the keyguard is up; it picks which stored y is used below.
            boolean isPhoneLocked = myKM.inKeyguardRestrictedInputMode();
            Logger.debug(TAG, "isPhoneLocked " + isPhoneLocked);


            int deviceVersion = Build.VERSION.SDK_INT;

            int marginTop = 0;

            if (context != null) {
                // 20 dp converted to pixels and rounded up; e.g. density 1.5 gives 30.
                marginTop = (int) Math.ceil(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20,
                        context.getResources().getDisplayMetrics()));
            }

            layoutParams.gravity = Gravity.TOP;
            layoutParams.gravity = Gravity.RIGHT;
            // Fixed 5 pixel horizontal offset.
            layoutParams.x = 5;

            // When cfg.isFirstTimeWic() holds, y comes from the display height. For example, with height 1920,
            // wicHeight 300 and margin 30: 30 + (-960 + 300) = -630. Otherwise y is a stored
            // position, with one value used while locked and another while unlocked.
            if (cfg.isFirstTimeWic()) {
                layoutParams.y = marginTop
                        + (-(displayHeight / 2) + wicHeight);
            } else if (isPhoneLocked) {
                layoutParams.y = cfg.getWicYLocked();
            } else {
                layoutParams.y = cfg.getWicY();
            }

            Logger.debug(TAG, "wic start lp.y = " + layoutParams.y + ", lp.x = " + layoutParams.x
                    + ", cfg.isFirstTimeWic()=" + cfg.isFirstTimeWic());
            // The view must already be attached to this WindowManager, or updateViewLayout throws.
            windowManager.updateViewLayout(wic, layoutParams);
            WicAnimator.slideIn(layout, controller);
            // The touch listener gets the same params object, so later moves edit the position set
            // here.
            wic.setOnTouchListener(new WicTouchListener(context,
                    gestureDetector, windowManager, layoutParams, wic, layout, controller));
        }

        // A dead observer throws on removal, so it is checked first. Removal also runs when layout
        // is null, so a null layout type means this listener never positions the window.
        if (vto != null && vto.isAlive()) {
            // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
            // deprecated name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                vto.removeGlobalOnLayoutListener(this);
            } else {
                vto.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
