package app.keys;

import kotlin.jvm.functions.Function1;

// A request key compared by value; as a predicate it keeps every key other than itself.
public final class Key implements Function1 {
   public final String value;

   public Key(String value) {
      this.value = value;
   }

   @Override
   public Object invoke(Object other) {
      return !equals(other);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Key && java.util.Objects.equals(value, ((Key) other).value);
   }

   @Override
   public int hashCode() {
      return java.util.Objects.hashCode(value);
   }
}
