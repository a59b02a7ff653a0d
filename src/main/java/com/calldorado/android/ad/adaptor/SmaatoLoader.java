package com.calldorado.android.ad.adaptor;

import android.content.Context;

import app.callerid.AdProfileModel;

/** Loader for Smaato profiles: the Smaato SDK is not part of this build, so every load fails (MissingSdkLoader). */
public class SmaatoLoader extends MissingSdkLoader {

	public SmaatoLoader(Context context, AdProfileModel adProfile) {
		// The provider name is "smaato", and the failure reads "Smaato SDK not included".
		super(context, adProfile, "smaato", "Smaato");
	}
}
