/*
 * Static logging facade over android.util.Log with a switch per level, plus an optional file log
 * that keeps each message in its own file under the app's files directory. debug and verbose go to
 * logcat only; info, warn, error and the three WithException variants also call writeToFile when
 * file logging is on. The context, the switches and the performance timer are static, so every
 * Logger instance and every caller shares them, and constructing a Logger or calling readLogs
 * replaces the stored context. writeToFile keeps its rotating file index in the client config
 * rather than in this class, and readLogs gathers the files back by index.
 */
package app.callerid;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Logger {
    /**
     * Gates debug, verbose, info and debugWithException, and so the aliases d, log and i that
     * forward to them.
     */
    private static boolean logEnabled = false;
    private static boolean warnEnabled = false;
    private static boolean errorEnabled = false;
    private static boolean performanceEnabled = false;
    /**
     * Set by the first call of a logPerformance pair and read by the second.
     */
    private static long performanceStartTime;
    private static boolean detailedEnabled = false;
    /**
     * Only the info, warn, error and WithException paths check this; setAllEnabled leaves it
     * unchanged.
     */
    private static boolean fileLoggingEnabled = false;
    /**
     * File names are this prefix plus the index, e.g. Clog0, Clog1, in the app's files directory.
     */
    private static String logFilePrefix = "Clog";
    private static String logEndMarker = "<<End of log >>";

    /**
     * Static, so the last context given to the constructor or readLogs is the one every
     * writeToFile call uses.
     */
    private static Context appContext = null;
    /**
     * readLogs scans indexes 0 through 999, one file each.
     */
    private static int maxLogFiles = 1000;

    public Logger(Context context) {
        appContext = context;
    }

    public boolean isFileLogging() {
        return fileLoggingEnabled;
    }

    public void setFileLogging(boolean b) {
        fileLoggingEnabled = b;
    }

    /**
     * Sets the log, error, warn and performance switches together; file logging and
     * detailedEnabled keep their values.
     */
    public void setAllEnabled(boolean mode)
    {
        logEnabled = mode;
        errorEnabled = mode;
        warnEnabled = mode;
        performanceEnabled = mode;
    }

    /**
     * Joins the first line of each existing log file, each followed by a newline, in ascending
     * index order rather than write order. Missing files are skipped, a file that fails to read is
     * left out, and with no files the result is an empty string.
     */
    public String readLogs(Context context)
    {
        appContext = context;
        StringBuilder logData = new StringBuilder();
        List<String> orderedLogEntries = new ArrayList<String>();

        for (int i = 0; i < maxLogFiles; i++)
        {
            String fileName = logFilePrefix + i;
            File file = new File(context.getFilesDir(), fileName);
            if (file.exists())
            {
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(file));
                    try {
                        // Only the first line is kept, so a message that contained line breaks
                        // loses the rest.
                        String line = reader.readLine();
                        if (line != null)
                        {
                            orderedLogEntries.add(line + "\n");
                        }
                    } finally {
                        reader.close();
                    }
                } catch (IOException e) {
                    continue;
                }
            }
        }

        for (String logEntry : orderedLogEntries)
        {
            logData.append(logEntry);
        }
        return logData.toString();
    }

    /**
     * Synchronized so two messages can't read the same index from the client config and overwrite
     * the same file.
     */
    private static synchronized void writeToFile(String TAG, String logMessage)
    {
        // Without a context there is no files directory or client config, so this message is
        // dropped and file logging is switched off for later calls too.
        if (appContext == null)
        {
            // Logger not properly initialised.
            fileLoggingEnabled = false;
        } else
        {
            Date currentDate = new Date(System.currentTimeMillis());
            // Time of day only, to the millisecond; the line carries no date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
            String date = dateFormat.format(currentDate);

            // The index is read fresh from the client config on each write rather than held in
            // this class.
            int currentFileIndex = CalldoradoManager
                    .getInstance(appContext.getApplicationContext())
                    .getClientConfig().getLogFileIndex();
            try {
                String fileName = logFilePrefix + currentFileIndex;
                File file = new File(appContext.getFilesDir(),fileName);
                // append is false, so each write replaces the whole file and file N holds only the
                // latest message written at index N.
                BufferedWriter out = new BufferedWriter(new FileWriter(file, false));
                out.write(date + "; TAG: " + TAG + "; Log message: " + logMessage);
                out.close();
                // The index advances by one per message and resets to 0 after reaching
                // maxLogFiles. The new value is stored through setLogFileIndex(int) so the next call writes the
                // following file.
                if (currentFileIndex == maxLogFiles)
                {
                    currentFileIndex = 0;
                }
                else
                {
                    currentFileIndex++;
                }

                CalldoradoManager.getInstance(appContext.getApplicationContext())
                        .getClientConfig().setLogFileIndex(currentFileIndex);
            } catch (IOException e) {
                // A failed write is printed and the index is not advanced, so the next message
                // tries the same file again.
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes to logcat only, never to file, even with file logging on; the message gets a leading
     * space.
     */
    public static void debug(String TAG, String logMessage) {
        try {
            if (logEnabled) {
                Log.d(TAG, " " + logMessage);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the throws clause, a NullPointerException inside is caught; like debug it goes to
     * logcat only.
     */
    public static void verbose(String TAG, String logMessage) throws NullPointerException {
        try {
            if (logEnabled) {
                Log.v(TAG, " " + logMessage);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs to logcat and, only when file logging is also on, to the next log file.
     */
    public static void info(String TAG, String logMessage) {
        try {
            if (logEnabled) {
                Log.i(TAG, " " + logMessage);

                if (fileLoggingEnabled)
                {
                   writeToFile(TAG, logMessage);
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated by warnEnabled rather than logEnabled, so warnings can show while debug output is off.
     */
    public static void warn(String TAG, String logMessage) {
        try {
            if (warnEnabled) {
                Log.w(TAG, " " + logMessage);

                if (fileLoggingEnabled)
                {
                    writeToFile(TAG, logMessage);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated by errorEnabled; with file logging on, the message also goes to file.
     */
    public static void error(String TAG, String logMessage) {
        try {
            if (errorEnabled) {
                Log.e(TAG, " " + logMessage);

                if (fileLoggingEnabled)
                {
                    writeToFile(TAG, logMessage);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The exception reaches logcat with its stack trace, but only the message text is written to
     * file.
     */
    public static void debugWithException(String TAG, String logMessage,
                                          Exception e) {
        try {
            if (logEnabled) {
                Log.d(TAG, " " + logMessage, e);

                if (fileLoggingEnabled)
                {
                    writeToFile(TAG, logMessage);
                }
            }
        } catch (NullPointerException me) {
            me.printStackTrace();
        }
    }

    /**
     * As in debugWithException, the file gets the message only, not the exception.
     */
    public static void errorWithException(String TAG, String logMessage,
                                          Exception e) {
        try {
            if (errorEnabled) {
                Log.e(TAG, " " + logMessage, e);

                if (fileLoggingEnabled)
                {
                    writeToFile(TAG, logMessage);
                }
            }
        } catch (NullPointerException me) {
            me.printStackTrace();
        }
    }

    public static void warnWithException(String TAG, String logMessage,
                                         Exception e) {
        try {
            if (warnEnabled) {
                Log.w(TAG, " " + logMessage, e);

                if (fileLoggingEnabled)
                {
                    writeToFile(TAG, logMessage);
                }
            }
        } catch (NullPointerException me) {
            me.printStackTrace();
        }
    }

    /**
     * Shared by every caller; false means the next logPerformance call starts timing.
     */
    private static boolean performanceRunning = false;

    /**
     * Calls work in pairs: the first records the start time, the second logs the elapsed
     * milliseconds, e.g. start 1000 and finish 1250 log 250ms. The timer is shared across all
     * tags, so overlapping measurements mix up each other's start and stop. Output goes to logcat
     * at info level whatever logEnabled is, and never to file.
     */
    public static void logPerformance(String TAG) {
        if (performanceEnabled) {
            performanceRunning = (!performanceRunning) ? true : false;
            if (performanceRunning) {
                performanceStartTime = System.currentTimeMillis();
            } else {
                long performanceFinishTime = System.currentTimeMillis();
                if (performanceFinishTime > performanceStartTime) {
                    long performanceTimeTaken = performanceFinishTime - performanceStartTime;
                    if (performanceTimeTaken > 0) {
                        Log.i(TAG, "Performance logging in milis: " + performanceTimeTaken + "ms.");
                    } else if (performanceTimeTaken == 0) {
                        Log.i(TAG, "Performance logging 1 operation is faster than 1 millisecond");
                    } else {
                        Log.i(TAG, "Performance logging failed - negative value");
                    }
                } else if (performanceFinishTime == performanceStartTime) {
                    Log.i(TAG, "Performance logging 2 operation is faster than 1 millisecond");
                } else {
                    Log.i(TAG, "Performance logging failed...negative performance value makes no sense (at least in this universe)");
                }
            }
        }
    }

    public static void setDetailedEnabled(boolean b) {
        detailedEnabled = b;
    }

    // Short names that the SDK's files call.
    public static void d(String TAG, String logMessage) { debug(TAG, logMessage); }

    /**
     * log maps to debug, so it needs logEnabled and never reaches the file.
     */
    public static void log(String TAG, String logMessage) { debug(TAG, logMessage); }

    public static void i(String TAG, String logMessage) { info(TAG, logMessage); }

    public static void w(String TAG, String logMessage) { warn(TAG, logMessage); }

    /**
     * warning and w both go to warn.
     */
    public static void warning(String TAG, String logMessage) { warn(TAG, logMessage); }

    public static void e(String TAG, String logMessage) { error(TAG, logMessage); }

    /**
     * The overload with an exception goes to errorWithException, not error.
     */
    public static void e(String TAG, String logMessage, Exception e) { errorWithException(TAG, logMessage, e); }
}
