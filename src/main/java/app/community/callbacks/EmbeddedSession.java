/*
 * Hands a camera a Surface on a TextureView. request adds the view and records the spec and
 * completer, and provide runs once the texture exists, either right away or from
 * onSurfaceTextureAvailable. provide clears the completer before completing it, so later calls to
 * provide do nothing, and release cancels only a request not yet answered. Both release and
 * onSurfaceTextureDestroyed release the refresher and null it, so whichever runs second finds
 * nothing to release.
 */
package app.community.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.preview.SurfaceSpec;
import app.preview.session.SessionController;
import app.surface.Refresher;

import kotlin.Unit;

/**
 * The EMBEDDED session: a TextureView drawn in the view tree. When its texture is ready it gets
 * the requested buffer size, and a surface on it goes to the completer; the last reference
 * released frees that surface.
 */
public final class EmbeddedSession extends SessionController implements TextureView.SurfaceTextureListener {
    public final PreviewImageView parent;
    public final PreviewState state;
    public TextureView textureView;
    public SurfaceSpec spec;
    public CallbackToFutureAdapter.Completer completer;
    public Refresher surface;

    public EmbeddedSession(PreviewImageView parent, PreviewState state) {
        this.parent = parent;
        this.state = state;
    }

    @Override
    public void request(SurfaceSpec spec, CallbackToFutureAdapter.Completer completer) {
        this.spec = spec;
        this.completer = completer;
        TextureView view = new TextureView(parent.getContext());
        this.textureView = view;
        view.setSurfaceTextureListener(this);
        parent.addView(view, new FrameLayout.LayoutParams(-1, -1));
        // Covers a texture that already exists; otherwise onSurfaceTextureAvailable calls provide
        // when it does.
        if (view.isAvailable()) {
            provide(view.getSurfaceTexture());
        }
    }

    private void provide(SurfaceTexture texture) {
        // Null after the completer was answered or cancelled, or before any request.
        if (completer == null || spec == null) {
            return;
        }
        // The buffer takes the camera's requested size, not the view's; FitTransform later
        // corrects the stretch.
        texture.setDefaultBufferSize(spec.width, spec.height);
        Refresher refresher = new Refresher(released -> {
            ((Surface) released).release();
            return Unit.INSTANCE;
        });
        refresher.attach(new Surface(texture));
        surface = refresher;
        // The completer is cleared before set so that a call to provide during set finds it gone.
        CallbackToFutureAdapter.Completer pending = completer;
        completer = null;
        pending.set(refresher);
    }

    @Override
    public void finish() {
        FitTransform.apply(textureView, parent, state);
    }

    @Override
    public void release() {
        // A completer still held means no surface was handed out, so the request is cancelled.
        if (completer != null) {
            completer.setCancelled();
            completer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (textureView != null) {
            parent.removeView(textureView);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        provide(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // The surface on the texture is released through its refresher; the view frees the texture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
