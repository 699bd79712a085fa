package camera;

import java.util.concurrent.Executor;

// The threads camera work runs on.
public final class CameraThreads {
   public final Executor executor;

   public CameraThreads(Executor executor) {
      this.executor = executor;
   }
}
