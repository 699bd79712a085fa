package app.hot.topic;

import app.barcode.BarcodeDetectorInterface;

import javax.inject.Provider;

/**
 * Provides one member of a use-case camera component (a HotTopicItemView built from a
 * UseCaseCameraConfig); id picks which. The component wraps each in LazyFactory, so every member is
 * made once, on first get().
 */
public final class ScopedProvider implements Provider {
   public final GraphHolder graphHolder;
   public final BarcodeDetectorInterface detector;
   public final HotTopicItemView component;
   public final int id;

   public ScopedProvider(GraphHolder graphHolder, BarcodeDetectorInterface detector, HotTopicItemView component, int id) {
      this.graphHolder = graphHolder;
      this.detector = detector;
      this.component = component;
      this.id = id;
   }

   /**
    * 0 is the camera config made for this component, 1 the supplier of its session graph, 2 the
    * supplier of its stream-to-surface map and 3 a new camera graph. Any other id throws, as no
    * member is known for it.
    */
   @Override
   public Object get() {
      UseCaseCameraConfig config = (UseCaseCameraConfig) this.component.context;
      switch(this.id) {
      case 0:
         return config.lazyCreationResult.getValue();
      case 1:
         return new SessionConfigSupplier(config, (byte)0);
      case 2:
         return new SessionConfigSupplier(config, (byte)1);
      case 3:
         return this.graphHolder.getGraph();
      default:
         throw new AssertionError(this.id);
      }
   }
}
