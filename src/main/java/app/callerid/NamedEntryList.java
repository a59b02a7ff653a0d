/*
 * Lists InterstitialLoader entries and finds one by zone id, returning the last match when ids
 * repeat, or null for a null, empty or unmatched name.
 */
package app.callerid;

import android.text.TextUtils;

import java.util.ArrayList;

public final class NamedEntryList extends ArrayList<InterstitialLoader> {

    public InterstitialLoader findByName(String entryName) {
        InterstitialLoader entryByName = null;
        if (!TextUtils.isEmpty(entryName)) {
            for (InterstitialLoader interstitialLoader : this) {
                if (entryName.equals(interstitialLoader.getZoneId())) {
                    entryByName = interstitialLoader;
                }
            }
        }
        return entryByName;
    }
}
