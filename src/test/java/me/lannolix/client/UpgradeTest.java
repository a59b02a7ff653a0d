package me.lannolix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import java.util.Arrays;
import me.lannolix.client.utils.AppUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void anUpdateClearsFirstRunAndStartsTheSdkOptedInOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences checker = app.getSharedPreferences("checker", 0);
        SharedPreferences sdk = app.getSharedPreferences("calldorado", 0);
        // A fresh install has no firstrun key, so the default of true must come back here.
        assertTrue(checker.getBoolean("firstrun", true));

        // Two package-replaced broadcasts. The main looper idles after each so the receiver
        // finishes before the next update. The second update finds the SDK already opted in.
        for (int update = 0; update < 2; update++) {
            app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(checker.getBoolean("firstrun", true));
        for (String flag : Arrays.asList("bypassActionRec", "optInHasBeenShown", "cfgIsOptInAccepted", "sdkIsInitialized")) {
            assertTrue(flag, sdk.getBoolean(flag, false));
        }
        // The property marks that this install has gone through the upgrade path.
        assertTrue(AppUtil.getInstance().getBooleanProperty("firstUpgradeToCalldorado"));
        // the first update starts the SDK; the second finds it opted in
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.calldorado.android.intent.INITSDK".equals(i.getAction())
                        && app.getPackageName().equals(i.getPackage())).count());
    }
}
