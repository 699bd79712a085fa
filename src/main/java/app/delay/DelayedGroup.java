package app.delay;

import kotlinx.coroutines.CompletableDeferred;

/** Queued steps run together; the steps folded into it complete when its channel does. */
public final class DelayedGroup extends DelayedItem {
    public final CompletableDeferred channel;

    public DelayedGroup(CompletableDeferred channel) {
        this.channel = channel;
    }
}
