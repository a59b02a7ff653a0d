package app.callerid;

import android.content.Context;
import android.content.Intent;

import com.calldorado.data.Search;

public class SearchIntentHandler extends BaseIntentReceiver {

	private static final String logTag = SearchIntentHandler.class.getSimpleName();

	public SearchIntentHandler(Context context) {
		super(context);
	}
	
	@Override
	public void handleIntent(Intent intent) {
		if (intent.getAction().equals("com.calldorado.android.intent.SCRAPPING_COMM_END")) {
			Logger.debug(logTag, " processing intent ...");
			
			this.intent = intent;	
			
			String senderPid = null;
			
			try{
				senderPid = intent.getStringExtra("senderClidInit");
			} 
			catch (Exception e) {
				
				Logger.debug(logTag, "No senderPid - old client");
			}
			
			if (senderPid != null && senderPid.equals(settings.getClientConfig().getClientId())) {
				String errors = intent.getStringExtra("errorString");
				Search search = (Search) intent.getSerializableExtra("search");

				Logger.debug(logTag, "search = " + search + ": errors = " + errors);

				synchronized (lock) {
					Logger.debug(logTag, "Lock held by processSearch: " + lock.isHeldByCurrentThread());
					if (search != null) {
						settings.getClientConfig().setSearch(search);
					}
				}
			}			
		}
		else if (next != null) {
			next.handleIntent(intent);
		}
	}
}
