package app.collections;

import androidx.compose.runtime.ProvidedValue;

// One provided composition-local value, bound around a content lambda.
public final class Slot {
   public final ProvidedValue value;

   public Slot(ProvidedValue value) {
      this.value = value;
   }
}
