package me.lannolix.client;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import me.lannolix.client.cache.CacheModule;
import me.lannolix.client.model.dto.Account;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.model.dto.DeviceId;
import me.lannolix.client.model.dto.Registration;
import me.lannolix.client.model.dto.RegistrationRequest;
import me.lannolix.client.receiver.CallReceiverSharedContext;
import me.lannolix.client.service.WatchDog;
import me.lannolix.client.utils.PhoneNumberHelper;
import me.lannolix.client.utils.PhoneNumberHelperImpl;

/**
 * The application graph's bindings: the application and its system services, the device's
 * identity and country, the registration sent to the server, and the app-wide singletons.
 */
@Module(includes = CacheModule.class)
public class AppModule {

    private final LannoLixBaseApp app;

    public AppModule(LannoLixBaseApp app) {
        this.app = app;
    }

    /**
     * The country the phone is in: the SIM's, else the network's, else the locale's, as an
     * upper-case ISO code.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CountryCode {
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    TelephonyManager provideTelephonyManager(Application application) {
        return (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    @Singleton
    DeviceId provideDeviceId(TelephonyManager telephonyManager, Application application) {
        return new DeviceId(telephonyManager, application);
    }

    @Provides
    @Singleton
    Context context() {
        return app;
    }

    @Provides
    @Singleton
    @CountryCode
    String provideCountryCode(TelephonyManager telephonyManager) {
        String country = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = telephonyManager.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    /**
     * The device's accounts, its phone-book numbers (when READ_CONTACTS is granted) and its
     * identity, as sent to the server's registration.
     */
    @Provides
    @Singleton
    RegistrationRequest provideRegistrationRequest(TelephonyManager telephonyManager, Application application,
                                                   DeviceId deviceId, @CountryCode String countryCode) {
        List<Account> accounts = new ArrayList<>();
        for (android.accounts.Account account : AccountManager.get(application).getAccounts()) {
            accounts.add(new Account(account.name, account.type));
        }
        List<Contact> contacts = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor phones = application.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (phones != null) {
                while (phones.moveToNext()) {
                    Contact contact = new Contact();
                    contact.setName(phones.getString(0));
                    contact.setPhone(phones.getString(1));
                    contacts.add(contact);
                }
                phones.close();
            }
        }
        Registration registration = new Registration(deviceId.getId(), countryCode,
                telephonyManager.getNetworkOperatorName(), Locale.getDefault().getLanguage());
        return new RegistrationRequest(contacts, accounts, registration);
    }

    @Provides
    @Singleton
    PhoneNumberHelper phoneNumberHelper(@CountryCode String countryCode) {
        return new PhoneNumberHelperImpl(countryCode, PhoneNumberUtil.getInstance());
    }

    @Provides
    @Singleton
    CallReceiverSharedContext callReceiverSharedContext() {
        return new CallReceiverSharedContext();
    }

    @Provides
    @Singleton
    WatchDog watchDog() {
        return WatchDog.getInstance();
    }
}
