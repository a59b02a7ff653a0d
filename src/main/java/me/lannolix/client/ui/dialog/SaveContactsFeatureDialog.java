/*
 * Offers a monthly contact-saving subscription, using the same pattern as the no-ads dialog. It
 * shows a placeholder price, looks up "contact_save_to_local.monthly" with type "subs"
 * asynchronously, and then shows the final price string. Subscribing first checks whether the
 * in-app billing service exists on the device. If it does not, only a toast near the bottom is
 * shown and the dialog stays open. Otherwise the BillingHelper singleton is asked to subscribe and
 * the dialog closes.
 */
package me.lannolix.client.ui.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import me.lannolix.client.R;
import me.lannolix.client.billing.BillingHelper;
import me.lannolix.client.task.LoadProductPriceAsyncTask;

public class SaveContactsFeatureDialog extends DialogFragment {
    public static final String TAG = SaveContactsFeatureDialog.class.getName();

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ViewGroup content = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_save_contacts_subscription, null);
        content.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain dismiss; unlike the no-ads close button, it does not allow state loss.
                dismiss();
            }
        });

        final TextView price = (TextView) ButterKnife.findById(content, R.id.price);
        price.setText(getString(R.string.save_contacts_feature_dialog_price, "loading..."));
        new LoadProductPriceAsyncTask() {
            @Override
            protected void onPostExecute(SkuDetails productDetails) {
                // isAdded keeps getString from running on a fragment that was detached before the
                // lookup finished.
                if (price != null && isAdded()) {
                    String s;
                    if (productDetails == null) {
                        s = getString(R.string.save_contacts_feature_dialog_price_unavailable);
                    } else {
                        s = productDetails.priceText;
                    }
                    price.setText(getString(R.string.save_contacts_feature_dialog_price, s));
                }
            }
        }.execute("contact_save_to_local.monthly", "subs");

        content.findViewById(R.id.subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BillingProcessor.isIabServiceAvailable(getActivity())) {
                    Toast toast = Toast.makeText(getActivity(), R.string.billing_not_available, Toast.LENGTH_SHORT);
                    // Raises the toast 70 dp above the bottom edge; on a density of 2.625 that is
                    // 183.75, which dpToPx truncates to 183 px.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dpToPx(70));
                    toast.show();
                } else {
                    BillingHelper instance = BillingHelper.getInstance();
                    // An uninitialized helper only triggers a warning toast; execution still
                    // continues to subscribe and dismiss.
                    if (!instance.isInitialized()) {
                        Toast.makeText(getActivity(), R.string.billing_not_initialized, Toast.LENGTH_SHORT).show();
                    }
                    instance.subscribe(getActivity(), "contact_save_to_local.monthly");
                    dismiss();
                }
            }
        });
        return new AlertDialog.Builder(getActivity(), R.style.Theme_Lannolix_Dialog_AddContacts)
                .setView(content)
                .create();
    }

    /**
     * The int cast truncates toward zero, so fractional pixels round down. System resources are
     * used, so no context is needed, and the conversion follows the device's display metrics.
     */
    public static int dpToPx(int dp) {
        return (int)((dp * Resources.getSystem().getDisplayMetrics().density));
    }
}
