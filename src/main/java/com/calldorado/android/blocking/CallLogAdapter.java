/*
 * Backs a list of call-log entries in which each row shows a name and number next to a checkbox.
 * Checking the box stores the number in the block database through BlockDbHandler, and unchecking
 * it removes the number. Rows are built in code and then reused through a view holder kept as the
 * row's tag. A row counts as blocked when its cleaned national number matches an entry in the
 * cached blockedNumbersDB list, which is reloaded after each insert or delete. getCleanPhoneNo
 * turns a raw number into "number;country" form and is shared by the block check and both checkbox
 * paths.
 */
package com.calldorado.android.blocking;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import callerid.StatsEvent;
import app.callerid.CountryCodeTable;
import app.callerid.ViewUtils;
import app.callerid.Logger;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.XMLAttributes;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;
import java.util.Map;

public class CallLogAdapter extends BaseAdapter {


    private List<CallLogObject> callLogObjectList;
    private Context context;
    /**
     * Cached copy of the block table. checkNumberIsBlocked reads only this list, so it has to be
     * refreshed after every database write or rows will show a stale checked state.
     */
    private List<BlockObject> blockedNumbersDB;
    /**
     * Assigned only inside getBlockedNumbers, which replaces it with a new handler on each call.
     * The constructor calls getBlockedNumbers, so this is set before any checkbox listener can use
     * it.
     */
    private BlockDbHandler handler;
    private static final String TAG = "CallLogAdapter";

    public CallLogAdapter(Context context, List<CallLogObject> callLogObjectList) {
        this.callLogObjectList = callLogObjectList;
        this.context = context;
        // Loads the block list once up front and, as a side effect, creates the handler.
        blockedNumbersDB = getBlockedNumbers();
    }

    @Override
    public int getCount() {
        return callLogObjectList.size();
    }

    @Override
    public Object getItem(int i) {
        return callLogObjectList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the entry itself.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final CallLogObject callLogObject = (CallLogObject) getItem(i);
        final ViewHolderCallLog viewHolder;

        // A row is built only when there is no recycled view to reuse. Its name view, number view
        // and checkbox go into the holder so that a recycled row can be rebound directly.
        if (convertView == null) {
            viewHolder = new ViewHolderCallLog();
            LinearLayout layout = createHorizontalLinearLayout();

            convertView = layout;
            layout.addView(createBlockViewWithContactName(callLogObject, viewHolder));
            layout.addView(createCheckBox(viewHolder));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderCallLog) convertView.getTag();
        }

        // Each bind sets a new listener that captures this position's entry, replacing the
        // previous one. The listener must be in place before setViewholderElements, because
        // setChecked there fires it.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each branch also checks the current block state, so a setChecked call that
                // already matches the database writes nothing. Only a real change inserts or
                // deletes.
                if (b && !checkNumberIsBlocked(callLogObject.getNumber())) {
                    // A number with no contact name, or a contact. The shown code sets no other
                    // values.
                    int typeUnknown = BlockObject.TYPE_CALL_LOG;

                    String cleanPhoneNo = getCleanPhoneNo(context, callLogObject.getNumber());
                    if (cleanPhoneNo != null && !cleanPhoneNo.isEmpty() && cleanPhoneNo.contains(";")) {
                        // The -1 limit keeps a trailing empty field. For example, "5551234;"
                        // splits into ["5551234", ""], so index 1 exists even when no country was
                        // found.
                        String[] cleanedNumberAndCountry = cleanPhoneNo.split(";", -1);

                        // An entry with a non-empty name is stored as a contact, and any other
                        // entry as a call-log number.
                        if (callLogObject.getName() != null && callLogObject.getName().length() > 0) {
                            typeUnknown = BlockObject.TYPE_CONTACT;
                        }
                        CalldoradoStatsReceiver.sendEvent(context, StatsEvent.ADD_BLOCK, null);
                        // The country part (index 1) is passed first and the number part (index 0)
                        // second. For example, "+4512345678" cleans to "12345678;45", giving
                        // arguments "45" and "12345678".
                        BlockObject blockObject = new BlockObject(cleanedNumberAndCountry[1],
                                cleanedNumberAndCountry[0],
                                typeUnknown, callLogObject.getName());

                        handler.insert(blockObject);
                        // Reloads right after the insert, so the next check sees the new entry.
                        blockedNumbersDB = getBlockedNumbers();
                    }

                } else if (!b && checkNumberIsBlocked(callLogObject.getNumber())) {

                    String cleanPhoneNo = getCleanPhoneNo(context, callLogObject.getNumber());
                    if (cleanPhoneNo != null && !cleanPhoneNo.isEmpty() && cleanPhoneNo.contains(";")) {
                        String[] cleanedNumberAndCountry = cleanPhoneNo.split(";", -1);

                        CalldoradoStatsReceiver.sendEvent(context, StatsEvent.REMOVE_BLOCK, null);
                        BlockObject blockObject = new BlockObject(cleanedNumberAndCountry[1],
                                cleanedNumberAndCountry[0],
                                BlockObject.TYPE_CALL_LOG, callLogObject.getName());

                        handler.delete(blockObject);
                        // Reloads right after the delete, so this row now reads as unblocked.
                        blockedNumbersDB = getBlockedNumbers();
                    }

                }

            }

        });


        // Binding runs after the listener is attached. The setChecked call it makes matches the
        // database state, so the listener does nothing.
        setViewholderElements(viewHolder, callLogObject);

        return convertView;
    }

    class ViewHolderCallLog {
        TextView nameView;
        TextView numberView;
        CheckBox checkBox;

    }

    /**
     * The checkbox mirrors the current block state. The name is shown and styled only when it is
     * non-empty; otherwise it is hidden so the number stands alone.
     */
    private void setViewholderElements(ViewHolderCallLog viewHolder, CallLogObject callLogObject) {

        if (checkNumberIsBlocked(callLogObject.getNumber())) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        if (viewHolder.nameView != null && callLogObject.getName() != null && !callLogObject.getName().isEmpty()) {
            viewHolder.nameView.setText(callLogObject.getName());
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTextSize(18f);
            viewHolder.nameView.setTextColor(XMLAttributes.getInstance(context).getTitleColor());
            viewHolder.nameView.setTypeface(viewHolder.nameView.getTypeface(), Typeface.BOLD);
        } else {
            viewHolder.nameView.setVisibility(View.GONE);
        }
        if (viewHolder.numberView != null && callLogObject.getNumber().length() > 0) {
            viewHolder.numberView.setText(callLogObject.getNumber());
        }


    }

    /**
     * Creates a new BlockDbHandler on every call, stores it in the handler field and returns all
     * stored rows.
     */
    private List<BlockObject> getBlockedNumbers() {
        handler = new BlockDbHandler(context);
        return handler.getAll();
    }

    /**
     * Only the national part (index 0) is compared, so a stored "12345678" makes "+4512345678"
     * count as blocked whatever country it was saved under. The result is false when cleaning
     * gives null or no ';', for example for a null or one-character number. The loop does not stop
     * at the first match.
     */
    private boolean checkNumberIsBlocked(String number) {
        boolean isBlocked = false;
        String cleanPhoneNo = getCleanPhoneNo(context, number);
        if (cleanPhoneNo != null && !cleanPhoneNo.isEmpty() && cleanPhoneNo.contains(";")) {
            String[] numberAndCountry = cleanPhoneNo.split(";");
            for (BlockObject blockObject : blockedNumbersDB) {
                Logger.debug(TAG, "block number = " + blockObject.getNumber());
                Logger.debug(TAG, "Call log number = " + number);
                if (blockObject.getNumber().equals(numberAndCountry[0])) {
                    isBlocked = true;
                }
            }
        }
        return isBlocked;
    }

    /**
     * The row's background colour and left and right padding come from XMLAttributes, with the
     * padding converted from dp to pixels.
     */
    private LinearLayout createHorizontalLinearLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(XMLAttributes.getInstance(context).getBackgroundColor());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(ViewUtils.dpToPx(XMLAttributes.getInstance(context).getPaddingDp(), context), 0,
                ViewUtils.dpToPx(XMLAttributes.getInstance(context).getPaddingDp(), context), 0);
        return layout;
    }

    /**
     * The checkbox sits to the right of the text, with a 10dp left margin, and is centred
     * vertically.
     */
    private CheckBox createCheckBox(ViewHolderCallLog viewHolder) {
        CheckBox checkBox = new CheckBox(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ViewUtils.dpToPx(10, context), 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        checkBox.setLayoutParams(params);
        viewHolder.checkBox = checkBox;
        return checkBox;
    }

    private LinearLayout createBlockViewWithContactName(CallLogObject callLogObject, ViewHolderCallLog viewHolder) {

        // A width of 0 with weight 1 lets the text column take all the width the checkbox leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        LinearLayout blockViewWithContactName = new LinearLayout(context);
        blockViewWithContactName.setOrientation(LinearLayout.VERTICAL);
        params.setMargins(0, ViewUtils.dpToPx(10, context), 0, ViewUtils.dpToPx(10, context));

        blockViewWithContactName.setLayoutParams(params);
        TextView name = new TextView(context);
        if (callLogObject.getName() != null && !callLogObject.getName().isEmpty()) {
            name.setText(callLogObject.getName());


            name.setTextSize(18f);
            name.setTextColor(XMLAttributes.getInstance(context).getTitleColor());
            name.setTypeface(name.getTypeface(), Typeface.BOLD);
        } else {
            name.setVisibility(View.GONE);
        }
        TextView number = new TextView(context);
        number.setText(callLogObject.getNumber());
        number.setTextColor(XMLAttributes.getInstance(context).getSubtitleColor());
        blockViewWithContactName.addView(name);
        blockViewWithContactName.addView(number);

        viewHolder.nameView = name;
        viewHolder.numberView = number;
        return blockViewWithContactName;
    }

    /**
     * Returns "national;country" or null. The country code table is loaded lazily into the shared
     * static ViewUtils.countryCodeMap on first use.
     */
    public static String getCleanPhoneNo(Context context, String phone) {

        if (ViewUtils.countryCodeMap == null) {
            initPhoneMaps();
        }

        if (phone != null && phone.length() > 1) {
            String countryCode = "";
            // A leading '+', "00" or '(' is treated as international and parsed with
            // libphonenumber using an empty region. For example, "+4512345678" gives national
            // number 12345678 and calling code 45, returning "12345678;45".
            if (phone.charAt(0) == '+' || phone.substring(0, 2).equals("00") ||
                    phone.charAt(0) == '(') {

                try {
                    Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(phone, "");
                    String number = phoneNumber.getNationalNumber() + "";
                    countryCode = phoneNumber.getCountryCode() + "";

                    return number + ";" + countryCode;
                } catch (NumberParseException e) {
                    // When parsing fails, the code walks the table values and strips the first
                    // calling code that matches after '+' or "00", or that appears before ')'.
                    // Matching follows the map's iteration order. If no entry matches, the loop
                    // ends and null is returned.
                    for (Object entry : ViewUtils.countryCodeMap.entrySet()) {
                        countryCode = ((Map.Entry) entry).getValue() + "";
                        if (phone.charAt(0) == '+' && phone.length() > countryCode.length()) {
                            if (phone.substring(1, countryCode.length() + 1).equals(countryCode)) {
                                return phone.substring(countryCode.length() + 1) + ";" + countryCode;
                            }
                        } else if (phone.substring(0, 2).equals("00") && phone.length() > countryCode.length() + 1) {
                            if (phone.substring(2, countryCode.length() + 2).equals(countryCode)) {
                                return phone.substring(countryCode.length() + 2) + ";" + countryCode;
                            }
                        } else if (phone.charAt(0) == '(' && phone.contains(")")) {
                            if (phone.length() > phone.indexOf(')')) {
                                if (phone.substring(0, phone.indexOf(')')).contains(countryCode)) {
                                    return phone.substring(phone.indexOf(')') + 1) + ";" + countryCode;
                                }
                            }
                        }

                    }

                }

            } else {

                // A number without an international prefix gets the country ISO from the telephony
                // info. If that info is null, the country stays empty and the result is
                // "5551234;". The second part is therefore a calling code for international input
                // and an ISO value for local input.
                if (ViewUtils.getTelephonyInfo(context) != null) {
                    try {
                        countryCode = ViewUtils.getTelephonyInfo(context).countryIso;
                    } catch (NullPointerException e) {
                        // The result has no ';', so callers treat it as uncleanable.
                        return phone;
                    }
                }
                return phone + ";" + countryCode;

            }
        }
        return null;
    }

    private static void initPhoneMaps() {
        ViewUtils.countryCodeMap = (new CountryCodeTable().getCountryCodeTable());
    }


}
