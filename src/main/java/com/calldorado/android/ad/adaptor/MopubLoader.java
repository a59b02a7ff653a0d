package com.calldorado.android.ad.adaptor;

import android.content.Context;

import app.callerid.AdProfileModel;

/** Loader for MoPub profiles: the MoPub SDK is not part of this build, so every load fails (MissingSdkLoader). */
public class MopubLoader extends MissingSdkLoader {

	public MopubLoader(Context context, AdProfileModel adProfile) {
		// The provider name is "mopub", and the failure reads "MoPub SDK not included".
		super(context, adProfile, "mopub", "MoPub");
	}
}
