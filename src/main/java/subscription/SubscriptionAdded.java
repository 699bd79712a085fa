package subscription;

/** A subscriber was added. */
public final class SubscriptionAdded implements SubscriptionEvent {
}
