/*
 * A singleton Kotlin Sequence whose every iterator is already exhausted.
 */
package app.sequence;

import java.util.Collections;
import java.util.Iterator;

import kotlin.sequences.Sequence;

// The sequence with no elements.
public final class EmptySequence implements Sequence {
   /**
    * The one instance, since the constructor is private.
    */
   public static final EmptySequence INSTANCE = new EmptySequence();

   private EmptySequence() {
   }

   @Override
   public Iterator iterator() {
      return Collections.emptyIterator();
   }
}
