/*
 * Acts as one link in a chain of intent handlers. Priority-action intents that arrive while the
 * inherited shownRecently flag is set are processed here, and every other intent goes to the next
 * handler, if there is one. A processed intent that lacks its clid or spid extra may update the
 * host app's call-screen settings. Otherwise it may replace the stored primary spid. Both paths
 * save through the shared settings object and call ConfigSender only when something actually
 * changed.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.ClientConfig;
import com.calldorado.data.Setting;

public class PriorityIntentReceiver extends BaseIntentReceiver {
	private static final String logTag = PriorityIntentReceiver.class.getSimpleName();

	public PriorityIntentReceiver(Context c) {
		super(c);
	}

	@Override
	public void handleIntent(Intent intent) {
		if (intent.getAction().equals("com.calldorado.android.intent.PRIORITY") && shownRecently) {
			Logger.debug(logTag," processing intent ...");
			PriorityIntentReceiver.this.intent = intent;
			boolean changesHappened = false;
			if (intent == null
					|| intent.getStringExtra("clid") == null
					|| intent.getStringExtra("spid") == null) {
				String pkgName = intent.getPackage();
				ClientConfig clientConfig = settings.getClientConfig();
				// Settings are taken only from intents whose target package equals the configured
				// host package name. Any other intent is dropped here and is not forwarded.
				if (pkgName != null && clientConfig != null
						&& pkgName.equals(clientConfig.getHostPackageName())) {
					Setting currentSetting = clientConfig.getSetting();
					// Each boolean extra defaults to the current setting's value, so an absent
					// extra leaves that flag unchanged. The redial extras feed the no-answer
					// flags.
					Setting newSetting = new Setting(intent.getBooleanExtra("wic",
							currentSetting.isWic()), intent.getBooleanExtra(
							"wic_in_contacts", currentSetting.isWicInContacts()),
							intent.getBooleanExtra("redial", currentSetting.isNoAnswer()),
							intent.getBooleanExtra("redial_in_contacts",
									currentSetting.isNoAnswerInContacts()), intent
									.getBooleanExtra("missed_call",
											currentSetting.isMissedCall()), intent
									.getBooleanExtra("missed_call_in_contacts",
											currentSetting.isMissedCallInContacts()),
							intent.getBooleanExtra("completed_call",
									currentSetting.isCompletedCall()), intent.getBooleanExtra(
									"completed_call_in_contacts",
									currentSetting.isCompletedCallInContacts()), intent
									.getBooleanExtra("unknown_caller",
											currentSetting.isUnknownCaller()),
							intent.getBooleanExtra("location_enabled",
									currentSetting.isLocationEnabled()));
					// Compares each pair of flags as strings and stops at the first difference.
					// One changed flag is enough to save the whole new Setting.
					if (!String.valueOf(currentSetting.isWic()).equals(
							String.valueOf(newSetting.isWic())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isWicInContacts()).equals(
							String.valueOf(newSetting.isWicInContacts())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isCompletedCall()).equals(
							String.valueOf(newSetting.isCompletedCall())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isCompletedCallInContacts())
							.equals(String.valueOf(newSetting
									.isCompletedCallInContacts())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isLocationEnabled()).equals(
							String.valueOf(newSetting.isLocationEnabled())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isMissedCall()).equals(
							String.valueOf(newSetting.isMissedCall())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isMissedCallInContacts())
							.equals(String.valueOf(newSetting
									.isMissedCallInContacts())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isNoAnswer()).equals(
							String.valueOf(newSetting.isNoAnswer())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isNoAnswerInContacts()).equals(
							String.valueOf(newSetting.isNoAnswerInContacts())))
						changesHappened = true;
					else if (!String.valueOf(currentSetting.isUnknownCaller()).equals(
							String.valueOf(newSetting.isUnknownCaller())))
						changesHappened = true;
					Logger.debug(logTag,"Changes detected = " + changesHappened);
					if (changesHappened) {
						clientConfig.setSetting(newSetting);
						// The setting version is bumped before sending, so version 4 becomes 5.
						int version = clientConfig.getSettingVersion();
						version++;
						clientConfig.setSettingVersion(version);
						ConfigSender cs = new ConfigSender();
						cs.send(context, logTag);
					}
				}
			} else {
				String spid = intent.getStringExtra("spid");
				if (spid != null) {
					String defaultSpid = settings.getConfigStore().getPrimarySpid();
					String dmSpid = settings.getConfigStore().getSecondarySpid();
					// The incoming spid replaces the primary one only when it matches neither the
					// stored primary nor the secondary spid. A repeat of either stored value
					// causes no save and no send.
					if (!defaultSpid.equals(spid) && !spid.equals(dmSpid)) {
						settings.getConfigStore().setPrimarySpid(spid);
						ConfigSender cs = new ConfigSender();
						cs.send(context, logTag);
					}
				}
			}
		} else {
			if (next != null) {
				next.handleIntent(intent);
			}
		}
	}
}
