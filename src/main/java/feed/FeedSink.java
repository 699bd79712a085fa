package feed;

// Receives a finished feed result.
public interface FeedSink {
   void accept(Object result);
}
