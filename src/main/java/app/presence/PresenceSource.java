package app.presence;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Collects which cameras are present while running. subscription is the running collection; the
 * owner stops it once, by turning running from true to false and cancelling the subscription.
 */
public final class PresenceSource {
    public final AtomicBoolean running = new AtomicBoolean(false);
    public Object subscription;
}
