package app.callerid;

/**
 * Test engine that runs the foreground tests and reports to an EngineListener.
 */
public interface Engine {

    void stop();
}
