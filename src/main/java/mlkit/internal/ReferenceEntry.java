package mlkit.internal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * One object watched by the cleaner: when the tracked object is collected the queue hands this
 * entry back, and clean() drops it from the tracker's set and runs its listener.
 */
public final class ReferenceEntry extends PhantomReference {
	public final Set references;
	public final Runnable listener;

	public ReferenceEntry(ReferenceTracker tracker, ReferenceQueue queue, Set references, Runnable listener){
		super(tracker, queue);
		this.references = references;
		this.listener = listener;
	}

	public final void clean(){
		// Removed first so that the cleaner thread stops once the last entry is cleaned.
		references.remove(this);
		clear();
		listener.run();
	}
}
