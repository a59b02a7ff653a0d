/*
 * Shows and removes an invisible, non-cancelable overlay dialog over a CallerIdActivity. The
 * dialog is zero-sized and undimmed, can show over the lock screen, and swallows every touch sent
 * to it. lockHomeKey creates at most one dialog and keeps it in a field until unlockHomeKey
 * dismisses it and clears the field. Repeated lock calls therefore never stack dialogs, and
 * unlocking twice is harmless.
 */
package app.callerid;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calldorado.android.ui.CallerIdActivity;

public class HomeKeyLock {

	private static final String logTag = HomeKeyLock.class.getSimpleName();

    private LockDialog dialog;

    public void lockHomeKey(CallerIdActivity callerIdActivity) {
        if (dialog == null) {
            dialog = new LockDialog(callerIdActivity);
            dialog.show();
        }

		Logger.debug(logTag, "Locking Homekey - dialog = " + dialog);
    }

    public void unlockHomeKey() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        Logger.debug(logTag, "Unlocking Homekey - dialog = " + dialog);
    }

    static final class LockDialog extends AlertDialog {

        public LockDialog(CallerIdActivity callerIdActivity) {
            super(callerIdActivity);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.type = ViewUtils.getOverlayWindowType();
            attrs.dimAmount = 0;
            attrs.width = 0;
            attrs.height = 0;
            attrs.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(attrs);
            // setFlags with mask 0xffffff replaces every flag bit inside that mask. Of those bits,
            // only NOT_TOUCH_MODAL and SHOW_WHEN_LOCKED stay set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    0xffffff);
            setOwnerActivity(callerIdActivity);
            setCancelable(false);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {

            // Returning true consumes each touch without passing it to any view.
            return true;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setBackgroundColor(0);
            setContentView(frameLayout);
        }
    }
}
