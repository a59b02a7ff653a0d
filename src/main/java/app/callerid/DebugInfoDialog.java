/*
 * Builds a dialog, created with a SettingsActivity, that gathers ad, settings and configuration
 * details into one plain-text report, encrypts it and lets the user mail the encrypted form to
 * support. onCreate generates a random IV, appends each section to reportText, then passes the
 * text to encryptData, whose IV=...&DATA=... string is kept in encryptedStats. The send label's
 * click handler puts encryptedStats into an email chooser, and both labels dismiss the dialog.
 */
package app.callerid;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.SettingsActivity;
import com.calldorado.data.Setting;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

public final class DebugInfoDialog extends Dialog
{
	public static final String TAG = IssueReporter.class.getSimpleName();
	/**
	 * Read once in the constructor from the manager instance; onCreate takes the user Setting and
	 * the full toString dump from this same object.
	 */
	final CalldoradoManager configManager;
	final ClientConfig clientConfig;
	/**
	 * Always the SettingsActivity given to the constructor, so the send handler's startActivity
	 * runs from an activity context and needs no new-task flag.
	 */
	Context context;
	/**
	 * Built only by appending in onCreate; it starts empty so the first section opens with its
	 * heading rather than a separator.
	 */
	private String reportText = "";
	String encryptedStats = "";
	/**
	 * Null until onCreate fills it with 16 random bytes, so encryptData may only run after that
	 * step; each dialog instance gets its own value.
	 */
	private byte[] iv;



		public DebugInfoDialog(@NonNull SettingsActivity context) {
		super(context);

			configManager = CalldoradoManager.getInstance(context);
			clientConfig = configManager.getClientConfig();
		this.context = context;

	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

			SecureRandom random = new SecureRandom();
			iv = new byte[16];
			random.nextBytes(iv);

		// Must run before setContentView at the end of this method, since Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout rootContent = new LinearLayout(context);
			LinearLayout.LayoutParams rootContentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
			);
		rootContent.setOrientation(LinearLayout.VERTICAL);
		rootContent.setBackgroundColor(Color.WHITE);
		rootContent.setLayoutParams(rootContentParams);

			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titleParams.setMargins(15, 25, 15, 15);
		TextView title = new TextView(context);
			title.setLayoutParams(titleParams);
			title.setPadding(15,5,15,5);
			title.setText(LocalizedStrings2.getInstance(context).reportIssueTitle);
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			title.setTypeface(title.getTypeface(), Typeface.BOLD);
		title.setTextColor(XMLAttributes.getInstance(context).getTitleColor());
		title.setBackgroundColor(Color.WHITE);
		rootContent.addView(title);

			String displayedAdInfo;
			// The ad is read from a static field on CallerIdActivity; the fixed fallback text
			// keeps the report readable when nothing has been recorded there.
			if(CallerIdActivity.displayedAd != null){
				displayedAdInfo = CallerIdActivity.displayedAd.getAdInfo(context);
			}
			else{
				displayedAdInfo = "Ad not loaded";
			}
		reportText += "Displayed ad info: \n" + displayedAdInfo;

			// Turns the comma-separated SDK list into one entry per line by replacing each comma
			// with a newline.
			String adapters = "com.google.android.gms:play-services-ads:11.8.0,com.facebook.android:audience-network-sdk:4.27.0,com.mopub:mopub-sdk-banner:4.15.0,com.smaato:soma:6.1.1,com.flurry.android:ads:8.2.0".replace(",","\n");

		reportText += "\n\nAD providers:\n" + adapters;

			Setting userSettings = clientConfig.getSetting();

		reportText += "\n\nUser aftercall settings: \n" +
					  "\nisWic = " + userSettings.isWic() +
					  "\nisWic_in_contacts = " + userSettings.isWicInContacts() +
					  "\nnoAnswer = " + userSettings.isNoAnswer() +
					  "\nnoAnswer_in_contacts = " + userSettings.isNoAnswerInContacts() +
					  "\nisMissed_call = " + userSettings.isMissedCall() +
					  "\nisMissed_call_in_contacts = " + userSettings.isMissedCallInContacts() +
					  "\nisCompleted_call = " + userSettings.isCompletedCall() +
					  "\nisCompleted_call_in_contacts = " + userSettings.isCompletedCallInContacts() +
					  "\nisShow_unknown_caller = " + userSettings.isUnknownCaller() +
					  "\nisLocation_enabled = " + userSettings.isLocationEnabled();

		reportText += "\nTarget SDK = " + ViewUtils.getTargetSdk(context);

		reportText += "\n\nClient Config: \n\n" + clientConfig.toString();

			ScrollView scrollView = new ScrollView(context);
			// Sizes the scroll area from the raw display size, truncated by the int cast: on a
			// 1080 by 1920 pixel screen it is 864 by 960 pixels.
			LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
					(int)(context.getResources().getDisplayMetrics().widthPixels*0.80),
					(int)(context.getResources().getDisplayMetrics().heightPixels*0.50)
			);

			LinearLayout scrollContent = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			scrollContent.setOrientation(LinearLayout.VERTICAL);
			scrollContent.setLayoutParams(layoutParams);

			// Runs after every section has been appended; text added to reportText after this
			// point would not reach encryptedStats or the email.
			encryptedStats = encryptData(reportText);
			Logger.d(TAG, "Encrypted stats = " + encryptedStats);

			LinearLayout.LayoutParams scrollContentTextParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			scrollContentTextParams.setMargins(15, 0, 15, 0);
		// Only this localized explanation goes into the scroll area; the report itself is never
		// displayed, only logged and mailed in encrypted form. setTextSize without a unit uses
		// scaled pixels.
		TextView message = new TextView(context);
			message.setLayoutParams(scrollContentTextParams);
			message.setBackgroundColor(Color.WHITE);
			message.setTextSize(18);
			message.setPadding(15, 5, 15, 5);
			message.setText(LocalizedStrings2.getInstance(context).reportIssueEmailText);
			message.setTextColor(Color.BLACK);
			message.setAlpha(0.7f);
			scrollContent.addView(message);

			scrollView.setLayoutParams(scrollViewParams);
			scrollView.addView(scrollContent);
		rootContent.addView(scrollView);

			LinearLayout.LayoutParams sendTextParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			sendTextParams.setMargins(0, 0, 30, 15);
			sendTextParams.gravity = Gravity.RIGHT;
		TextView sendText = new TextView(context);
			sendText.setLayoutParams(sendTextParams);
			sendText.setTextSize(16);
			sendText.setTypeface(sendText.getTypeface(), Typeface.BOLD);
			sendText.setText(LocalizedStrings2.getInstance(context).emailIssue);
			sendText.setPadding(0, 0, 15, 20);
			sendText.setTextColor(XMLAttributes.getInstance(context).getButtonColor());
			sendText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setData(Uri.parse("mailto:"));
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support");
					emailIntent.putExtra(Intent.EXTRA_TEXT,"Describe the issue: \n\n"
							+ " --------------------------------\n" + " Support file: "
							+ "\n\n" + encryptedStats);

					// An ActivityNotFoundException from startActivity becomes a short toast
					// instead of propagating out of the click handler.
					try {
						context.startActivity(Intent.createChooser(
								emailIntent, "Send mail..."
						));
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(context,
								"There is no email client installed.",
								Toast.LENGTH_SHORT
						).show();
					}
					// Runs whether or not the chooser started, so one tap on the send label always
					// closes the dialog.
					dismiss();
				}
			});
		rootContent.addView(sendText);

			LinearLayout.LayoutParams closeTextParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			closeTextParams.setMargins(0, 15, 30, 20);
			closeTextParams.gravity = Gravity.RIGHT;
		TextView closeText = new TextView(context);
			closeText.setLayoutParams(closeTextParams);
			closeText.setTextSize(16);
			closeText.setText(LocalizedStrings2.getInstance(context).cancelDialog);
			closeText.setPadding(0, 0, 15, 0);
			closeText.setTextColor(XMLAttributes.getInstance(context).getButtonColor());
			closeText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		rootContent.addView(closeText);

		setContentView(rootContent);
	}

	// Encrypts the report and prefixes it with the encoded IV
	private String encryptData(String stats){
			// Builds the cipher from the password, the salt bytes and this dialog's iv, then
			// prepares it before encrypt is called below.
			SerializedRecord els = CipherFactory.create(
					"ENCRYPTION_PASSWORD_PLACEHOLDER",
					"ENCRYPTION_SALT_PLACEHOLDER".getBytes(),
					iv);

			CipherFactory.prepare(els);

			// Returned unchanged when UTF-8 encoding of the report throws, because that call comes
			// before any assignment to result.
			String result = "Encryption of DATA failed";

		try {
				byte[] encryptedArray = els.encrypt(stats.getBytes("UTF-8"));
				String encodedIV = Base64Utils.encode(iv);
				// The IV goes out next to the ciphertext because it is regenerated for every
				// dialog instance and kept only in this object's iv field.
				result = "IV=" + encodedIV;
				String encodedESM = Base64Utils.encode(encryptedArray);
				result += "&DATA=" + encodedESM;
		} catch (UnsupportedEncodingException e) { /* do nothing */ }

		return result;
	}
}
