package app.ui3;

import app.callback.BiCallback;
import callback.Acceptor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handlers by the class they handle.
 */
public final class SerializerRegistry {

    /**
     * Collects one handler per class, in registration order. A later registration for the same
     * class replaces the earlier one.
     */
    public static final class Builder {
        public final Map<Class<?>, Object> handlers = new LinkedHashMap<>();

        public Builder register(Class<?> type, Acceptor handler) {
            handlers.put(type, handler);
            return this;
        }

        public Builder register(Class<?> type, BiCallback handler) {
            handlers.put(type, handler);
            return this;
        }
    }
}
