package app.callerid;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.service.DataUtilityService;
import com.calldorado.android.ui.CallerIdActivity;

import java.util.ArrayList;

/**
 * Broadcast Sender operation class for distributing reporting broadcasts
 */
public class BroadcastSender {

    /**
     * The simple class name is used as the tag on every log line from this class.
     */
    private static final String logTag = BroadcastSender.class.getSimpleName();

    /**
     * Broadcasts the errors and timings of a scrap.
     *
     * @param context      the sending service
     * @param error        the error messages
     * @param scrapeTime   the scrap time
     * @param sourceTime   the source time
     * @param completeTime the complete time
     */
    public static void broadcastScrap(DataUtilityService context, ArrayList error,
                                      long scrapeTime, long sourceTime, long completeTime) {
        // The "error" list is sent as a string list, so it must hold only Strings.
        Intent intent = new Intent();
        intent.setAction("com.cdo.rapporting.scrap");
        intent.putStringArrayListExtra("error", error);
        intent.putExtra("sourcetime", sourceTime);
        intent.putExtra("scraptime", scrapeTime);
        intent.putExtra("completetime", completeTime);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the ad_impression/fill
     *
     * @param context the caller activity
     * @param ad      the ad result holding fill and provider
     * @param reborn  reborn flag
     */
    public static void broadcastAdFill(CallerIdActivity context, AdResultSet ad, boolean reborn) {
        Intent intent = new Intent();
        intent.setAction("com.cdo.ad.impression");
        intent.putExtra("fill", ad.isFill());
        intent.putExtra("provider", ad.getProfileModel().getProvider());
        intent.putExtra("reborn", reborn);
        Logger.log(logTag, "broadCastAdFill " + "fill=" + ad.isFill() + ", provider=" + ad.getProfileModel().getProvider() + ", reborn=" + reborn);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the page_impression
     *
     * @param context the caller activity
     */
    public static void broadcastPageImpression(CallerIdActivity context) {
        Intent intent = new Intent();
        intent.setAction("com.cdo.page.impression");
        Logger.log(logTag, "broadcastPageImpression");
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the ad_impression time
     *
     * @param context the caller activity
     * @param time    the time of shown ad
     */
    public static void broadcastAdImpressionTime(CallerIdActivity context, String time) {
        // The time is passed and logged as the given string without any conversion.
        Intent intent = new Intent();
        intent.setAction("com.cdo.ad.impression_time");
        intent.putExtra("time", time);
        Logger.log(logTag, "broadCastAdImpressionTime " + "time=" + time);
        context.sendBroadcast(intent);
    }

    //DFP
    public static void broadcastDfpWaterfallStatus(Context context, String classTag, String methodTag, String message) {
        Intent intent = new Intent();
        intent.setAction("com.cdo.rapporting.waterfall_dfp_logs");
        intent.putExtra("classTag", classTag);
        intent.putExtra("methodTag", methodTag);
        intent.putExtra("message", message);
        Logger.log(logTag, "broadCastWaterfallChainStatus " + "classTag=" + classTag + ", methodTag=" + methodTag
                + ", message=" + message);
        context.sendBroadcast(intent);
    }

    //Facebook
    public static void broadcastFacebookWaterfallStatus(Context context, String classTag, String methodTag, String message) {
        Intent intent = new Intent();
        intent.setAction("com.cdo.rapporting.waterfall_facebook_logs");
        intent.putExtra("classTag", classTag);
        intent.putExtra("methodTag", methodTag);
        intent.putExtra("message", message);
        Logger.log(logTag, "broadCastWaterfallChainStatus " + "classTag=" + classTag + ", methodTag=" + methodTag
                + ", message=" + message);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the waterfall exceptions
     *
     * @param context the sending context
     */
    public static void broadcastWaterfallException(Context context, String classTag, String methodTag, String exception) {
        Intent intent = new Intent();
        intent.setAction("com.cdo.rapporting.waterfall_exceptions");
        intent.putExtra("classTag", classTag);
        intent.putExtra("methodTag", methodTag);
        intent.putExtra("exception", exception);
        Logger.log(logTag, "broadCastWaterfallChainStatus " + "classTag=" + classTag + ", methodTag=" + methodTag
                + ", exception=" + exception);
        context.sendBroadcast(intent);
    }
}
