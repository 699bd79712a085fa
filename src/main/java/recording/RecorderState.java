package recording;

// Whether a voice recording is running.
public final class RecorderState {
   public boolean active;
}
