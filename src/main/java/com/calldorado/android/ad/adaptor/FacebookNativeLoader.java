package com.calldorado.android.ad.adaptor;

import android.content.Context;

import app.callerid.AdProfileModel;

/** Loader for Facebook profiles: the Facebook SDK is not part of this build, so every load fails (MissingSdkLoader). */
public class FacebookNativeLoader extends MissingSdkLoader {

	public FacebookNativeLoader(Context context, AdProfileModel adProfile) {
		// "facebook" becomes the provider name, and the failure reads "Facebook SDK not included".
		super(context, adProfile, "facebook", "Facebook");
	}
}
