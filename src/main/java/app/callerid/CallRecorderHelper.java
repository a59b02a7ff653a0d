package app.callerid;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

/**
 * The SDK's own call recording (recording feature type 4): the call's voice goes to a file in the
 * app's "recordings" folder, named by the number and the start time; stopping closes the file.
 * Recording needs the RECORD_AUDIO permission; without it, or where the phone allows no call
 * recording, nothing is recorded.
 */
public final class CallRecorderHelper {

    private static final String TAG = CallRecorderHelper.class.getSimpleName();

    private static MediaRecorder recorder;

    private CallRecorderHelper() {
    }

    public static synchronized void record(Context context, String number, String name, boolean start) {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Logger.w(TAG, "nothing was recorded: " + e);
            }
            recorder.release();
            recorder = null;
        }
        if (!start) {
            return;
        }
        File folder = new File(context.getFilesDir(), "recordings");
        String file = new File(folder, String.valueOf(number).replaceAll("[^0-9+]", "") + "_"
                + System.currentTimeMillis() + ".3gp").getPath();
        try {
            folder.mkdirs();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file);
            recorder.prepare();
            recorder.start();
            Logger.d(TAG, "recording the call with " + name + " to " + file);
        } catch (Exception e) {
            Logger.w(TAG, "the call cannot be recorded: " + e);
            recorder.release();
            recorder = null;
        }
    }
}
