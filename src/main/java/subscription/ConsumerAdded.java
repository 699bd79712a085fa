package subscription;

/** A consumer was added. */
public final class ConsumerAdded implements SubscriptionEvent {
}
