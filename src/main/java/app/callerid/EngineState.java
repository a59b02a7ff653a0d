package app.callerid;

/**
 * Final states an engine reports through EngineListener.engineStateChanged.
 */
public enum EngineState {
    END,
    ABORTED,
    ERROR
}
