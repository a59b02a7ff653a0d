package me.lannolix.client.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import me.lannolix.client.R;
import me.lannolix.client.ui.BlockedPhonesActivity;
import me.lannolix.client.ui.dialog.NoAdsPurchaseDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The no-ads purchase on a machine with no store: the real billing library answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class NoAdsPurchaseTest {

    @Test
    public void theNoAdsDialogShowsNoPriceAndBuyingLeavesItUnpaid() {
        // Any AsyncTask runs inline on the calling thread, so work the dialog starts is done when
        // the looper idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BlockedPhonesActivity host = Robolectric.buildActivity(BlockedPhonesActivity.class).setup().get();
        new NoAdsPurchaseDialog().show(host.getSupportFragmentManager(), NoAdsPurchaseDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Price: unavailable", ((TextView) dialog.findViewById(R.id.price)).getText().toString());

        // With no store, buying ends without a purchase. The dialog closes and both no-ads checks
        // stay false.
        dialog.findViewById(R.id.buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(BillingHelper.getInstance().hasNoAdsPurchase());
        assertFalse(BillingHelper.getInstance().hasDisableAdsFeature());
    }
}
