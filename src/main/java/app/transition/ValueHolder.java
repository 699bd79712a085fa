package app.transition;

// The offset a slide starts from (variant 0, entering) or ends at (variant 1, exiting), worked out
// by params from the content's size.
public final class ValueHolder {
   public final Object params;
   public final byte variant;

   public ValueHolder(Object params, byte variant) {
      this.params = params;
      this.variant = variant;
   }
}
