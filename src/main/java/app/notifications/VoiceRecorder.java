package app.notifications;

import android.media.MediaRecorder;

// Records a voice reply; stop() ends a running recording.
public class VoiceRecorder {
   public MediaRecorder recorder;

   public void stop() {
      MediaRecorder current = recorder;
      recorder = null;
      if (current != null) {
         try {
            current.stop();
         } catch (RuntimeException e) {
            // Stopping right after start throws; the partial file is dropped by the caller.
         }
         current.release();
      }
   }
}
