package app.texture;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.player.RenderListener;

import java.util.concurrent.CopyOnWriteArrayList;

// The surface made from a TextureView's texture, and the players rendering into it.
public final class TextureSurfaceHolder {
   /** Flags the holder's surface is created with (none). */
   public static final int SURFACE_FLAGS = 0;
   /** SURFACE_FLAGS under the name the release task reads it by */
   public static final int defaultFlags = SURFACE_FLAGS;

   public SurfaceTexture surfaceTexture;
   public Surface surface;
   public final CopyOnWriteArrayList<RenderListener> listeners = new CopyOnWriteArrayList<>();
   /** listeners under the name the release task reads them by */
   public final CopyOnWriteArrayList<RenderListener> renderListeners = listeners;
}
