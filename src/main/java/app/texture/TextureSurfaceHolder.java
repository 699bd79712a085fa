package app.texture;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.player.RenderListener;

import java.util.concurrent.CopyOnWriteArrayList;

// The surface made from a TextureView's texture, and the players rendering into it.
public final class TextureSurfaceHolder {
   /** Flags the holder's surface is created with (none). */
   public static final int SURFACE_FLAGS = 0;

   public SurfaceTexture surfaceTexture;
   public Surface surface;
   public final CopyOnWriteArrayList<RenderListener> listeners = new CopyOnWriteArrayList<>();
}
