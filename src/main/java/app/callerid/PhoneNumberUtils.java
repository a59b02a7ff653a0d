/*
 * Static helpers for phone number strings, with no shared state. normalizeNumber strips formatting
 * and, through stripDialPrefix, leading codes, and numbersMatch compares two normalized numbers by
 * their last six characters. Other helpers reject placeholder values, validate search input while
 * reporting error codes to a listener, check the call-log permission and look a number up in a
 * per-MCC list.
 */
package app.callerid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.calldorado.manual_search.CDOPhoneNumber;
import com.calldorado.manual_search.CDOSearchProcessListener;

public class PhoneNumberUtils
{
    private static final String LOG_TAG = PhoneNumberUtils.class.getSimpleName();

    public static String normalizeNumber(String number)
    {
        // Null stays null; for any other input the result is never null, because stripDialPrefix
        // returns a non-null string for non-null input.
        if (number == null)
            return null;
        number = number.replace(" ", "");
        number = number.replace("-", "");
        number = number.replace("(", "");
        number = number.replace(")", "");
        // Only a '*' after the first character cuts the number, keeping what follows the last one:
        // "(45) 12-34*5678" becomes "451234*5678" and then "5678". A leading '*' is left for
        // stripDialPrefix.
        int shipIndex = number.lastIndexOf("*");
        if (shipIndex > 0)
            number = number.substring(shipIndex + 1);
        // Removes two of the three zeros, so "000123" becomes "0123".
        if (number.startsWith("000"))
            number = number.substring(2);
        return stripDialPrefix(number);
    }// end: public static String normalizeNumber(String number)

    /**
     * For a "0#" start, both characters are dropped and the text after the next '#' is kept, so
     * "0#31#123" gives "123". For a leading '*' or '#', that character is dropped and the text
     * after the next '#' (or '*' when there is no '#') is kept, so "*31#5551234" gives "5551234".
     * With no closing delimiter only the prefix goes, so "#21" gives "21".
     */
    public static String stripDialPrefix(String number)
    {
        if (number != null && number.startsWith("0#"))
        {
            number = number.substring(2);
            int end = number.indexOf("#");
            if (end != -1)
            {
                if (end == number.length())
                    number = "";
                else
                    number = number.substring(end + 1);
            }// end: if (end != -1)
        }// end: if (number != null && number.startsWith("0#"))
        else if (number != null && (number.startsWith("*") || number.startsWith("#")))
        {
            number = number.substring(1);
            int end = number.indexOf("#");
            if (end == -1)
                end = number.indexOf("*");
            if (end != -1)
            {
                if (end == number.length())
                    number = "";
                else
                    number = number.substring(end + 1);
            }// end: if (end != -1)
        }// end: else if (number != null && (number.startsWith("*") || number.startsWith("#")))
        return number;
    }// end: public static String stripDialPrefix(String number)

    /**
     * Rejects null, empty text and the exact strings "-1", "(-1)", "-2" and "(-2)"; any other text
     * passes, even with no digits.
     */
    public static boolean isInvalidNumber(String number)
    {
        return number == null ||
                (number.length() == 0
                        || number.compareTo("-1") == 0
                        || number.compareTo("(-1)") == 0
                        || number.compareTo("-2") == 0
                        || number.compareTo("(-2)") == 0);
    }// end: public static boolean isInvalidNumber(String number)

    /**
     * Matches when either number's last six characters appear anywhere in the other, or equal it
     * exactly when the number is shorter than six. For example, "+45 12 34 56 78" normalizes to
     * "+4512345678", whose tail "345678" is found in "12345678", so the result is true. Either
     * null gives false.
     */
    public static boolean numbersMatch(String phoneNumber1, String phoneNumber2)
    {
        if (phoneNumber1 != null && phoneNumber2 != null)
        {
            String normalizedPhoneNumber1 = normalizeNumber(phoneNumber1);
            String normalizedPhoneNumber2 = normalizeNumber(phoneNumber2);
            // the second comparison below still uses the full first number
            String lastDigits1 = normalizedPhoneNumber1;
            if (normalizedPhoneNumber1.length() > 6)
            {
                lastDigits1 = normalizedPhoneNumber1.substring(
                        normalizedPhoneNumber1.length() - 6, normalizedPhoneNumber1.length());
            }// end: if (normalizedPhoneNumber1.length() > 6)
            if (lastDigits1.length() < 6
                    && normalizedPhoneNumber2.compareTo(lastDigits1) == 0)
                return true;
            else if (lastDigits1.length() >= 6
                    && normalizedPhoneNumber2.contains(lastDigits1))
                return true;
            if (normalizedPhoneNumber2.length() > 6)
            {
                normalizedPhoneNumber2 = normalizedPhoneNumber2.substring(
                        normalizedPhoneNumber2.length() - 6, normalizedPhoneNumber2.length());
            }// end: if (normalizedPhoneNumber2.length() > 6)
            if (normalizedPhoneNumber2.length() < 6
                    && normalizedPhoneNumber1.compareTo(normalizedPhoneNumber2) == 0)
                return true;
            else if (normalizedPhoneNumber2.length() >= 6
                    && normalizedPhoneNumber1.contains(normalizedPhoneNumber2))
                return true;
        }// end: if (phoneNumber1 != null && phoneNumber2 != null)
        return false;
    }// end: public static boolean numbersMatch(String phoneNumber1, String phoneNumber2)

    public static boolean containsDigit(String s)
    {
        boolean             containsDigit       = false;
        if (s != null)
        {
            for (int i = 0; i < s.length(); i ++)
            {
                char character = s.charAt(i);
                // Only ASCII '0' to '9' count, and the method returns on the first one, so the
                // flag is returned only when no digit is found.
                if (character >= '0' && character <= '9')
                    return true;
            }// end: for (int i = 0; i < s.length(); i ++)
        }// end: if (s != null)
        return containsDigit;
    }// end: public static boolean containsDigit(String s)

    public static boolean isNumeric(String stringToCheck)
    {
        boolean             isNumber            = false;
        try
        {
            // parseDouble also accepts forms such as "1e5", "NaN" and surrounding spaces, so those
            // count as numeric.
            Double.parseDouble(stringToCheck);
            isNumber = true;
        }// end: try
        catch (NumberFormatException exception)
        {
            isNumber = false;
        }// end: catch (NumberFormatException exception)
        return isNumber;
    }// end: public static boolean isNumeric(String stringToCheck)

    // Returns true when the number is missing or unusable; the listener gets the error code.
    public static boolean validatePhoneNumber(CDOPhoneNumber phonenumber,
                                              CDOSearchProcessListener listener)
    {
        // Starts true and is cleared only when every check passes, so the return value is right
        // even with a null listener.
        boolean         isInvalid       = true;
        if (phonenumber != null && phonenumber.getPhoneNumber() != null)
        {
            String phoneNumber = phonenumber.getPhoneNumber();
            // Empty text, or text of 128 or more characters, fails with the length error.
            if ((phoneNumber == null || (TextUtils.isEmpty(phoneNumber) ||
                    phoneNumber.length() >= 128)) ? true : false)
            {
                // The exception is thrown and caught at once only to print a stack trace before
                // the listener is told.
                try
                {
                    throw new Exception("Phonenumber is not correct length");
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onSearchFailed("ERROR_PHONENUMBER_INCORRECT_LENGTH");
                }
            }// end: if ((phoneNumber == null || (TextUtils.isEmpty(phoneNumber) ||
            else if ((phonenumber.getPhoneNumber().split("[:!\";<>=|&?]", 2).length > 1))
            {
                try
                {
                    throw new Exception("Phonenumber contains illegal characters");
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onSearchFailed("ERROR_PHONENUMBER_CONTAINS_ILLEGAL_CHARS");
                }
            }// end: else if ((phonenumber.getPhoneNumber().split("[:!\";<>=|&?]", 2).length > 1))
            else
                isInvalid = false;
        }// end: if (phonenumber != null && phonenumber.getPhoneNumber() != null)
        else if (listener != null)
            listener.onSearchFailed("ERROR_PHONENUMBER_NULL");
        return isInvalid;
    }// end: public static boolean validatePhoneNumber(CDOPhoneNumber phonenumber, CDOSearchProcessListener listener)

    public static boolean hasCallLogPermission(Context context)
    {
        boolean hasPermission = false;
        // Huawei devices are always reported as lacking the permission
        String model = Build.MANUFACTURER;
        Logger.d("#€%", "model are = " + model);
        // The manufacturer string must equal "HUAWEI" exactly, case included; any other value goes
        // on to the real permission check.
        if (!model.equals("HUAWEI"))
        {
            int permissionResult = context.getApplicationContext().checkCallingOrSelfPermission("android.permission.READ_CALL_LOG");
            Logger.d(LOG_TAG, "Permission to read from log: " + permissionResult);
            if (permissionResult == PackageManager.PERMISSION_GRANTED)
                hasPermission = true;
            else
                hasPermission = false;
        }
        return hasPermission;
    }

    public static boolean isNumberInMcc(String mcc, String number)
    {
        boolean matching = false;
        Logger.d(LOG_TAG, "mcc = " + mcc + " : number = " + number);
        if (number != null && mcc != null)
        {
            // The lookup uses the MCC as an exact key and compares each entry with equals, so the
            // number must already be in the stored form; an unknown MCC gives false.
            String[] split = EmergencyNumbers.EMERGENCY_NUMBERS.get(mcc);
            if (split != null)
            {
                for (String num : split)
                    if (num.equals(number))
                        matching = true;
            }
        }
        return matching;
    }// end: public static boolean isNumberInMcc(String mcc, String number)
}
