package app.community.callbacks;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.preview.SurfaceSpec;
import app.preview.session.SessionController;
import app.surface.Refresher;

import kotlin.Unit;

/**
 * The EXTERNAL session: a SurfaceView of its own whose surface, once it has the requested size, is
 * handed to the completer as a reference-counted surface.
 */
public final class PreviewSession extends SessionController implements SurfaceHolder.Callback {
    public final PreviewImageView parent;
    public final PreviewState state;
    public SurfaceView surfaceView;
    public SurfaceSpec spec;
    public CallbackToFutureAdapter.Completer completer;
    public Refresher surface;

    public PreviewSession(PreviewImageView parent, PreviewState state) {
        this.parent = parent;
        this.state = state;
    }

    @Override
    public void request(SurfaceSpec spec, CallbackToFutureAdapter.Completer completer) {
        this.spec = spec;
        this.completer = completer;
        SurfaceView view = new SurfaceView(parent.getContext());
        this.surfaceView = view;
        view.getHolder().addCallback(this);
        // The buffer is asked for at the camera's size; the view itself covers the whole frame.
        view.getHolder().setFixedSize(spec.width, spec.height);
        parent.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void finish() {
        FitTransform.apply(surfaceView, parent, state);
    }

    @Override
    public void release() {
        if (completer != null) {
            completer.setCancelled();
            completer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(this);
            parent.removeView(surfaceView);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only a surface of the requested size goes out; until then the holder is still resizing.
        if (completer == null || spec == null || width != spec.width || height != spec.height) {
            return;
        }
        Surface target = holder.getSurface();
        // The SurfaceView owns its surface, so the last reference released leaves it alone.
        Refresher refresher = new Refresher(released -> Unit.INSTANCE);
        refresher.attach(target);
        surface = refresher;
        CallbackToFutureAdapter.Completer pending = completer;
        completer = null;
        pending.set(refresher);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
