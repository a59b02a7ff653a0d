package app.callerid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

/**
 * Animates a named float property of a target (the WIC's slides, fades and shakes) through
 * Android's ObjectAnimator; the setters return the animator so calls can be chained.
 */
public final class PropertyAnimator {

    private final ObjectAnimator animator;

    private PropertyAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    /** Runs the property through the values, e.g. ("translationX", 300f, 0f). */
    public static PropertyAnimator ofFloat(Object target, String property, float... values) {
        // ObjectAnimator looks up a setter named after the property: "translationX" calls
        // setTranslationX(float) on the target.
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, property, values));
    }

    public PropertyAnimator setDuration(long millis) {
        animator.setDuration(millis);
        return this;
    }

    public PropertyAnimator setStartDelay(long millis) {
        animator.setStartDelay(millis);
        return this;
    }

    public PropertyAnimator setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public PropertyAnimator addListener(final AnimatorEvents.OnEndListener listener) {
        // Only the end is forwarded. A cancelled animation also ends, so onEnd runs after a cancel
        // too.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }
        });
        return this;
    }

    /**
     * ObjectAnimator needs a thread with a Looper, normally the main thread.
     */
    public void start() {
        animator.start();
    }
}
