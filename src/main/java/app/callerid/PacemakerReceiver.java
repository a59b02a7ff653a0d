/*
 * Handles pacemaker broadcasts and otherwise passes the intent to the next receiver in the chain.
 * It reads an encrypted payload, a salt and a sender id, each from a primary extra name with a
 * fallback, and ignores broadcasts whose sender matches this client's own clid. For other senders
 * it stamps the receive time on the matching ad config entry. It then decrypts the payload with a
 * serializer built from strings produced by decodeString and parses the JSON into a
 * ResponsePayload. Its account info and ad config set replace the stored ones only when they are
 * newer.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.ClientConfig;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On receiving and taking action to the Pacemaker request
 */
public class PacemakerReceiver extends BaseIntentReceiver {
    private static final String TAG = PacemakerReceiver.class.getSimpleName();




    private static int seed = 124;

    @Override
    public void handleIntent(Intent payloadIntent) {
        // Either action name is accepted, but only while processingEnabled is set; otherwise the
        // intent goes to nextReceiver.
        if ((payloadIntent.getAction().equals("com.calldorado.android.intent.PACEMAKER")
                || payloadIntent.getAction().equals("PACEMAKER")) && processingEnabled) {
            Logger.d(TAG, " processing intent ...");

            // Stores the intent in the inherited field before the extras are read from it.
            intent = payloadIntent;

            byte[] packages = intent.getExtras().getByteArray(
                    "CALLDORADO_PACKAGES_EXTRA");
            if (packages == null) {
                packages = intent.getExtras().getByteArray(
                        "PACKAGES_EXTRA");
            }
            byte[] salt = intent.getExtras().getByteArray(
                    "CALLDORADO_PACKAGES_EXTRA_2");
            if (salt == null) {
                salt = intent.getExtras().getByteArray(
                        "PACKAGES_EXTRA_2");
            }

            String sender = intent.getStringExtra(
                    "CALLDORADO_PACKAGES_EXTRA_3");
            if (sender == null) {
                sender = intent.getStringExtra(
                        "PACKAGES_EXTRA_3");
            }

            final ClientConfig cc = CalldoradoManager.getInstance(context).getClientConfig();

            Logger.i(TAG, "Broadcast received from clid: " + sender);
            // The self-check returns before any config is touched, so a client's own broadcast
            // changes nothing.
            if (sender != null && sender.equals(cc.getClid())) {
                Logger.i(TAG, "Broadcast received from self...returning");
                return;
            }

                // The entry matching the sender gets the current time, and the whole set is handed
                // back through setAdConfigSet so the change reaches the client config.
                AdConfigSet ads = cc.getAdConfigSet();
                if (ads != null) {
                    AdConfigEntry entry = ads.getEntry(sender);
                    if (entry != null) {
                        entry.setLastReceived(System.currentTimeMillis());
                        cc.setAdConfigSet(ads);
                    }
                }

                String rawJsonStr = null;
                try {
                    // Both key strings are produced by decodeString from entries of payloadKey,
                    // and the salt from the intent is passed alongside them.
                    SerializedRecord serializer = ElsSerializer.create(decodeString(payloadKey[27], payloadKey[28], payloadKey[28]).intern(),
                            decodeString(payloadKey[27], payloadKey[27], payloadKey[27]).intern().getBytes(), salt);
                    byte[] decrypted = serializer.decrypt(packages);
                    // A null decryption result leaves rawJsonStr null, and the rest of the
                    // handling is skipped.
                    if (decrypted != null) {
                        rawJsonStr = new String(decrypted, 0, decrypted.length, "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (rawJsonStr != null) {
                    Logger.d(TAG, "rawJsonStr" + rawJsonStr);

                    JSONObject jsonObject = null;
                    try {
                        // Malformed JSON only prints a stack trace and leaves jsonObject null,
                        // which skips the update.
                        jsonObject = new JSONObject(rawJsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (jsonObject != null) {
                        final CalldoradoManager manager = CalldoradoManager.getInstance(context);
                        ResponsePayload rp = ResponsePayload.fromJson(jsonObject);
                        processPackageList(manager, rp.getAccountInfo());
                        AdConfigSet configSet = rp.getAdConfigSet();
                        if (configSet != null) {
                            AdConfigSet existingSet = manager.getClientConfig().getAdConfigSet();
                            // The incoming set is applied only when none is stored or its created
                            // date is strictly later; an equal date keeps the existing set.
                            if (existingSet == null || configSet.getCreatedDate().after(existingSet.getCreatedDate())) {
                                manager.getClientConfig().setAdConfigSet(configSet);
                            }
                        }
                    }
                }
        } else if (nextReceiver != null) {
            nextReceiver.onReceive(payloadIntent);
        }
    }

    /**
     * Applies the same strictly-newer rule to account info. It then copies the config value of
     * each package entry whose name matches this app's package name, ignoring case; if several
     * match, the last one wins.
     */
    private void processPackageList(CalldoradoManager manager, AccountInfo accountInfo) {
        if (accountInfo != null) {
            AdPackageStore adPackageStore = manager.getAdPackageStore();
            if (adPackageStore.getAccountInfo() == null || accountInfo.getCreatedDate().after(adPackageStore.getAccountInfo().getCreatedDate())) {
                manager.getAdPackageStore().setAccountInfo(accountInfo);

                for (PackageEntry packageEntry : accountInfo.getPackages()) {
                    if (context.getPackageName().equalsIgnoreCase(packageEntry.getPackageName())) {
                        manager.getClientConfig().setPackageConfig(packageEntry.getConfigValue());
                    }
                }
            }
        }
    }

    /**
     * Builds a byte array of size * 2 + 24 entries. The first byte comes from incr * 7 + 78, and
     * each next byte is the previous value minus payloadKey[index] minus 1, with index starting at
     * 26 - b * 23. The deprecated String(byte[], int) constructor with hibyte 0 turns each byte
     * into one char.
     */
    private static String decodeString(short size, int b, int incr) {
        int index = 26 - b * 23;
        int length = size * 2 + 24;
        int p = incr * 7 + 78;
        byte[] array = payloadKey;
        byte[] retValue = new byte[length];
        int last = length - 1;
        int i = 0;
        if (array == null) {
            p = -last + p - 1;
            index++;
        }
        while (true) {
            retValue[i] = (byte) p;
            if (i == last) {
                return new String(retValue, 0);
            }
            p = -array[index] + p - 1;
            index++;
            i++;
        }
    }

    /**
     * Constructor, initializes attributes.
     *
     * @param context context
     */
    public PacemakerReceiver(Context context) {
        super(context);
    }

    /**
     * Read only by decodeString; its entries at 27 and 28 also serve as decodeString's arguments.
     */
    private final static byte[] payloadKey = {10, -31, 57, -35, 48, -52, 68, -20, -18, -25, -6, 46, -50, 34, -20, -19, 17, -10, 57, -68, 19, -18, 42, -13, 11, 8, -11, 0, 1, 0, -27, -5, -9, 11, 39, -34, 3, -1, -2, 12, 3, -35, 66, -2, -19, 11, -10, -11, -23};
}
