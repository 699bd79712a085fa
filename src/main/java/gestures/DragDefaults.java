/*
 * Holds the shared default DragConfig, which has zero touch slop.
 */
package gestures;

// Defaults for drags.
public final class DragDefaults {
   public static final DragConfig DEFAULT = new DragConfig(0.0F);

   private DragDefaults() {
   }
}
