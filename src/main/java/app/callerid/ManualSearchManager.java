/*
 * Runs a manual number lookup. search validates the number, stores the listener and number on a
 * process-wide singleton, turns bypassing on in the client config, sends an encrypted SEARCH
 * broadcast, and then notifies the listener. onServerReply later routes the reply to the success
 * or failure path. Both paths report to the listener, turn bypassing off, and may open the
 * caller-id screen. That screen shows the stored server search, or a one-item placeholder built
 * from the searched number when there is no usable result. A second search replaces the listener
 * and number of the first.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.data.Item;
import com.calldorado.data.Phone;
import com.calldorado.data.Search;
import com.calldorado.manual_search.CDOPhoneNumber;
import com.calldorado.manual_search.CDOSearchProcessListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class ManualSearchManager {
    private static final String TAG = ManualSearchManager.class.getSimpleName();
    private static ManualSearchManager instance;

    // Number used to build the empty search object when there is no usable server result
    private String searchNumber;

    private Context context;

    private CDOSearchProcessListener listener;
    private ClientConfig clientConfig;

    private ManualSearchManager(Context context) {
        this.context = context;
        // The client config is fetched once, when the singleton is made, and reused for every
        // search.
        clientConfig = CalldoradoManager.getInstance(context).getClientConfig();
    }

    /**
     * Double-checked creation: the context passed on the first call is kept in the static
     * instance, and contexts passed later are ignored.
     */
    public static ManualSearchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ManualSearchManager.class) {
                if (instance == null) {
                    instance = new ManualSearchManager(context);
                }
            }
        }
        return instance;
    }

    public void setSearchListener(CDOSearchProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing without a listener. Otherwise it notifies the listener and then starts ad
     * loading for the search.
     */
    public void notifySearchSent() {
        if (listener != null) {
            listener.onSearchSent();
            AdLoadingService.start(context, "SEARCH_INTENT");
        }
    }

    /**
     * The screen opens only when a listener is set, but bypassing is reset in every case.
     */
    public void onSearchSuccess() {
        if (listener != null) {
            listener.onSearchSuccess();
            startCallerIdActivity();
        }
        clientConfig.setBypassing(false);
        Logger.debug(TAG, "onSearchSuccess - bypassing set to false");
    }

    public void onSearchFailed(String reason) {
        if (listener != null) {
            listener.onSearchFailed(reason);
            // Of all failures, only the no-result one still opens the screen. reason must not be
            // null whenever a listener is set.
            if (reason.equals("ERROR_SERVER_NO_RESULT")) {
                startCallerIdActivity();
            }
        }
        clientConfig.setBypassing(false);
        Logger.warn(TAG, "onSearchFailed - bypassing set to false " + reason);
    }

    private void startCallerIdActivity() {
        Logger.info(TAG, "Starting activity after manual search");

        CalldoradoManager sdkManager = CalldoradoManager.getInstance(context);

        Intent callerIdActivity = new Intent(context, CallerIdActivity.class);
        Bundle coreBundle = new Bundle();

        Search thisSearch = sdkManager.getClientConfig().getServerSearch();
        // A null search, or result code 100 or 101, is replaced by the placeholder with screen
        // type 6. Any other code keeps the server search with screen type 1.
        if (thisSearch == null) {
            Logger.debug(TAG, "serverSearch==null");

            thisSearch = createEmptySearch();
            coreBundle.putInt("screen_type", 6);
        } else {
            Logger.debug(TAG, "serverSearch=" + thisSearch.toString());

            if (thisSearch.getResultCode() == 100 || thisSearch.getResultCode() == 101) {
                thisSearch = createEmptySearch();
                coreBundle.putInt("screen_type", 6);
            } else {
                coreBundle.putInt("screen_type", 1);
            }
        }
        JSONObject searchAsJSON = Search.toJson(thisSearch);

        coreBundle.putBoolean("manualSearch", true);

        // The business flag comes from the first item only. For the placeholder this is its single
        // non-business item.
        if (Search.hasItems(thisSearch)) {
            coreBundle.putBoolean("isBusiness", thisSearch.getItems().get(0).isBusiness());
        } else {
            coreBundle.putBoolean("isBusiness", false);
        }

        // IF we have a result set in a JSONObject string
        if (searchAsJSON != null) {
            Logger.debug(TAG, "searchAsJSON= " + searchAsJSON.toString());
            coreBundle.putString("search", searchAsJSON.toString());
            // IF we dont have a result set
        } else {
            Logger.warn(TAG, "searchAsJSON==null");
        }
        coreBundle.putBoolean("postLoading", true);
        coreBundle.putBoolean("isIncoming", true);
        // postLoading is set both directly on the intent and in the bundle; putExtras then copies
        // every bundle key onto the intent as well.
        callerIdActivity.putExtra("postLoading", true);
        callerIdActivity.putExtra("isSearch", true);
        callerIdActivity.putExtras(coreBundle);
        callerIdActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_FROM_BACKGROUND);

        // Starts the activity only when getOpenCount() is 0; otherwise the prepared intent is
        // dropped.
        if (CalldoradoManager.getInstance(context.getApplicationContext()).getActivityState().getOpenCount() == 0) {
            try {
                Logger.debug(TAG, "Starting calleridactivity");
                context.startActivity(callerIdActivity);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            Logger.debug(TAG, "Skipping start of activity");
        }
    }

    /**
     * Builds a search with one non-business item holding one phone, and result code 0. The phone's
     * number is the last one passed to setPhoneNumber, or null if none was. Example: after a
     * search for 12345, the screen gets a single entry with that number.
     */
    private Search createEmptySearch() {
        Search nullSearch = new Search();

        Item dummyItem = new Item();
        dummyItem.setBusiness(false);

        ArrayList<Phone> dummyPhones = new ArrayList<Phone>();
        Phone dummyPhone = new Phone();
        dummyPhone.setNumber(searchNumber);
        dummyPhones.add(dummyPhone);
        dummyItem.setPhones(dummyPhones);

        ArrayList<Item> dummyItems = new ArrayList<Item>();
        dummyItems.add(dummyItem);
        nullSearch.setItems(dummyItems);
        nullSearch.setResultCode(0);

        return nullSearch;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.searchNumber = phoneNumber;
    }

    /**
     * The facade's manual search (Calldorado.search): an invalid number is only reported to the
     * listener; otherwise the search goes out as a call's search does (the SEARCH broadcast, marked
     * manual), and the server's reply comes back through onServerReply.
     */
    public static void search(Context context, CDOPhoneNumber phoneNumber, CDOSearchProcessListener listener) {
        // When validation returns true, the method returns before the singleton's listener, number
        // or bypassing flag is touched.
        if (PhoneNumberUtils.validatePhoneNumber(phoneNumber, listener)) {
            return;
        }
        ManualSearchManager manager = getInstance(context);
        manager.setSearchListener(listener);
        manager.setPhoneNumber(phoneNumber.getPhoneNumber());
        // Bypassing stays on until onSearchSuccess or onSearchFailed resets it.
        manager.clientConfig.setBypassing(true);
        // A new IV is made for each search and sent alongside the ciphertext it produced. The
        // number is encrypted from its platform-default charset bytes and then Base64-encoded.
        byte[] iv = SecureCipher.newRandomBytes();
        // setPackage limits delivery of the broadcast to receivers in this app.
        context.sendBroadcast(new Intent("com.calldorado.android.intent.SEARCH").setPackage(context.getPackageName())
                .putExtra("iv", iv)
                .putExtra("phone", Base64Utils.encode(SecureCipher.encrypt(phoneNumber.getPhoneNumber().getBytes(), iv)))
                .putExtra("isAb", false)
                .putExtra("manualSearch", true));
        // The listener hears of the search only after the broadcast is sent, and ad loading starts
        // after that.
        manager.notifySearchSent();
    }

    /**
     * The server's reply to a manual search (ServerReplyReceiver), after the result is stored: a
     * result is a success; no result (code 100 or 101) fails with ERROR_SERVER_NO_RESULT, which still
     * opens the screen; a failed request fails with its error.
     */
    public void onServerReply(Search search, String error) {
        // An error takes precedence over any search passed with it.
        if (error != null) {
            onSearchFailed(error);
        } else if (search == null || search.getResultCode() == 100 || search.getResultCode() == 101) {
            onSearchFailed("ERROR_SERVER_NO_RESULT");
        } else {
            onSearchSuccess();
        }
    }
}
