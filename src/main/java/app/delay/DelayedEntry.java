package app.delay;

import kotlinx.coroutines.CompletableDeferred;

/** A queued step under a key; a later entry with the same key prunes it and completes its channel. */
public final class DelayedEntry extends DelayedItem {
    public final String key;
    public final CompletableDeferred channel;

    public DelayedEntry(String key, CompletableDeferred channel) {
        this.key = key;
        this.channel = channel;
    }
}
