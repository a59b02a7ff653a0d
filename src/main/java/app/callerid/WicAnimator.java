/*
 * Slides, fades and shakes the caller-info layouts by animating their translationX, translationY
 * and alpha with PropertyAnimator. Direction and speed depend on the concrete layout type, with
 * WICLayoutA and WICLayoutC treated one way and other layouts the other. slideIn also updates the
 * WICController when its entry animation ends. It either sets the controller's animation flag or,
 * for a WICLayoutB with both the search flag and doAnimation set, shakes the view.
 */
package app.callerid;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.calldorado.android.ui.wic.WICController;
import com.calldorado.android.ui.wic.WICLayoutA;
import com.calldorado.android.ui.wic.WICLayoutB;
import com.calldorado.android.ui.wic.WICLayoutC;
import com.calldorado.android.ui.wic.WICLayoutType;

public class WicAnimator {

    private static final String TAG = WicAnimator.class.getSimpleName();

    /**
     * Moves the view one full width off screen, leftward when offLeft is set, starting from its
     * current X. The listener, if any, runs when the animation ends. For example, a 1080 px wide
     * view ends at translationX -1080 when offLeft is true.
     */
    public static void slideAway(final WICLayoutType pView, boolean  offLeft, final AnimationEndListener listener)
    {
        float newX;
        if(offLeft)
        {
            newX = -pView.getWidth();
        }
        else
        {
            newX = pView.getWidth();
        }
        PropertyAnimator animAwayLeft = PropertyAnimator.ofFloat(pView, "translationX", AnimationCompat.useCompat
                ? AnimationCompat.getCompat(pView).getX()
                : pView.getX(), newX);
        animAwayLeft.addListener(new AnimatorEvents.OnEndListener() {
            @Override
            public void onEnd() {
                if(listener != null)
                {
                    listener.onEnd();
                }
            }
        });
        animAwayLeft.start();
    }

    public static void slideBack(WICLayoutType pView)
    {

        // A and C layouts snap back to translationX 0 with zero duration; all others animate from
        // their current X to 0 over 150 ms.
        if(pView instanceof WICLayoutA || pView instanceof WICLayoutC)
            PropertyAnimator.ofFloat(pView, "translationX", 0f).setDuration(0).start();
        else
            PropertyAnimator.ofFloat(pView, "translationX", AnimationCompat.useCompat ? AnimationCompat.getCompat(pView).getX() : pView.getX(), 0f)
                    .setDuration(150)
                    .start();
    }

    public static void slideIn(final WICLayoutType pView, final WICController pHost)
    {
        // The view is first placed one width to the right, then animated to translationX 0 over
        // 300 ms.
        float newX = pView.getWidth();
        if (AnimationCompat.useCompat) {
            AnimationCompat.getCompat(pView).setX(newX);
        } else {
            pView.setX(newX);
        }
        final PropertyAnimator inAnim = PropertyAnimator.ofFloat(pView, "translationX", AnimationCompat.useCompat ? AnimationCompat.getCompat(pView).getX() :
                pView.getX(), 0f);
        inAnim.setDuration(300);
        inAnim.addListener(new AnimatorEvents.OnEndListener() {
            @Override
            public void onEnd() {
                // For A, the case with both the search flag and doAnimation set changes nothing;
                // otherwise the controller's animation flag is set. B shakes in that case instead.
                // Other layout types change nothing.
                if(pView instanceof WICLayoutA)
                {
                    if(pHost.getSearchFlag() && ((WICLayoutA) pView).isDoAnimation()){
                        noOp();
                    }
                    else
                    {
                        pHost.setAnimationFlag(true);
                    }

                }
                if(pView instanceof WICLayoutB)
                {
                    if(pHost.getSearchFlag() && ((WICLayoutB) pView).isDoAnimation()){
                        shake(pView);
                    }
                    else
                    {
                        pHost.setAnimationFlag(true);
                    }
                }
            }
        });
        inAnim.start();
    }

    public static void fadeIn(LinearLayout pView)
    {
        PropertyAnimator anim = PropertyAnimator.ofFloat(pView, "alpha", AnimationCompat.useCompat ? AnimationCompat.getCompat(pView).getAlpha() : pView.getAlpha(), 1.0f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new AnimatorEvents.OnEndListener() {
            @Override
            public void onEnd() {
                // nothing to do when the fade ends
            }
        });
        // Zero duration makes alpha jump straight to 1.
        anim.setDuration(0).start();
    }

    public static void slideOut( final WICLayoutType pView,final AnimationEndListener endListener)
    {
        PropertyAnimator anim;
        // A and C leave to the right and all other layouts to the left, each over 300 ms.
        if(pView instanceof WICLayoutC || pView instanceof WICLayoutA)
        {
            anim = PropertyAnimator.ofFloat(pView, "translationX",  AnimationCompat.useCompat ? AnimationCompat.getCompat(pView).getX() : pView.getX(), pView.getWidth());
        }
        else
        {
            anim = PropertyAnimator.ofFloat(pView, "translationX",  AnimationCompat.useCompat ? AnimationCompat.getCompat(pView).getX() : pView.getX(), -pView.getWidth());
        }
        anim.addListener((new AnimatorEvents.OnEndListener() {
            @Override
            public void onEnd() {
                if(endListener != null)
                {
                    endListener.onEnd();
                }
            }
        }));
        anim.setDuration(300);
        anim.start();
    }

    public static void noOp() {
    }

    public static void shake(View pView){
        // The vertical shake runs 0, 75, 0, -75, 0 px over 600 ms after a 500 ms delay. The
        // horizontal one starts at 1100 ms, exactly when the vertical one ends (500 + 600), and
        // finishes at 1700 ms.
        PropertyAnimator animator1 = PropertyAnimator.ofFloat(pView, "translationY", 0, 75, 0, -75, 0);
        animator1.setDuration(600);
        animator1.setStartDelay(500);
        animator1.start();

        PropertyAnimator animator2 = PropertyAnimator.ofFloat(pView, "translationX", 0, 45,  0, -45, 0);
        animator2.setDuration(600);
        animator2.setStartDelay(1100);
        animator2.start();

    }

    /**
     * Callback for slideAway and slideOut; both accept null to skip the notification.
     */
    public interface AnimationEndListener
    {
        void onEnd();
    }
}
