/*
 * Specialises the base contact-info screen. It injects a PhoneNumberHelper from the app's object
 * graph and hands it to the base class through getPhoneNumberHelper. After a contact loads, it may
 * add the no-ads purchase dialog. Ad decisions go through allowedToShowAds and shouldShowAd. Each
 * resume connects the Tenjin SDK.
 */
package me.lannolix.client.ui;

import android.os.Bundle;

import com.tenjin.android.TenjinSDK;

import javax.inject.Inject;

import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.ui.dialog.NoAdsPurchaseDialog;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.PhoneNumberHelper;

public class ContactInfoActivity extends BaseContactInfoActivity {

    /**
     * Ads are due when the resolved-contact count is a positive multiple of this value.
     */
    private static final int AD_SHOW_FREQUENCY = 3;

    @Inject
    PhoneNumberHelper phoneNumberHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the helper field is already set when the base
        // class's onCreate runs.
        LannoLixBaseApp.getGraph().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addContact() {
        super.addContact();
    }

    @Override
    protected void initWithContact(Contact fetchedContact) {
        super.initWithContact(fetchedContact);
        // Applies only when a contact was fetched and the phone contact came from LannoLix.
        if (fetchedContact != null && phoneContact.isFromLannoLix()) {
            if (allowedToShowAds()) {
            }
            // The dialog needs shouldShowAd to be true and the total resolved count to be exactly
            // 9. For example, 9 passes both checks because 9 is divisible by 3, while 6 passes
            // only the first.
            if (shouldShowAd() && AppUtil.getInstance().getStats().getTotalResolved() == 9) {
                // The tag lookup stops a second copy from being added. commitAllowingStateLoss
                // lets the commit go through even after the activity state has been saved.
                if (getSupportFragmentManager().findFragmentByTag(NoAdsPurchaseDialog.TAG) == null) {
                    getSupportFragmentManager().beginTransaction().add(new NoAdsPurchaseDialog(), NoAdsPurchaseDialog.TAG).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected PhoneNumberHelper getPhoneNumberHelper() {
        return phoneNumberHelper;
    }

    /**
     * Example: with ads allowed, 0 gives false, 3 and 6 give true, and 4 gives false.
     */
    private boolean shouldShowAd() {
        if (allowedToShowAds()) {
            int resolvedContacts = AppUtil.getInstance().getStats().getTotalResolved();
            return (resolvedContacts > 0 && resolvedContacts % AD_SHOW_FREQUENCY == 0);
        } else {
            return false;
        }
    }

    /**
     * Gates both the empty block in initWithContact and shouldShowAd.
     */
    private boolean allowedToShowAds() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Tenjin SDK instance is fetched with this key and connected on every resume.
        String testKey="YOUR_TENJIN_API_KEY";
        TenjinSDK tenjin = TenjinSDK.getInstance(this, testKey);
        tenjin.connect();
    }

}
