package me.lannolix.client.ui.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import me.lannolix.client.billing.Billing;
import me.lannolix.client.billing.BillingHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen hears of a no-ads purchase through the app's event bus. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNoAdsTest {

    @Test
    public void aNoAdsPurchaseRemovesTheDisableAdsRow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsFragment2 settings = new SettingsFragment2();
        // commitNow, so the preferences exist before findPreference below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        assertNotNull(settings.findPreference("disable_ads"));

        // the test's own purchase, as the billing library reports one
        BillingHelper.getInstance().onProductPurchased(Billing.NO_ADS_PURCHASE, null);
        // Idling runs anything posted to the main looper, so a removal delivered that way happens
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.findPreference("disable_ads"));
    }
}
