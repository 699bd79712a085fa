package app.values;

import app.wrappers.Wrapper;

// What case 7 computes: the source, its value, the owner and the wrapped value.
public final class Result {
   public final Size2 source;
   public final Value value;
   public final Owner owner;
   public final Wrapper wrapper;

   public Result(Size2 source, Value value, Owner owner, Wrapper wrapper) {
      this.source = source;
      this.value = value;
      this.owner = owner;
      this.wrapper = wrapper;
   }
}
