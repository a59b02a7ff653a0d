/*
 * Builds, once at class load, a read-only lookup from three-digit string keys to arrays of
 * emergency dial numbers, filled in a static block and wrapped with Collections.unmodifiableMap.
 */
package app.callerid;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EmergencyNumbers {
    /**
     * get returns null for a key that is not listed, so callers must handle that case; put and
     * remove on this map throw UnsupportedOperationException.
     */
    public static final Map<String, String[]> EMERGENCY_NUMBERS;
    static {
        Map<String, String[]> map = new HashMap<>();
        map.put("234", new String[]{"112", "999", "911"});
        map.put("460", new String[]{"110", "120", "119", "122", "999", "112"});
        map.put("454", new String[]{"112", "999"});
        map.put("238", new String[]{"112", "114"});
        map.put("262", new String[]{"112", "110"});
        map.put("230", new String[]{"112", "158", "155", "150", "156"});
        // Numbers are stored as strings, so leading zeros such as 091 and 061 and long entries
        // such as 902202202 are kept exactly. Order inside each array is as written, while
        // iteration order over the map is unspecified because the backing map is a HashMap.
        map.put("214", new String[]{"112", "091", "061", "080", "092", "062", "902202202", "1006"});
        map.put("208", new String[]{"112", "17", "15"});
        map.put("404", new String[]{"100", "102", "101", "108", "1906", "112", "104"});
        map.put("440", new String[]{"110", "119", "118", "7119", "9110", "911"});
        map.put("450", new String[]{"112", "119", "111", "113", "182"});
        map.put("268", new String[]{"112", "117", "144"});
        map.put("250", new String[]{"112","102","103","101","104","105"});
        map.put("286", new String[]{"112","155","110","156","158","153","187","186","185","114","183","177"});
        map.put("232", new String[]{"112","133","144","122","128","140","141","142","147","059133"});
        // Keys 310, 311 and 312 hold equal lists, but each has its own array object.
        map.put("310", new String[]{"911","311","112"});
        map.put("311", new String[]{"911","311","112"});
        map.put("312", new String[]{"911","311","112"});
        map.put("724", new String[]{"190","192","193","191","194","197","198","199","153","100","128","112","911"});
        map.put("334", new String[]{"066","911","066"});
        map.put("604", new String[]{"19","15","177","110","112"});
        map.put("510", new String[]{"110","118","113","119","115","129","123","112"});
        EMERGENCY_NUMBERS = Collections.unmodifiableMap(map);
    }
}
