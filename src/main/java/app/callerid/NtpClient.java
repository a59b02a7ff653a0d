package app.callerid;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Minimal NTP client: one request and reply over UDP port 123, keeping the server transmit time in
 * milliseconds since the Unix epoch.
 */
public class NtpClient {
    private static final String tag = NtpClient.class.getSimpleName();

    private long ntpTime;

    /**
     * Sends an NTP request to the host with a 10 seconds timeout
     * and parses the reply into the ntpTime field
     *
     * @param host NTP server host name
     * @return if the NTP request was successful or not
     */
    public boolean requestTime(final String host) {

        DatagramSocket socket = null;

        try {

            socket = new DatagramSocket();
            // A reply that does not arrive within 10 seconds throws and makes the request fail.
            socket.setSoTimeout(10000);
            InetAddress address = InetAddress.getByName(host);
            byte[] buf = new byte[48];
            DatagramPacket packet = new DatagramPacket(buf, buf.length, address, 123);

            // Send DatagramPacket
            buf[0] = 0x1B;
            clearTimestamps(buf);

            socket.send(packet);

            // The reply is received into the same 48-byte buffer, overwriting the request.
            packet = new DatagramPacket(buf, buf.length);

            socket.receive(packet);
            // Closing again in finally is harmless; this also covers the path where an exception
            // is thrown first.
            socket.close();

            // Process response
            // Read the timestamp seconds and fraction at bytes 32-39 of the NTP message

            long seconds = readUnsignedInt(buf, 32);
            long fraction = readUnsignedInt(buf, 36);

            // convert to ms
            ntpTime = (seconds - 2208988800L) * 1000 + (fraction * 1000L) / 0x100000000L;


            // ntpTime keeps its previous value whenever this method returns false.
            return true;
        } catch (Exception e) {
            Log.d(tag, "request time failed: " + e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }

        return false;
    }

    private long readUnsignedInt(byte[] buffer, int offset) {
        // Each byte is read as unsigned 0..255; for example 0xFF gives 255 instead of -1.
        int b0 = ((buffer[offset] & 0x80) == 0x80) ? 0x80 + (buffer[offset] & 0x7F) : buffer[offset];
        int b1 = ((buffer[offset + 1] & 0x80) == 0x80) ? 0x80 + (buffer[offset + 1] & 0x7F) : buffer[offset + 1];
        int b2 = ((buffer[offset + 2] & 0x80) == 0x80) ? 0x80 + (buffer[offset + 2] & 0x7F) : buffer[offset + 2];
        int b3 = ((buffer[offset + 3] & 0x80) == 0x80) ? 0x80 + (buffer[offset + 3] & 0x7F) : buffer[offset + 3];

        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + b3;
    }

    private void clearTimestamps(byte[] buffer) {
        // Zeroes bytes 40-47, the transmit timestamp field of the request.
        for (int i = 0; i < 8; i++) {
            buffer[i + 8 * 5] = 0;
        }
    }

    public long getNtpTime() {
        return ntpTime;
    }
}
