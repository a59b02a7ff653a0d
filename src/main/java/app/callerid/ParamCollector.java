package app.callerid;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * Gathers a request's parameters: the caller's values, in a map of their own.
 */
final class ParamCollector {

    ParamCollector(Context context) {
    }

    /**
     * Returns a new map on each call; null overRides give an empty map, and the caller's map is
     * not kept.
     */
    Map<ParamKey, String> collect(Map<ParamKey, String> overRides) {
        Map<ParamKey, String> params = new EnumMap<ParamKey, String>(ParamKey.class);
        if (overRides != null) {
            params.putAll(overRides);
        }
        return params;
    }
}
