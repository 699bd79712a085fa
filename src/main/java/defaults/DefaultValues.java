package defaults;

// The default values provided when nothing else is.
public final class DefaultValues {
   public static final DefaultValues VALUE = new DefaultValues();

   private DefaultValues() {
   }
}
