package app.wrappers;

import app.values.Value;

// A value paired with the config it was read under.
public final class Wrapper {
   public final Object config;
   public final Value value;

   public Wrapper(Object config, Value value) {
      this.config = config;
      this.value = value;
   }
}
