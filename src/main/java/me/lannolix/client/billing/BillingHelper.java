/*
 * Keeps the app's single Billing instance and serves as its callback handler, so purchase events
 * flow from the billing library through here into Billing's processing methods, toasts and the
 * event bus. The constructor builds Billing with AppUtil's context, so AppUtil must already hold a
 * context when getInstance is first called. The ownership checks ask the processor only once
 * Billing reports itself initialized. onBillingInitialized sets a separate flag on this helper,
 * which is tracked apart from Billing's own state.
 */
package me.lannolix.client.billing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import me.lannolix.client.EventBus;
import me.lannolix.client.R;
import me.lannolix.client.event.NoAdsPurchasedEvent;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;

public class BillingHelper implements BillingProcessor.IBillingHandler {
  private Billing billing;
  private static BillingHelper instance = null;

  private BillingHelper() {
    billing = new Billing(AppUtil.getInstance().getContext(), this);
  }

  /**
   * Synchronized so that two concurrent first calls cannot create two helpers, and with them two
   * billing processors.
   */
  public static synchronized BillingHelper getInstance() {
    if (instance == null) {
      instance = new BillingHelper();
    }
    return instance;
  }

  public void subscribe(Activity activity, String id) {
    billing.subscribe(activity, id);
  }

  public boolean purchase(Activity activity, String productId) {
    return billing.purchase(activity, productId);
  }

  public boolean hasSubscription(String id) {
    return billing.isSubscribed(id);
  }

  public boolean hasPurchase(String id) {
    return billing.isPurchased(id);
  }

  public Billing getBilling() {
    return billing;
  }

  /**
   * Logs the text, then shows a short toast from the application context at the bottom centre,
   * raised 70 dp, which dpToPx converts to pixels.
   */
  private static void showMessage(String message) {
    L.d(message);
    Context c = AppUtil.getInstance().getContext();
    Toast toast = Toast.makeText(c, message, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, dpToPx(70));
    toast.show();
  }

  /**
   * Because of the short-circuit &&, each of these three checks returns false before
   * initialization without asking about ownership.
   */
  public boolean hasMonthlyQuota() {
    return billing.isInitialized() && hasSubscription(Billing.CONTACT_LOOKUP_QUOTA_LEVEL1_MONTHLY_SUBSCRIPTION);
  }
  
  public boolean hasSaveLocalContactsSubscription() {
    return billing.isInitialized() && hasSubscription(Billing.CONTACT_SAVE_LOCAL_MONTHLY_SUBSCRIPTION);
  }
  
  public boolean hasNoAdsPurchase() {
    return billing.isInitialized() && hasPurchase(Billing.NO_ADS_PURCHASE);
  }

  /**
   * Ads are disabled by either subscription or by the one-time no-ads purchase; evaluation stops
   * at the first true.
   */
  public boolean hasDisableAdsFeature() {
    return hasMonthlyQuota() || hasSaveLocalContactsSubscription() || hasNoAdsPurchase();
  }

  /**
   * Releases the processor but leaves the field and the singleton set, so a later getInstance
   * returns this same helper holding the released processor.
   */
  public void destroy() {
    if (billing != null) {
      billing.release();
    }
  }

  /**
   * Dispatches on product ID. Both subscriptions show the same purchased message before their
   * processing call, the no-ads product only posts an event, and any other ID is just logged.
   */
  @Override
  public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
    Context context = AppUtil.getInstance().getContext();
    L.d("Purchased " + productId);
    if (Billing.CONTACT_LOOKUP_QUOTA_LEVEL1_MONTHLY_SUBSCRIPTION.equals(productId)) {
      showMessage(context.getString(R.string.contact_info_subscription_purchased));
      billing.processQuotaSubscription(true);
    } else if (Billing.CONTACT_SAVE_LOCAL_MONTHLY_SUBSCRIPTION.equals(productId)) {
      showMessage(context.getString(R.string.contact_info_subscription_purchased));
      billing.processSaveLocalContactsSubscription(true);
    } else if (Billing.NO_ADS_PURCHASE.equals(productId)) {
      EventBus.getInstance().post(new NoAdsPurchasedEvent());
    }
  }

  /**
   * Logs every owned product and subscription, then reapplies the quota allowance from the
   * restored state, so no active quota subscription resets the allowance to the injected default.
   */
  @Override
  public void onPurchaseHistoryRestored() {
    L.d("onPurchaseHistoryRestored");
    for (String sku : billing.listOwnedProducts())
      L.d("Owned Managed Product: " + sku);
    for (String sku : billing.listOwnedSubscriptions())
      L.d("Owned Subscription: " + sku);
    billing.processQuotaSubscription(hasSubscription(Billing.CONTACT_LOOKUP_QUOTA_LEVEL1_MONTHLY_SUBSCRIPTION));
  }

  /**
   * Posts to a main-looper handler so the toast is always built on the main thread, whatever
   * thread delivers the error.
   */
  @Override
  public void onBillingError(final int errorCode, Throwable error) {
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        String message = billing.errorMessage(errorCode);
        showMessage("Error: " + message);
      }
    });
  }

  @Override
  public void onBillingInitialized() {
    setInitialized(true);
  }

  /**
   * Set only by onBillingInitialized or setInitialized; the ownership checks above read Billing's
   * state, not this flag.
   */
  private boolean initialized;

  public boolean isInitialized() {
    return initialized;
  }

  public void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }

  /**
   * Returns the save-local subscription's purchase token, or null when there are no transaction
   * details or they carry no token; the details are looked up up to three times.
   */
  public String getToken(){
    if(billing.getPurchaseTransactionDetails(Billing.CONTACT_SAVE_LOCAL_MONTHLY_SUBSCRIPTION)!= null && billing.getPurchaseTransactionDetails(Billing.CONTACT_SAVE_LOCAL_MONTHLY_SUBSCRIPTION).purchaseToken!= null){
      return billing.getPurchaseTransactionDetails(Billing.CONTACT_SAVE_LOCAL_MONTHLY_SUBSCRIPTION).purchaseToken;
    }
    return null;
  }
  /**
   * Multiplies by the system display density and truncates: 70 dp at density 2.0 gives 140 px, and
   * at 1.5 gives 105.
   */
  public static int dpToPx(int dp) {
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
  }
}
