package app.presence;

import android.content.Context;

import app.profile.NetworkProfile;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;

/**
 * Collects which cameras are present while running. subscription is the running collection; the
 * owner stops it once, by turning running from true to false and cancelling the subscription.
 * The camera factory builds it on the graph's camera id source, with the ids it found at start;
 * collecting runs in scope.
 */
public final class PresenceSource {
    public final AtomicBoolean running = new AtomicBoolean(false);
    public Object subscription;
    public final NetworkProfile idSource;
    public final CoroutineScope scope;
    public final List cameraIds;
    public final Context context;

    public PresenceSource(NetworkProfile idSource, CoroutineScope scope, List cameraIds, Context context) {
        this.idSource = idSource;
        this.scope = scope;
        this.cameraIds = cameraIds;
        this.context = context;
    }
}
