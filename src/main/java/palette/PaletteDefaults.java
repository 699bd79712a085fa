package palette;

// The palette used before a theme supplies one.
public final class PaletteDefaults {
   public static final PaletteDefaults DEFAULT = new PaletteDefaults();

   private PaletteDefaults() {
   }
}
