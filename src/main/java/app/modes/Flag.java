/*
 * Exactly two instances exist because the constructor is private, so flags can be compared by
 * identity or by isEnabled.
 */
package app.modes;

// An on/off setting.
public final class Flag {
   public static final Flag ENABLED = new Flag(true);
   public static final Flag DISABLED = new Flag(false);

   private final boolean enabled;

   private Flag(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isEnabled() {
      return enabled;
   }
}
