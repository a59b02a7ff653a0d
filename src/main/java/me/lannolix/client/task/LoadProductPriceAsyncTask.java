package me.lannolix.client.task;

import android.os.AsyncTask;

import com.anjlab.android.iab.v3.SkuDetails;

import me.lannolix.client.billing.Billing;
import me.lannolix.client.billing.BillingHelper;
import me.lannolix.client.utils.L;

/**
 * Looks up a product's store listing: execute(productId, "inapp" or "subs"). The result is null
 * when the store gives none.
 */
public class LoadProductPriceAsyncTask extends AsyncTask<String, Void, SkuDetails> {

    @Override
    protected SkuDetails doInBackground(String... params) {
        try {
            Billing billing = BillingHelper.getInstance().getBilling();
            return "subs".equals(params[1])
                    ? billing.getSubscriptionListingDetails(params[0])
                    : billing.getPurchaseListingDetails(params[0]);
        } catch (Exception e) {
            L.e(e);
            return null;
        }
    }
}
