package subscription;

/**
 * A change to a stream's subscriptions: a subscriber, a replay or a consumer was added or removed
 * (or a subscription cancelled). ScopedFlowJob counts them into a SubscriptionState.
 */
public interface SubscriptionEvent {
}
