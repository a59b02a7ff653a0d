/*
 * Models one call-log row: a call type and timestamp plus a PhoneContact filled lazily from the
 * device contacts, and renders it into a list item view. initialize looks the number up and stores
 * id, name and photo URIs; initConvert then reads those, together with the looked-up flag and any
 * picture URL on the contact, to fill the row. Without a found contact id and without the
 * looked-up flag, the row shows the unknown-contact text and placeholder image.
 */
package me.lannolix.client.model;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

import me.lannolix.client.R;
import me.lannolix.client.helper.ContactHelper;
import me.lannolix.client.utils.L;
import me.lannolix.client.utils.PhoneNumberHelper;

public class CallLogEntry {

  private final CallType callType;

  private final long date;

  /**
   * Starts as an empty object so lookup and rendering can read and fill it without null checks.
   */
  private PhoneContact phoneContact = new PhoneContact();

  private String blockReason;

  /**
   * Set after the first lookup attempt, whether it found a contact or failed, so later initialize
   * calls skip the query.
   */
  private boolean isInitialized = false;

  /**
   * Read by initConvert: with no contact id and this flag false, any stored name is cleared before
   * display.
   */
  private boolean isLookedUp = false;

  public CallLogEntry(final CallType callType, final long date) {
    this.callType = callType;
    this.date = date;
  }

  public CallType getCallType() {
    return callType;
  }

  public long getDate() {
    return date;
  }

  public boolean isInitialized() {
    return isInitialized;
  }

  public void setInitialized(boolean initialized) {
    isInitialized = initialized;
  }

  public boolean isLookedUp() {
    return isLookedUp;
  }

  public void setLookedUp(boolean lookedUp) {
    isLookedUp = lookedUp;
  }

  public PhoneContact getPhoneContact() {
    return phoneContact;
  }

  public void setPhoneContact(PhoneContact phoneContact) {
    this.phoneContact = phoneContact;
  }

  public String getBlockReason() {
    return blockReason;
  }

  public void setBlockReason(String blockReason) {
    this.blockReason = blockReason;
  }

  @SuppressLint("InlinedApi")
  public void initialize(final Context context) {
    if (!isInitialized()) {
      try {
        final ContactHelper contactHelper = ContactHelper.getInstance();
        // Queries device contacts by the entry's phone number; a null cursor leaves the contact
        // unchanged.
        Cursor contactCursor = contactHelper.findContactByPhone(context, getPhoneContact().getContact().getPhone());
        if (contactCursor != null) {
          getPhoneContact().setId(contactCursor.getInt(contactCursor.getColumnIndex(BaseColumns._ID)));
          getPhoneContact().getContact().setName(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
          // From API 11 the cursor carries photo URIs directly; older versions only give a photo
          // row id, turned into a Data content URI used for both image and thumbnail, and only
          // when the id is positive.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getPhoneContact().setImageURI(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)));
            getPhoneContact().setThumbnailURI(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)));
          } else {
            int photoID = contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
            if (photoID > 0) {
              String contactUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, photoID).toString();
              getPhoneContact().setImageURI(contactUri);
              getPhoneContact().setThumbnailURI(contactUri);
            }
          }
          contactCursor.close();
        }
      } catch (Exception e) {
        L.w(e.getMessage());
        Crashlytics.logException(e);
      } finally {
        // In finally so a failed lookup also marks the entry done.
        setInitialized(true);
      }
    }
  }

  public View initConvert(View convertView, Context context, ViewGroup parent, PhoneNumberHelper phoneNumberHelper) {
    // A new row view is inflated on every call; the holder is bound and stored as the view's tag.
    View retval = LayoutInflater.from(context).inflate(R.layout.list_item_call, parent, false);
    CallLogViewHolder holder = (CallLogViewHolder) retval.getTag();
    if (holder == null) {
      holder = new CallLogViewHolder();
      ButterKnife.bind(holder, retval);
      retval.setTag(holder);
    }

    holder.phoneTxt.setText(phoneNumberHelper.format(getPhoneContact().getContact().getPhone()));

    // NONE and VOICEMAIL fall to default, which hides the icon but keeps its space.
    switch (getCallType()) {
      case INCOMING: {
        holder.callTypeImg.setVisibility(View.VISIBLE);
        holder.callTypeImg.setImageResource(R.drawable.ic_call_incoming_24dp);
        break;
      }
      case OUTGOING: {
        holder.callTypeImg.setVisibility(View.VISIBLE);
        holder.callTypeImg.setImageResource(R.drawable.ic_call_outgoing_24dp);
        break;
      }
      case MISSED: {
        holder.callTypeImg.setVisibility(View.VISIBLE);
        holder.callTypeImg.setImageResource(R.drawable.ic_call_missed_24dp);
        break;
      }
      default:
        holder.callTypeImg.setVisibility(View.INVISIBLE);
    }

    try {
      CharSequence relativeDateTime = DateUtils.getRelativeDateTimeString(context, getDate(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
      if (!TextUtils.isEmpty(relativeDateTime)) {
        // Turns each comma-space into a line break so date and time sit on separate lines, e.g.
        // "Yesterday, 10:30" becomes two lines.
        relativeDateTime = relativeDateTime.toString().replaceAll(", ", "\n");
      }
      holder.callDateTxt.setText(relativeDateTime);
    } catch (Exception e) {
      try {
        // Fallback when relative formatting throws: a fixed month-day hour:minute string, logged
        // with the locale's country before being shown.
        String str = new SimpleDateFormat("MM-dd HH:mm").format(getDate());
        Crashlytics.getInstance().core.logException(new Throwable(str+" "+context.getResources().getConfiguration().locale.getCountry(), e));
        holder.callDateTxt.setText(str);
      } catch (Exception e1) {
        Crashlytics.logException(e1);
      }
    }

    // Reset to placeholder and unknown-name text first, so only found data below overrides them.
    holder.photoImg.setImageResource(R.drawable.call_log_avatar_placeholder_112dp);
    holder.nameTxt.setText(context.getResources().getString(R.string.unknown_contact));

    // No contact id and no lookup yet means the name is treated as unknown and cleared.
    if ((getPhoneContact().getId() == 0) && !isLookedUp()) {
      getPhoneContact().getContact().setName(null);
    } else {
      if (getPhoneContact().getContact().getName() != null) {
        holder.nameTxt.setText(getPhoneContact().getContact().getName());
      }
    }

    // The device contact thumbnail wins over the contact's picture URL; with neither, the
    // placeholder stays.
    if (getPhoneContact().getThumbnailURI() != null) {
      ImageLoader.getInstance().displayImage(getPhoneContact().getThumbnailURI(), holder.photoImg);
    } else if (getPhoneContact().getContact().getPicUrl() != null) {
      ImageLoader.getInstance().displayImage(getPhoneContact().getContact().getPicUrl(), holder.photoImg);
    }

    return retval;
  }

  public enum CallType {
    NONE(0), INCOMING(1), OUTGOING(2), MISSED(3), VOICEMAIL(4);

    private final int value;

    CallType(int value) {
      // values outside NONE..MISSED are stored as 0
      if (value < 0 || value > 3) {
        this.value = 0;
      } else {
        this.value = value;
      }
    }

    /**
     * Looks up by declaration index, not by the stored value: from(4) gives VOICEMAIL, while
     * from(5) or from(-1) throws inside the try, is logged and gives NONE.
     */
    public static CallType from(int value) {
      CallType call_type;
      try {
        call_type = CallType.values()[value];
      } catch (Exception e) {
        Crashlytics.getInstance().core.log(
            "error : " + e.getMessage() + " for input " + value);
        call_type = NONE;
      }

      return call_type;
    }

    /**
     * The stored value, which is 0 for VOICEMAIL as set in the constructor.
     */
    public int value() {
      return value;
    }

  }

  /**
   * Holds the row's views; its fields are filled by ButterKnife.bind in initConvert.
   */
  static class CallLogViewHolder {

    @BindView(R.id.name_contact)
    public TextView nameTxt;

    @BindView(R.id.phone_number)
    public TextView phoneTxt;

    @BindView(R.id.call_date)
    public TextView callDateTxt;

    @BindView(R.id.call_log_photo)
    public ImageView photoImg;

    @BindView(R.id.call_type_indicator)
    public ImageView callTypeImg;
  }
}
