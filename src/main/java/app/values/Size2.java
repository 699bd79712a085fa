package app.values;

import androidx.compose.runtime.State;

// A lazily computed value; lazyValue.valueState holds its current config.
public class Size2 {
   public static final class LazyValue {
      public final State valueState;

      public LazyValue(State valueState) {
         this.valueState = valueState;
      }
   }

   public final LazyValue lazyValue;

   public Size2(State valueState) {
      this.lazyValue = new LazyValue(valueState);
   }
}
