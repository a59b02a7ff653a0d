package core;

import android.view.View;

import app.callerid.WicAnimator;

import com.calldorado.android.ui.wic.WICLayoutType;

/**
 * The caller window's show and hide animations, as WICController runs them: hiding slides the
 * layout off the screen before the window goes, the reveal after a search result depends on the
 * layout.
 */
public final class WicAnimations {

    /** Told when a hide animation has ended. */
    public interface Listener {
        void onFinished();
    }

    private WicAnimations() {
    }

    /** Slides a WIC layout out (WicAnimator.slideOut); any other view has nothing to animate. */
    public static void hide(View view, final Listener listener) {
        if (view instanceof WICLayoutType) {
            WicAnimator.slideOut((WICLayoutType) view, new WicAnimator.AnimationEndListener() {
                @Override
                public void onEnd() {
                    listener.onFinished();
                }
            });
        } else {
            listener.onFinished();
        }
    }

    /** Layout A opens itself when the caller's name arrives (its setCallerName), so nothing runs here. */
    public static void revealLayoutA() {
        WicAnimator.noOp();
    }

    /** Layout B draws the eye to the result with a shake. */
    public static void revealLayoutB(View view) {
        WicAnimator.shake(view);
    }
}
