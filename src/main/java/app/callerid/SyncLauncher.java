package app.callerid;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.ClientConfig;

import java.security.SecureRandom;

/**
 * Sends configuration to other apps by broadcast, each under two action and extra naming schemes.
 */
public class SyncLauncher {


    /**
     * Source table for buildString. Changing any entry changes the strings passed to
     * CipherFactory.
     */
    private static final byte[] key = {117, -44, 90, -104, -35, 48, -52
          ,68, -20, -18, -25, -6, 46, -50
          ,34, -20, -19, 17, -10, 57, -68
          ,19, -18, 42, -13, 11, 8, -11
          ,0, 1, 0, -27, -5, -9, 11
          ,39, -34, 3, -1, -2, 12, 3, -35
          ,66, -2, -19, 11, -10, -11, -23};

    private static int keyOffset = 62;
	private final static String TAG = SyncLauncher.class.getSimpleName();

	public SyncLauncher(Context context) {
		
		AccountInfo accountInfo = CalldoradoManager.getInstance(context).getAccountConfig().getAccountInfo(); 
		AdConfigSet adConfigSet = CalldoradoManager.getInstance(context).getClientConfig().getAdConfigSet();
		
		ResponsePayload response = new  ResponsePayload();

		response.setAccountInfo(accountInfo);
		response.setAdConfigSet(adConfigSet);
		SecureRandom secureRandom = new SecureRandom();

		// A fresh random salt is used for each broadcast and sent with it, because the payload
		// cannot be decrypted without it.
		byte[] salt = new byte[16];
		secureRandom.nextBytes(salt);



		// Both strings come from the same table entries in a different argument order.
		String alterKey = buildString(key[28], key[29], key[28]);

		String aesKeyEncString = buildString(key[28], key[28], key[29]);

		// intern only returns the canonical instance, so the content is unchanged. getBytes uses
		// the platform default charset.
		byte [] encResponse = CipherFactory.create(aesKeyEncString.intern(), alterKey.intern().getBytes(), salt)
				.encrypt(ResponsePayload.toJson(response).toString().getBytes());

        // The same ciphertext, salt and clid go out under both naming schemes.
        Intent intent = new Intent();
        intent.setAction("com.calldorado.android.intent.PACEMAKER");
        intent.putExtra("CALLDORADO_PACKAGES_EXTRA", encResponse);
        intent.putExtra("CALLDORADO_PACKAGES_EXTRA_2", salt);
        intent.putExtra("CALLDORADO_PACKAGES_EXTRA_3", CalldoradoManager.getInstance(context).getClientConfig().getClid());
        context.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.setAction("PACEMAKER");
        intent2.putExtra("PACKAGES_EXTRA", encResponse);
        intent2.putExtra("PACKAGES_EXTRA_2", salt);
        intent2.putExtra("PACKAGES_EXTRA_3", CalldoradoManager.getInstance(context).getClientConfig().getClid());
        context.sendBroadcast(intent2);
		Logger.info(TAG, "*****************Broadcasting prio change********************");
	}

    public SyncLauncher(Context context, String CDOID, String WHITE_LABEL) {
        // Registers this instance with the manager before broadcasting.
        CalldoradoManager.setSyncLauncher(this);
        ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
        Intent intent = new Intent();
        intent.putExtra("CALLDORADO_PACKAGES_EXTRA_4", config.getPriority());
        intent.putExtra("PACKAGES_EXTRA_4", config.getPriority());

        intent.putExtra("CALLDORADO_PACKAGES_EXTRA_5", CDOID);
        intent.putExtra("PACKAGES_EXTRA_5", CDOID);
        intent.putExtra("CALLDORADO_PACKAGES_EXTRA_6",context.getPackageName());
        intent.putExtra("PACKAGES_EXTRA_6",context.getPackageName());
        // With a white label action only that action is sent. Otherwise the same intent is sent
        // twice, with the action changed in between.
        if(WHITE_LABEL != null) {
            intent.setAction(WHITE_LABEL);
            context.sendBroadcast(intent);
        } else {

            intent.setAction("com.calldorado.android.intent.CDOID");
            context.sendBroadcast(intent);

            intent.setAction("WHITELABEL_ID");
            context.sendBroadcast(intent);

        }
    }

    // Decodes an obfuscated string from the key table
    private static String buildString(int size, int seed, byte offset)
    {
        byte[] data = key;
        // Each output byte equals the previous byte minus the next table byte minus 1, starting
        // from 85 - seed * 7.
        int value = 85 - seed * 7;
        int index = 27 - offset * 23;
        // Reads length - 1 table entries from index onward, so index + length - 1 must not exceed
        // the 48-entry table, or an ArrayIndexOutOfBoundsException is thrown.
        int length = size * 4 + 24;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            index++;
            value = -last + value - 1;
            pos = 0;
        } else {
            pos = 0;
        }

        while (true) {
            chars[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // A high byte of 0 maps each byte to the char with the same low 8 bits, with no
                // charset decoding.
                return new String(chars, 0);
            }
            byte delta = data[index];
            index++;
            value = -delta + value - 1;
            pos = next;
        }
    }

}
