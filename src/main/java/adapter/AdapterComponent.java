/*
 * Holds the six collaborators the camera factory adapter is built from. Each field is set once in
 * the constructor and read directly by the code that builds from it.
 */
package adapter;

import android.content.Context;

import camera.CameraThreads;
import config.PipeOverrides;
import filtering.CameraFilter;
import pipe.PipeInstance;
import support.CameraSettings;

// Everything the camera factory adapter is built from.
public final class AdapterComponent {
   public final Context context;
   public final CameraThreads threads;
   public final PipeInstance pipe;
   public final PipeOverrides overrides;
   public final CameraSettings settings;
   public final CameraFilter filter;

   /**
    * Stores each argument exactly as given and checks none of them for null, so a missing
    * collaborator only surfaces where its field is read.
    */
   public AdapterComponent(Context context, CameraThreads threads, PipeInstance pipe, PipeOverrides overrides,
         CameraSettings settings, CameraFilter filter) {
      this.context = context;
      this.threads = threads;
      this.pipe = pipe;
      this.overrides = overrides;
      this.settings = settings;
      this.filter = filter;
   }
}
