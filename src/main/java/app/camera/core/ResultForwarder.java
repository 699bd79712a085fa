package app.camera.core;

import java.util.List;

// Hands a capture's results, or its error, to one callback.
public final class ResultForwarder {
   public interface Callback {
      void onSuccess(List results);

      void onError(Throwable error);
   }

   public final Callback callback;

   public ResultForwarder(Callback callback) {
      this.callback = callback;
   }
}
