package app.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

// The scanner's camera preview: surfaces are provided on executor; camera and preview are the
// bound camera and preview use case it shows.
public class PreviewSurfaceView extends FrameLayout {
   public Executor executor;
   public Object camera;
   public Object preview;

   public PreviewSurfaceView(Context context) {
      super(context);
      executor = ContextCompat.getMainExecutor(context);
   }
}
