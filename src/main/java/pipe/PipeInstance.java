package pipe;

// A created camera pipe and the config it was made from.
public final class PipeInstance {
   public final PipeConfig config;

   public PipeInstance(PipeConfig config) {
      this.config = config;
   }
}
