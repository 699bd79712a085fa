package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

// Terminal operations on sequences.
public final class Sequences {
   private Sequences() {
   }

   // All elements of the sequence, in order, in a new list.
   public static List toList(Sequence sequence) {
      ArrayList list = new ArrayList();
      Iterator iterator = sequence.iterator();
      while (iterator.hasNext()) {
         list.add(iterator.next());
      }
      return list;
   }
}
