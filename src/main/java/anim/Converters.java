package anim;

import kotlin.jvm.functions.Function1;

// Converters between animated values and the floats an animation moves.
public final class Converters {
   public static final Function1 FLOAT = new Function1() {
      @Override
      public Object invoke(Object value) {
         return ((Number) value).floatValue();
      }
   };

   private Converters() {
   }
}
