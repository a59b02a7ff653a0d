package app.callerid;

/** Callbacks of PropertyAnimator. */
public interface AnimatorEvents {

    /** Told once when the animation has run to its end. */
    interface OnEndListener {
        /**
         * Takes no arguments. The listener holds any state it needs.
         */
        void onEnd();
    }
}
