package subscription;

/** A subscriber was removed. */
public final class SubscriptionRemoved implements SubscriptionEvent {
}
