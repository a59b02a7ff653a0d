/*
 * Passes Android subscription-change notifications (API level 22 and up, per @TargetApi) to the
 * single SubscriptionCallback given at construction, logging each one on the way.
 */
package app.callerid;

import android.annotation.TargetApi;
import android.telephony.SubscriptionManager;

@TargetApi(22)
public class SubscriptionChangeListener extends SubscriptionManager.OnSubscriptionsChangedListener {
    
    private static final String logTag = SubscriptionChangeListener.class.getSimpleName();
    private SubscriptionCallback callback;
    
    public SubscriptionChangeListener(SubscriptionCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onSubscriptionsChanged() {
        super.onSubscriptionsChanged();
        Logger.log(logTag, "onSubscriptionsChanged");
        
        // The callback is called without a null check, so the constructor must receive a non-null
        // callback or every notification throws.
        callback.onChanged();
    }
    
    public interface SubscriptionCallback {
        void onChanged();
    }
}
