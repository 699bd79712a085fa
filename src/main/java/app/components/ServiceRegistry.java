package app.components;

import java.util.Set;

/** The registered services, looked up by type. */
public interface ServiceRegistry {

    /** The one service registered for type. */
    <T> T get(Class<T> type);

    /** Every service registered for type. */
    <T> Set<T> getAll(Class<T> type);

    /** Builds a service from the ones already registered. */
    interface Factory {
        Object createFor(ServiceRegistry registry);
    }
}
