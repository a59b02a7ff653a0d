package com.alvonia.insight.manager;

import com.alvonia.insight.results.VoiceResult;

/**
 * Quality-of-experience survey of calls: while active it keeps the call that just ended, the
 * one a host's questionnaire asks the user about.
 */
public class QoeManager {

    private final boolean active;
    /**
     * Volatile, so a reader on any thread sees the latest call.
     */
    private volatile VoiceResult lastVoiceResult;

    public QoeManager(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void processVoiceResult(VoiceResult voiceResult) {
        lastVoiceResult = voiceResult;
    }
}
