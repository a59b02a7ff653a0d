/*
 * Holds the outcome of one ad load: the loader that ran it, whether it filled, its source
 * priority, when and from which trigger it loaded, and the profile that sets its timeout. Results
 * order by ascending priority through compareTo. isExpired compares the load time plus the
 * profile's timeout with the current clock. describe builds a multi-line debug text, and several
 * getters just forward to it or to other getters.
 */
package app.callerid;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calldorado.android.ad.AdLoadingService;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public final class AdResultSet implements Comparable {

    private AdLoader2 adLoader;
    private boolean fill; // Fill status
    private int priority; // Priority of Ad Source
    private LoadTrigger loadedFrom;
    /**
     * Load time in epoch milliseconds; isExpired adds the profile timeout to it and describe
     * formats it as HH:mm:ss:S.
     */
    private long timeStamp;
    private AdProfileModel profileModel;
    /**
     * Not set by the constructor; it stays null until setNoFillCause is called, and only describe
     * prints it.
     */
    private String noFillCause;

    public AdProfileModel getProfileModel() {
        return profileModel;
    }

    public AdResultSet(AdLoader2 adLoader, boolean fill, long timeStamp, int priority, AdProfileModel profileModel, LoadTrigger loadedFrom) {
        this.adLoader = adLoader;
        this.profileModel = profileModel;
        this.fill = fill;
        this.timeStamp = timeStamp;
        this.priority = priority;
        this.loadedFrom = loadedFrom;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public AdLoader2 getAdLoader() {
        return adLoader;
    }

    public boolean isFill() {
        return fill;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "AdResultSet{" +
                "adLoader=" + adLoader +
                ", fill=" + fill +
                ", priority=" + priority +
                ", timeStamp=" + timeStamp +
                ", profileModel=" + profileModel +
                ", loadedFrom=" + loadedFrom +
                '}';
    }

    /**
     * Dereferences adLoader, profileModel and loadedFrom, so all must be non-null here; the
     * timeout is integer-divided by 1000 and labelled in seconds, so 7500 ms prints as 7sec.
     */
    public String describe(Context context) {
        Timestamp timeStamp = new Timestamp(this.timeStamp);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss:S");
        String nofillCause = noFillCause != null ? ",\n     nofill cause=" + noFillCause : "";
        return "AdResultSet{" +
                "\n    hashCode=" + this.hashCode() +
                ",\n     provider=" + adLoader.getProviderName() +
                ",\n     fill=" + fill + nofillCause +
                ",\n     priority=" + priority +
                ",\n     click zone=" + profileModel.getClickZone() +
                ",\n     loaded from=" + loadedFrom.toString() +
                ",\n     timestamp=" + formatter.format(timeStamp) +
                ",\n     ad timeout=" + profileModel.getAdTimeout(context, loadedFrom) / 1000 + "sec." +
                "\n}";
    }

    @Override
    public int compareTo(@NonNull Object o) {
        AdResultSet adResultSet = (AdResultSet) o;
        return this.getPriority() - adResultSet.getPriority();
    }

    /**
     * A result without a profile never expires. Otherwise it expires once load time plus timeout
     * reaches now: loaded at 10000 ms with a 5000 ms timeout, it counts as expired from 15000 ms
     * on, the equal case included.
     */
    public boolean isExpired(AdLoadingService adLoadingService) {
        if (profileModel != null) {
            long adTimeout = profileModel.getAdTimeout(adLoadingService, loadedFrom);
            long now = System.currentTimeMillis();
            if (adTimeout + timeStamp <= now) {
                return true;
            } else return false;
        }
        return false;
    }

    public LoadTrigger getLoadedFrom() {
        return loadedFrom;
    }

    public boolean isPositive() {
        return isFill();
    }

    public LoadTrigger getTrigger() {
        return getLoadedFrom();
    }

    public String getDisplayString(Context context) {
        return describe(context);
    }

    public String getDescription(Context context) {
        return describe(context);
    }

    public String getAdInfo(Context context) {
        return describe(context);
    }

    public void setNoFillCause(String cause) {
        noFillCause = cause;
    }

    public enum LoadTrigger {
        INIT_SDK,
        REBOOT,
        UPGRADE,
        CALL,
        TIMER, SEARCH,
        RECOVERED
    }
}
