package subscription;

/** A subscription was cancelled; it counts as a removed subscriber. */
public final class SubscriptionCancelled implements SubscriptionEvent {
}
