/*
 * Shows a no-ads purchase popup built from a layout, fills in its price text asynchronously, and
 * wires the close, buy and buy-later buttons. A placeholder price is set first. A
 * LoadProductPriceAsyncTask then looks up the "no_ads_purchase" product and rewrites the text when
 * it finishes. Buying passes that same product id to the BillingHelper singleton along with the
 * host activity, then closes the dialog.
 */
package me.lannolix.client.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.SkuDetails;

import me.lannolix.client.R;
import me.lannolix.client.billing.BillingHelper;
import me.lannolix.client.task.LoadProductPriceAsyncTask;

public class NoAdsPurchaseDialog extends DialogFragment {
    public static final String TAG = NoAdsPurchaseDialog.class.getName();

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog builder hosts the view, not a
        // container; the content reaches the dialog through setView below.
        ViewGroup content = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_no_ads_purchase, null);
        content.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the close tap dismiss the dialog even after the host
                // activity has saved its state.
                dismissAllowingStateLoss();
            }
        });

        final TextView price = (TextView) ButterKnife.findById(content, R.id.price);
        price.setText(getString(R.string.save_contacts_feature_dialog_price, "loading..."));
        // The result arrives after onCreateDialog has returned, when the fragment may already be
        // detached; isAdded guards the getString calls. The arguments are the same product id the
        // buy button uses, with "inapp" as the type.
        new LoadProductPriceAsyncTask() {
            @Override
            protected void onPostExecute(SkuDetails productDetails) {
                if (price != null && isAdded()) {
                    String s;
                    // A null result means the lookup failed, so the unavailable text is shown
                    // instead; otherwise the store's formatted priceText goes into the same price
                    // template.
                    if (productDetails == null) {
                        s = getString(R.string.save_contacts_feature_dialog_price_unavailable);
                    } else {
                        s = productDetails.priceText;
                    }
                    price.setText(getString(R.string.save_contacts_feature_dialog_price, s));
                }
            }
        }.execute("no_ads_purchase", "inapp");

        content.findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the product id to the shared BillingHelper, then closes the dialog without
                // waiting for the purchase outcome.
                BillingHelper.getInstance().purchase(getActivity(), "no_ads_purchase");
                dismiss();
            }
        });
        content.findViewById(R.id.buy_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy later only closes the dialog; nothing is stored here.
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity(), R.style.Theme_Lannolix_Dialog_AddContacts)
                .setView(content)
                .create();
    }
}
