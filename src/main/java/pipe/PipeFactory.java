/*
 * Wraps a PipeConfig in a new PipeInstance on each call.
 */
package pipe;

// Creates camera pipes.
public final class PipeFactory {
   private PipeFactory() {
   }

   public static PipeInstance create(PipeConfig config) {
      return new PipeInstance(config);
   }
}
