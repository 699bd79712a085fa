package app.hot.topic;

import app.inject.LazyFactory;
import app.key.CameraKey;

import javax.inject.Provider;

/**
 * The camera component of one camera id, built by the camera factory (ForumClient's camera role)
 * over the pipe's GraphHolder: future hands out that camera's CameraInternal, made once. The camera
 * pipe here has no CameraInternal of its own, so asking for one fails with IllegalStateException
 * naming the camera, which the factory passes on.
 */
public final class GraphLoader {
   public final GraphHolder processor;
   public final CameraKey key;
   public final Object settings;
   public final Provider future;

   public GraphLoader(GraphHolder processor, CameraKey key, Object settings) {
      this.processor = processor;
      this.key = key;
      this.settings = settings;
      this.future = LazyFactory.create(new CameraProvider(key));
   }

   /** Provides the CameraInternal of the key's camera. */
   public static final class CameraProvider implements Provider {
      public final CameraKey key;

      public CameraProvider(CameraKey key) {
         this.key = key;
      }

      @Override
      public Object get() {
         throw new IllegalStateException("No camera pipe camera for camera " + this.key.cameraId);
      }
   }
}
