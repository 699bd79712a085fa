/*
 * Holds a reference queue and a synchronized set of active references for other code to use; it
 * has no methods.
 */
package mlkit.internal;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReferenceTracker {
   public final ReferenceQueue referenceQueue = new ReferenceQueue();
   public final Set activeReferences;

   public ReferenceTracker(){
      this.activeReferences = Collections.synchronizedSet(new HashSet());
   }
}
