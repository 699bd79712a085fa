package subscription;

/** A consumer was removed. */
public final class ConsumerRemoved implements SubscriptionEvent {
}
