package app.handles;

// A registration that can be released once; later calls do nothing.
public class Handle {
   private final Runnable onRelease;
   private boolean released;

   public Handle(Runnable onRelease) {
      this.onRelease = onRelease;
   }

   public void release() {
      if (!released) {
         released = true;
         if (onRelease != null) {
            onRelease.run();
         }
      }
   }
}
