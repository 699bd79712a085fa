package continuations;

// A suspended caller that can be resumed with a value.
public interface Resumable {
   void resume(Object value);
}
