package app.callerid;

/**
 * Receives state, messages and configuration updates from an Engine.
 */
public interface EngineListener {

    void engineStateChanged(EngineState state);

    void engineReportDetailedState(EngineDetailedState detailedState);

    void engineReportMessage(ConnectionStatus connectionStatus, String message);

    void engineUpdateConfig(EngineConfig engineConfig);
}
