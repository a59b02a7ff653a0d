package app.callerid;

/**
 * Configuration an engine hands to its listener and to ForegroundTest.canRun.
 */
public class EngineConfig {
}
