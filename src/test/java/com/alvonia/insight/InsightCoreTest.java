package com.alvonia.insight;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsightCoreTest {

    @Test
    public void initStartsTheDeclaredConnectivityService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the default config, init is expected to start the connectivity service.
        InsightCore.init(app, new InsightConfig());

        assertTrue(InsightCore.isInitialized());
        ComponentName service = new ComponentName(app, "com.alvonia.insight.service.ConnectivityService");
        boolean started = false;
        // Any started intent for that component counts; order and repeats do not matter.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            started |= service.equals(intent.getComponent());
        }
        assertTrue(started);
        app.getPackageManager().getServiceInfo(service, 0); // throws unless the manifest declares it
    }
}
