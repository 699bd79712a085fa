package deps;

import kotlin.Lazy;

// What the camera factory depends on: the pipe (made on first use), settings and filter.
public final class CameraDependencies {
   public final Lazy lazyPipe;
   public final Object settings;
   public final Object filter;

   public CameraDependencies(Lazy lazyPipe, Object settings, Object filter) {
      this.lazyPipe = lazyPipe;
      this.settings = settings;
      this.filter = filter;
   }
}
