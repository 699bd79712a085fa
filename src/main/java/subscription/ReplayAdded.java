package subscription;

/** A replay was added. */
public final class ReplayAdded implements SubscriptionEvent {
}
