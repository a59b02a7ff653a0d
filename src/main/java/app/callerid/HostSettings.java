package app.callerid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the host app sets for the SDK, kept in preferences "calldorado": whether the aftercall
 * screen shows (display mode 0), test mode, the business icon and logo in the caller window, the
 * order of contact-data providers, and extra ad-targeting key/value pairs.
 */
public class HostSettings {

    private final SharedPreferences prefs;
    private final Context context;

    HostSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("calldorado", Context.MODE_PRIVATE);
    }

    /** 0 shows the aftercall screen; any other mode keeps it from starting. */
    public int getDisplayMode() {
        return prefs.getInt("hostDisplayMode", 0);
    }

    public boolean isTestMode() {
        return prefs.getBoolean("hostTestMode", false);
    }

    public boolean isBusinessIconEnabled() {
        return prefs.getBoolean("hostBusinessIcon", true);
    }

    public boolean isLogoEnabled() {
        return prefs.getBoolean("hostLogo", true);
    }

    /** Comma-separated contact-data providers, first wins; null when none is set. */
    public String getPriorityList() {
        return prefs.getString("hostPriorityList", null);
    }

    /** Alternating keys and values, from a comma-separated setting. */
    public List<String> getCustomTargeting() {
        String stored = prefs.getString("hostCustomTargeting", "");
        return stored.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(stored.split(",")));
    }

    /** The contact data of a source, "allInOne" the merged one, from the targeting store; or null. */
    public ContactInfo getContactInfo(String name) {
        return CalldoradoManager.getInstance(context).getAdCompletionListener().loadTargeting(name);
    }
}
