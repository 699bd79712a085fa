package subscription;

/** A replay was removed. */
public final class ReplayRemoved implements SubscriptionEvent {
}
