package gestures;

// Takes scroll deltas; source 1 is a user drag.
public interface ScrollDispatcher {
   long dispatch(int source, long delta);
}
