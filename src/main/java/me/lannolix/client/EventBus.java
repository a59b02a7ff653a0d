package me.lannolix.client;

import com.squareup.otto.Bus;

/**
 * The app's one Otto bus; events are posted and delivered on the main thread.
 */
public final class EventBus extends Bus {

    /**
     * Created when the class loads; getInstance() always returns this one bus, and there is no
     * other.
     */
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }
}
