/*
 * One link in a chain of intent handlers. It acts on a banner-state broadcast only when
 * shownRecently is set, and only if BlockedAppChecker.isBlockerPackage accepts both this app's
 * package and the sending package. In that case the boolean extra becomes the client config's
 * banner state. Every other intent is passed to next, if there is one.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;

public class BannerIntentHandler extends BaseIntentReceiver {

	private static final String logTag = BannerIntentHandler.class.getSimpleName();
	
	public BannerIntentHandler(Context context) {
		super(context);
	}
	
	@Override
	public void handleIntent(Intent intent) {
		// A banner intent that arrives while shownRecently is false is not dropped: like any other
		// action, it falls through to the next handler.
		if (intent.getAction().equals("com.calldorado.android.intent.BANNERSTATE") && shownRecently) {
			Logger.debug(logTag, " processing intent ...");
			
			this.intent = intent;
			
			// A missing bannerState extra counts as true.
			boolean state = this.intent.getBooleanExtra("bannerState", true);
			
			Logger.debug(logTag, "Current packagename = " + context.getApplicationContext().getPackageName()+" : Sending packagename = "+this.intent.getPackage());
			if(BlockedAppChecker.isBlockerPackage(context.getApplicationContext().getPackageName()) && BlockedAppChecker.isBlockerPackage(this.intent.getPackage())){
				Logger.debug(logTag, "from an cia application and in the CIA/KA App");
				settings.getClientConfig().setBannerState(state);
			}
		}
		else if (next != null) {
			next.handleIntent(intent);
		}		
	}
}
