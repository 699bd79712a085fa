/*
 * Maps a source sequence lazily: each iterator wraps a fresh source iterator and calls transform
 * only when an element is taken.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

// A sequence whose elements are the source's elements passed through transform, lazily.
public final class MappedSequence implements Sequence {
   public final Sequence source;
   public final Function1 transform;
   public final byte kind;

   public MappedSequence(Sequence source, Function1 transform, byte kind) {
      this.source = source;
      this.transform = transform;
      this.kind = kind;
   }

   /**
    * Builds the mapping with kind 0.
    */
   public MappedSequence(Sequence source, Function1 transform) {
      this(source, transform, (byte) 0);
   }

   @Override
   public Iterator iterator() {
      final Iterator iterator = source.iterator();
      return new Iterator() {
         @Override
         public boolean hasNext() {
            return iterator.hasNext();
         }

         @Override
         public Object next() {
            // transform runs on every next call, so iterating twice transforms each element twice;
            // hasNext forwards to the source without transforming anything.
            return transform.invoke(iterator.next());
         }
      };
   }
}
