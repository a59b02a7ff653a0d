package com.calldorado.android.blocking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.callerid.CalldoradoManager;
import app.callerid.DatabaseOpener;
import app.callerid.Logger;
import app.callerid.ViewUtils;

import com.calldorado.android.ClientConfig;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The block list in BlockDatabase's table tbl_block (block_prefix, block_phoneno, block_type,
 * contact_name; the prefix and number are the key), and the rule that decides whether a ringing
 * number is blocked.
 */
public class BlockDbHandler {

    private static final String TAG = BlockDbHandler.class.getSimpleName();
    private static final String TABLE = "tbl_block";
    /**
     * Matches an entry by its prefix and number, the table's key.
     */
    private static final String KEY = "block_prefix = ? AND block_phoneno = ?";

    private final Context context;
    private final SQLiteDatabase database;

    public BlockDbHandler(Context context) {
        // The handler holds the application context, not the caller's.
        this.context = context.getApplicationContext();
        database = new DatabaseOpener(this.context).database;
    }

    public void insert(BlockObject blockObject) {
        ContentValues values = new ContentValues();
        values.put("block_prefix", blockObject.getPrefix());
        values.put("block_phoneno", blockObject.getNumber());
        values.put("block_type", blockObject.getType());
        values.put("contact_name", blockObject.getContactName());
        // An entry with the same prefix and number replaces the stored type and name instead of
        // failing.
        database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(BlockObject blockObject) {
        database.delete(TABLE, KEY, new String[]{blockObject.getPrefix(), blockObject.getNumber()});
    }

    public boolean contains(BlockObject blockObject) {
        Cursor cursor = database.query(TABLE, null, KEY, new String[]{blockObject.getPrefix(), blockObject.getNumber()},
                null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public List<BlockObject> getAll() {
        List<BlockObject> all = new ArrayList<BlockObject>();
        Cursor cursor = database.query(TABLE, new String[]{"block_prefix", "block_phoneno", "block_type", "contact_name"},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                all.add(new BlockObject(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return all;
    }

    public List<BlockObject> getBlockedNumbers() {
        // Returns the same list as getAll.
        return getAll();
    }

    /**
     * Whether a call from this number is to be blocked: a hidden number or one from another
     * country when the block screen's switches say so, or a number on the list (a prefix entry
     * blocks every number that starts with its dial code and digits).
     */
    public boolean isBlocked(String number) {
        ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
        // Only digits count, so "+45 12 34" gives "451234". A null or digitless number is decided
        // by the hidden-number switch alone; the list is not consulted.
        String digits = number != null ? number.replaceAll("[^0-9]", "") : "";
        if (digits.isEmpty()) {
            return config.isHiddenNumbersBlocked();
        }
        String region = homeRegion();
        // A number that fails to parse gives null, and the checks below then fall back to the raw
        // digits.
        Phonenumber.PhoneNumber caller = parse(number, region);
        // An unknown or empty region gives 0, which turns the international rule off.
        int homeCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region);
        // A caller from another country is blocked under this switch whatever the list holds.
        if (caller != null && config.isInternationalNumbersBlocked() && homeCode != 0 && caller.getCountryCode() != homeCode) {
            return true;
        }
        // The dial code comes first, then the national number: "+45 20 12 34 56" gives
        // "4520123456".
        String callerDigits = caller != null ? caller.getCountryCode() + "" + caller.getNationalNumber() : digits;
        for (BlockObject entry : getAll()) {
            if (matches(entry, caller, callerDigits, digits, region)) {
                Logger.debug(TAG, "blocked by " + entry);
                return true;
            }
        }
        return false;
    }

    private static boolean matches(BlockObject entry, Phonenumber.PhoneNumber caller, String callerDigits, String digits, String region) {
        String prefix = entry.getPrefix();
        String entryDigits = entry.getNumber().replaceAll("[^0-9]", "");
        // A prefix of digits is a dial code. Any other non-empty prefix is used as a region for
        // parsing.
        boolean dialCode = prefix.matches("[0-9]+");
        // Prefix entries match only with a dial-code prefix. For example, prefix "45" with digits
        // "020" tries "45020" and "4520", and caller "4520123456" matches the second.
        if (entry.getType() == BlockObject.TYPE_PREFIX) {
            // The digits may be typed with the national trunk zero, which the caller's number lacks.
            return dialCode && (callerDigits.startsWith(prefix + entryDigits)
                    || callerDigits.startsWith(prefix + entryDigits.replaceFirst("^0+", "")));
        }
        // A number entry without digits matches nothing.
        if (entryDigits.isEmpty()) {
            return false;
        }
        // With a dial code, the entry is parsed as "+" plus the code and digits. With a region
        // prefix, it is parsed in that region; with no prefix, in the phone's region.
        Phonenumber.PhoneNumber blocked = dialCode ? parse("+" + prefix + entryDigits, region)
                : parse(entry.getNumber(), prefix.isEmpty() ? region : prefix.toUpperCase(Locale.ENGLISH));
        if (blocked != null && caller != null) {
            // With both numbers parsed, "+4520123456" and "20123456" entered under region "DK" are
            // the same number.
            return blocked.getCountryCode() == caller.getCountryCode() && blocked.getNationalNumber() == caller.getNationalNumber();
        }
        // If either number failed to parse, the raw digits must be equal, with the dial code in
        // front when there is one.
        return digits.equals(dialCode ? prefix + entryDigits : entryDigits);
    }

    private static Phonenumber.PhoneNumber parse(String number, String region) {
        try {
            return PhoneNumberUtil.getInstance().parse(number, region);
        } catch (NumberParseException e) {
            // An unparsable number gives null, and the callers fall back to digit comparison.
            return null;
        }
    }

    /** The phone's country: the SIM's, else the network's, else the locale's. */
    private String homeRegion() {
        ViewUtils.TelephonyInfo info = ViewUtils.getTelephonyInfo(context);
        String region = info != null && !TextUtils.isEmpty(info.countryIso) ? info.countryIso : Locale.getDefault().getCountry();
        // Upper-cased for PhoneNumberUtil. An empty country stays empty, which makes the home code
        // 0.
        return region.toUpperCase(Locale.ENGLISH);
    }
}
