package app.callerid;

/**
 * Steps of the engine's exchange with the control server.
 */
public enum EngineDetailedState {
    CONTROL_CONNECTING,
    CONTROL_REQUEST
}
