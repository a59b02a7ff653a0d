package com.alvonia.insight.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvonia.insight.InsightConfig;
import com.alvonia.insight.InsightCore;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.enums.TimeSources;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's own start would set the SDK up with the default config first
public class NtpTimeKeeperTest {

    /**
     * An hour, far beyond the 2000 ms tolerance of the asserts, so the local clock cannot pass for
     * the server's.
     */
    private static final long SERVER_AHEAD_MILLIS = 3600000L;

    /** Answers one SNTP request with this machine's time plus SERVER_AHEAD_MILLIS. */
    private static void answer(DatagramSocket socket) {
        try {
            byte[] buf = new byte[48];
            DatagramPacket request = new DatagramPacket(buf, buf.length);
            socket.receive(request);
            long millis = System.currentTimeMillis() + SERVER_AHEAD_MILLIS;
            // NTP counts seconds from 1900 and Unix from 1970; the constant is the seconds between
            // the two.
            long seconds = millis / 1000 + 2208988800L;
            // The fraction of a second in units of 2^-32 s: 500 ms gives 0x80000000.
            long fraction = (millis % 1000) * 0x100000000L / 1000;
            buf[0] = 0x1C; // version 3, server
            // Offsets 32 and 40 are the receive and transmit timestamps, each 4 bytes of seconds
            // then 4 of fraction, big-endian; both get the same instant.
            for (int offset : new int[]{32, 40}) {
                for (int i = 0; i < 4; i++) {
                    buf[offset + i] = (byte) (seconds >> (24 - 8 * i));
                    buf[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
                }
            }
            socket.send(new DatagramPacket(buf, buf.length, request.getSocketAddress()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void takesTheTimeFromTheConfiguredNtpServer() throws Exception {
        // Binds the standard NTP port on loopback, since the config below gives only a host.
        try (DatagramSocket socket = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"))) {
            // Bounds the wait in answer, so the thread ends if no request arrives.
            socket.setSoTimeout(15000);
            new Thread(() -> answer(socket)).start();
            InsightCore.init(RuntimeEnvironment.getApplication(), new InsightConfig() {
                @Override
                public String NTP_SERVER() {
                    return "127.0.0.1";
                }
            });

            TimeInfo info = NtpTimeKeeper.getTimeInfo();
            // The sync is asynchronous: polls up to 300 × 50 ms = 15 s, the same as the socket
            // timeout.
            for (int i = 0; i < 300 && info.TimeSource != TimeSources.NTP; i++) {
                Thread.sleep(50);
                info = NtpTimeKeeper.getTimeInfo();
            }

            assertEquals(TimeSources.NTP, info.TimeSource);
            assertTrue(info.IsSynced);
            // The drift is device minus server: the device is an hour behind, so -3600000 ms.
            assertEquals(-SERVER_AHEAD_MILLIS, info.DeviceDriftMillis, 2000);
            assertEquals(System.currentTimeMillis() + SERVER_AHEAD_MILLIS, NtpTimeKeeper.getTimeMillis(), 2000);
        }
    }
}
