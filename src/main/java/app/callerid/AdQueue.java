/*
 * Keeps loaded AdResultSet entries in a list that insertAd sorts into AdResultSet's natural order
 * after each insert into a non-empty queue; pollAd takes entries from the front. insertAd drops
 * expired entries first, then appends while under capacity. When the queue is full, it first
 * replaces an unfilled entry and otherwise replaces an entry whose priority value is at least the
 * new one's. The capacity starts at 2 and is checked only inside insertAd.
 */
package app.callerid;

import com.calldorado.android.ad.AdLoadingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class AdQueue extends ArrayList<AdResultSet> {


    private static final String TAG = AdQueue.class.getSimpleName();

    private final int initialCount = 0;
    /**
     * Checked only when inserting; lowering it with setCapacity does not remove entries already
     * queued.
     */
    private int capacity = 2;
    /**
     * Sentinel meaning no replacement position was found.
     */
    private final int unsetIndex = -1;


    /**
     * Adds an ad to the queue. Expired ads are removed first; when the
     * queue is full, an unfilled ad or an ad whose priority value is not
     * lower than the new one's is replaced.
     *
     * @param service service used to check expiry
     * @param result ad to add
     */
    public void insertAd(AdLoadingService service, final AdResultSet result) {
        if(result != null) {
            // The first ad goes straight in, with no expiry check or sort.
            if (super.isEmpty()) {
                super.add(result);
            } else {
                int insertIndex = unsetIndex;
                /** remove all expired ads */
                final AdQueue expiredAds = new AdQueue();
                for (AdResultSet ad : this) {
                    if (ad.isExpired(service)) {
                        expiredAds.add(ad);
                    }
                }
                Logger.d(TAG, "removed expired ads="+expiredAds.size());
                removeAll(expiredAds);
                if (super.size() < capacity) {
                    super.add(result);
                } else if (!replaceInvalid(result)) {
                    // The loop keeps the last matching index. With priorities [1, 3] and a new
                    // priority 2: index 0 fails (2 > 1) and index 1 matches (2 <= 3), so the entry
                    // at index 1 is replaced. If nothing matches, the new ad is dropped.
                    for (int i = 0; i < size(); i++) {
                        if (result.getPriority() <= get(i).getPriority()) {
                            insertIndex = i;
                        }
                    }
                    if (insertIndex != unsetIndex) {
                        super.remove(insertIndex);
                        super.add(result);
                    }
                }
                // Sorting after each change keeps index 0 as the entry pollAd returns next.
                Collections.sort(this);
            }
        }
    }

    /**
     * Removes and returns the head entry, or returns null when the queue is empty.
     */
    public AdResultSet pollAd() {
        final AdResultSet result;
        if(super.isEmpty()) {
            result = null;
        } else {
            result = super.get(0);
            super.remove(0);
        }
        return result;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }


    /**
     * True when no entry's timestamp is later than the first entry's; queues of zero or one entry
     * count as ordered. For example, timestamps [10, 5, 8] give true and [10, 12] give false.
     */
    public boolean isOrdered() {
        boolean result = true;
        if (super.size() > 1) {
            final long firstTimeStamp = super.get(0).getTimeStamp();
            for (AdResultSet adResultSet : this) {
                if (adResultSet.getTimeStamp() > firstTimeStamp) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * replace invalid result set
     * @param result inspected ad
     * @return returns true if invalid is found and replaced.
     */
    private boolean replaceInvalid(AdResultSet result) {
        // Only the first unfilled entry found is marked for removal because of the break; the new
        // result is then appended.
        AdQueue invalids = new AdQueue();
        boolean found = false;
        for (AdResultSet adResultSet : this) {
            if(!adResultSet.isFill()) {
                found = true;
                invalids.add(adResultSet);
                break;
            }
        }
        if(found) {
            super.removeAll(invalids);
            super.add(result);
        }
        return found;
    }

    /**
     * True as soon as any entry reports isFill.
     */
    public boolean hasReadyAd() {
        boolean result = false;
        for (AdResultSet adResultSet : this) {
            if(adResultSet.isFill()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean hasBlockedAd() {
        boolean result = false;
        for (AdResultSet adResultSet : this) {
            if(adResultSet.isFill()) {
                result = true;
                break;
            }
        }
        return result;
    }
}
