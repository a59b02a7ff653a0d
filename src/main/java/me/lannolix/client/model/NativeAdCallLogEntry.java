/*
 * Call-log entry standing in for an ad slot: initialize skips the contact lookup and leaves the
 * entry uninitialized, and initConvert only logs and hands back the convertView it was given.
 */
package me.lannolix.client.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import me.lannolix.client.utils.L;
import me.lannolix.client.utils.PhoneNumberHelper;

public class NativeAdCallLogEntry extends CallLogEntry {

  public NativeAdCallLogEntry(CallType callType, long date) {
    super(callType, date);
  }

  @Override
  public void initialize(Context context) {

  }

  @Override
  public View initConvert(View convertView, Context context, ViewGroup parent, PhoneNumberHelper phoneNumberHelper) {
    L.d("going to show native ad");
    return convertView;
  }
}
