/*
 * Extends the billing processor with this app's product IDs, text for its error codes, and the
 * step that turns the quota subscription's state into a lookup allowance. The constructor passes
 * the context, key and handler to the superclass, then asks the application graph to inject
 * lookupQuota. processQuotaSubscription sends one allowance to both AppUtil and WatchDog, so the
 * two always get the same number.
 */
package me.lannolix.client.billing;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;

import javax.inject.Inject;

import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.service.WatchDog;
import me.lannolix.client.utils.AppUtil;

public class Billing extends BillingProcessor {
  public static final String NO_ADS_PURCHASE = "no_ads_purchase";
  public static final String CONTACT_LOOKUP_QUOTA_LEVEL1_MONTHLY_SUBSCRIPTION = "contact_lookup_qouta_level1.monthly";
  public static final String CONTACT_SAVE_LOCAL_MONTHLY_SUBSCRIPTION = "contact_save_to_local.monthly";

  private static final int BILLING_ERROR_FAILED_LOAD_PURCHASES = 100;
  private static final int BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASE = 101;
  private static final int BILLING_ERROR_INVALID_SIGNATURE = 102;
  private static final int BILLING_ERROR_LOST_CONTEXT = 103;
  private static final int BILLING_ERROR_OTHER_ERROR = 110;

  /**
   * Allowance applied while the level-one quota subscription is active.
   */
  private static final int CONTACT_LOOKUP_QUOTA_LEVEL1_MONTHLY_SUBSCRIPTION_VALUE = 30;

  private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
  /**
   * Default allowance used when not subscribed; it stays 0 until the graph injects it at the end
   * of the constructor.
   */
  @Inject
  @LookupQuota
  int lookupQuota;

  public Billing(Context context, IBillingHandler handler) {
    super(context, base64EncodedPublicKey, handler);
    LannoLixBaseApp.getGraph().inject(this);
  }

  /**
   * Chooses the allowance from the subscription state: true gives the constant above, false gives
   * the injected default. The same number goes to updateSubscription, whose first two arguments
   * are null, and to updateRuns.
   */
  public void processQuotaSubscription(boolean subscribed) {
    if (subscribed) {
      AppUtil.getInstance().updateSubscription(null, null, CONTACT_LOOKUP_QUOTA_LEVEL1_MONTHLY_SUBSCRIPTION_VALUE);
      WatchDog.getInstance().updateRuns(CONTACT_LOOKUP_QUOTA_LEVEL1_MONTHLY_SUBSCRIPTION_VALUE);
    } else {
      AppUtil.getInstance().updateSubscription(null, null, lookupQuota);
      WatchDog.getInstance().updateRuns(lookupQuota);
    }
  }

  public void processSaveLocalContactsSubscription(boolean subscribed) {
    //TODO add logic
  }

  /**
   * Maps the four codes declared above to fixed text; any other code, including the other-error
   * code, yields "Other error".
   */
  public String errorMessage(int errorCode) {
    String message;
    switch (errorCode) {
      case BILLING_ERROR_FAILED_LOAD_PURCHASES:
        message = "Failed to load purchases";
        break;
      case BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASE:
        message = "Failed to initialize purchase";
        break;
      case BILLING_ERROR_INVALID_SIGNATURE:
        message = "Invalid signature";
        break;
      case BILLING_ERROR_LOST_CONTEXT:
        message = "Lost context";
        break;
      default:
        message = "Other error";
    }
    return message;
  }
}
