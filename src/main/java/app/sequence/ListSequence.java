/*
 * Wraps a List as a Kotlin Sequence; the list is not copied, so each iterator sees its contents at
 * that time.
 */
package app.sequence;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

// A sequence over a list's elements, in order.
public final class ListSequence implements Sequence {
   public final List list;
   /**
    * Not read by iterator; every kind iterates alike.
    */
   public final byte kind;

   public ListSequence(List list, byte kind) {
      this.list = list;
      this.kind = kind;
   }

   @Override
   public Iterator iterator() {
      return list.iterator();
   }
}
