package app.callerid;

import com.alvonia.insight.enums.ForegroundDetectionModes;

/**
 * Interface for detectors capable of running foreground detection.
 */
public interface ForegroundDetector {

    /**
     * Callers can check this before using the detector.
     */
    boolean isEnabled();

    AdPair getDetector();

    void stop();

    ForegroundDetectionModes getMode();
}
