package app.worker;

import mlkit.internal.ReferenceEntry;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * The body of the cleaner thread that SignatureVerifier.startCleaner starts: it waits for tracked
 * objects to be collected and cleans each entry the queue hands back, until no entry is left.
 */
public final class FieldInfo implements Runnable {
    public final ReferenceQueue queue;
    public final Set references;
    public final byte kind;

    public FieldInfo(ReferenceQueue queue, Set references, byte kind) {
        this.queue = queue;
        this.references = references;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The tracker's own entry stays in the set until the tracker is collected, so the loop
        // lives as long as the tracker does.
        while (!references.isEmpty()) {
            try {
                ((ReferenceEntry) queue.remove()).clean();
            } catch (InterruptedException ignored) {
                // Interrupts do not stop the cleaner; it goes back to waiting.
            }
        }
    }
}
