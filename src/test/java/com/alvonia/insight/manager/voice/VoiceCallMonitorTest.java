package com.alvonia.insight.manager.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.alvonia.insight.InsightConfig;
import com.alvonia.insight.InsightCore;
import com.alvonia.insight.database.DatabaseHelper;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.enums.voice.CallDirections;
import com.alvonia.insight.enums.voice.CallPhases;
import com.alvonia.insight.results.VoiceResult;
import com.alvonia.insight.results.voice.MeasurementPointVoice;
import com.alvonia.insight.utils.JsonUtils;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallMonitorTest {

    @Test
    public void answeredCallIsStoredWithASamplePerSecond() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted before init so the call monitor can run.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Other features are turned off, so every stored entry belongs to the call.
        InsightCore.init(app, new InsightConfig() {
            @Override public boolean CONNECTIVITY_TEST_ENABLED() { return false; }
            @Override public boolean TRAFFICMONITOR_ENABLED() { return false; }
            @Override public boolean NTP_SYNC_ENABLED() { return false; }
        });
        // Work that init posted to the main looper runs before the call states change.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));

        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+49301234567");
        // 3 s ringing plus 15 s off-hook gives 18 s, one sample a second: 18 samples plus the call
        // record, 1 + 18 entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);

        // The result is saved about 10 s after the call, from a background task
        DatabaseHelper results = InsightCore.getDatabaseHelper();
        // Up to 150 passes of 100 ms, 15 s in all, which covers the save about 10 s after the
        // call.
        for (int i = 0; i < 150 && results.getEntries(100).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<DatabaseHelper.Entry> entries = results.getEntries(100);
        assertEquals(FileTypes.VC, entries.get(0).type);
        VoiceResult call = JsonUtils.fromJson(entries.get(0).json, VoiceResult.class);
        assertEquals(CallDirections.MTC, call.CallDirection);
        assertTrue(call.CallSuccessful);
        assertEquals(1 + 18, entries.size());
        // Index 18 is the last of the 19 entries.
        MeasurementPointVoice last = JsonUtils.fromJson(entries.get(18).json, MeasurementPointVoice.class);
        assertEquals(call.VcId, last.FkVcId);
        assertEquals(CallPhases.Ringing, last.CallPhase);
    }
}
