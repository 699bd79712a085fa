package app.runtime;

// Marks a recorded change a restore runs for.
public final class ChangeMarker {
   public static final ChangeMarker INSTANCE = new ChangeMarker();

   private ChangeMarker() {
   }
}
