package state;

// Keys of the list-state properties read outside the list. config is the one ViewStructureMapper
// looks up for the view structure.
public final class ColorPickerUtils {
   public static final AnimationConfig config = new AnimationConfig("config");

   private ColorPickerUtils() {
   }
}
