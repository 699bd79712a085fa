package app.subscriber;

import kotlin.jvm.functions.Function1;

/**
 * A listener held in EventBus.listeners, invoked with each event. Unsubscribing removes the first
 * entry equal to it.
 */
public interface EventSubscriber extends Function1 {
}
