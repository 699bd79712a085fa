package filtering;

// Limits which cameras are offered; null ids allows all.
public final class CameraFilter {
   public final java.util.Set<String> ids;

   public CameraFilter(java.util.Set<String> ids) {
      this.ids = ids;
   }

   public boolean accepts(String id) {
      return ids == null || ids.contains(id);
   }
}
