package app.callerid;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

/**
 * Helpers of the ad views and ad requests: the rounded badge behind a native ad's "Ad" label, and
 * the device's last known location that the requests carry.
 */
public final class AdProfileType {

    private static final String TAG = AdProfileType.class.getSimpleName();

    private static Location location;

    private AdProfileType() {
    }

    /**
     * The server's name of the ad zone of a profile type: 2 is the after-call screen of an incoming
     * call, 3 of an outgoing call; null for others.
     */
    public static String getZoneName(int profileType) {
        switch (profileType) {
            case 2:
                return "aftercall_incoming";
            case 3:
                return "aftercall_outgoing";
            default:
                return null;
        }
    }

    /**
     * Same as getZoneName: null for any type but 2 and 3.
     */
    public static String fromInt(int profileType) {
        return getZoneName(profileType);
    }

    /** Gives the view a solid background of the colour with corners of the radius (px). */
    public static void applyBackground(TextView view, int color, int radiusPx) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radiusPx);
        view.setBackground(background);
    }

    public static void styleBadge(TextView view, int color, int radiusPx) {
        applyBackground(view, color, radiusPx);
    }

    /**
     * Keeps the newest last known location of the enabled providers; without the location
     * permission it keeps what it had.
     */
    public static void init(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            // getProviders(true) lists only enabled providers. Each may have no last location
            // (null).
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Only a newer fix replaces the kept one, also across calls, so a later init never
                // goes back to an older location.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            Logger.d(TAG, "no location permission: " + e.getMessage());
        }
    }

    /** The last location init found, or null. */
    public static Location getLocation() {
        return location;
    }
}
