package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.calldorado.android.service.CalldoradoCommunicationService;
import com.calldorado.data.Search;

import java.util.ArrayList;

public class SearchIntentHandler extends BaseIntentReceiver {

	private static final String logTag = SearchIntentHandler.class.getSimpleName();

	public SearchIntentHandler(Context context) {
		super(context);
	}
	
	/**
	 * Handles COMM_END and SEARCH broadcasts. Any other action goes to next, if any.
	 */
	@Override
	public void handleIntent(Intent intent) {
		if (intent.getAction().equals("com.calldorado.android.intent.SCRAPPING_COMM_END")) {
			Logger.debug(logTag, " processing intent ...");
			
			this.intent = intent;	
			
			String senderPid = null;
			
			// If reading the sender extra throws, it is treated like a missing sender and the
			// broadcast is ignored.
			try{
				senderPid = intent.getStringExtra("senderClidInit");
			} 
			catch (Exception e) {
				
				Logger.debug(logTag, "No senderPid - old client");
			}
			
			// Only results sent for this client's own id are stored. Those from other senders, or
			// with no sender, are ignored.
			if (senderPid != null && senderPid.equals(settings.getClientConfig().getClientId())) {
				String errors = intent.getStringExtra("errorString");
				Search search = (Search) intent.getSerializableExtra("search");

				Logger.debug(logTag, "search = " + search + ": errors = " + errors);

				synchronized (lock) {
					Logger.debug(logTag, "Lock held by processSearch: " + lock.isHeldByCurrentThread());
					// A null search leaves the stored one as it was. The store happens under the
					// shared lock.
					if (search != null) {
						settings.getClientConfig().setSearch(search);
					}
				}
			}			
		}
		else if (intent.getAction().equals("com.calldorado.android.intent.SEARCH")) {
			search(intent);
		}
		else if (next != null) {
			next.handleIntent(intent);
		}
	}

	/**
	 * The SEARCH broadcast (a call's, or a manual search's): the number, decrypted, goes to the
	 * server as a "search" request. Its reply (ServerReplyReceiver) stores the result, releases the
	 * threads waiting on the lock and sends COMM_END. With no server address (or a number that does
	 * not decrypt) no request goes out and the search ends at once without a result.
	 */
	private void search(Intent intent) {
		Bundle request = OptInPrefs.createRequestBundle(context, "search");
		String error = "no server address";
		try {
			String number = SecureCipher.decrypt(Base64.decode(intent.getStringExtra("phone"), Base64.DEFAULT),
					intent.getByteArrayExtra("iv"));
			request.putString("phone", ConfigJson.buildPhoneRequest(number, intent.getBooleanExtra("isAb", false),
					intent.getBooleanExtra("manualSearch", false)).toString());
		} catch (Exception e) {
			Logger.error(logTag, "search not sent: " + e);
			error = e.toString();
			// Removing host sends a failed decryption down the same path as a missing server
			// address, with this exception text as the error.
			request.remove("host");
		}
		// Set on every path, including the immediate reply below.
		waiting = true;
		if (request.getString("host") == null) {
			new ServerReplyReceiver(context).processReply(request, new ArrayList<Object>(), error);
			return;
		}
		try {
			context.startService(new Intent(context, CalldoradoCommunicationService.class).putExtras(request));
		} catch (Exception e) {
			e.printStackTrace();
			new ServerReplyReceiver(context).processReply(request, new ArrayList<Object>(), e.toString());
		}
	}
}
