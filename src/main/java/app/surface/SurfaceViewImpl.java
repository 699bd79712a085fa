/*
 * Creates a child SurfaceControl under a SurfaceView's own control with the given format and
 * buffer size, shows it, and exposes it through SurfaceHandle. Each change runs in its own
 * SurfaceControl.Transaction, which is applied and then closed. On failure the transaction is
 * closed before the error is rethrown.
 */
package app.surface;

import app.ui2.Closeables;

import android.view.Surface;
import android.view.SurfaceControl;
import android.view.SurfaceView;

public final class SurfaceViewImpl implements SurfaceHandle {
    public final SurfaceControl control;

    public SurfaceViewImpl(SurfaceView surfaceView, int format, int width, int height) {
        surfaceView.getClass();
        SurfaceControl.Builder builder = new SurfaceControl.Builder();
        builder.setName("SurfaceViewImplementation");
        builder.setFormat(format);
        builder.setBufferSize(width, height);
        // Parenting to the SurfaceView's control places the new layer inside that view's
        // hierarchy.
        builder.setParent(surfaceView.getSurfaceControl());
        SurfaceControl control = builder.build();
        control.getClass();
        this.control = control;
        SurfaceControl.Transaction transaction = new SurfaceControl.Transaction();
        try {
            transaction.setVisibility(this.control, true).apply();
        } catch (Throwable e) {
            // Close the transaction without hiding the original failure
            Closeables.closeSafely(transaction, e);
            throw e;
        }
        transaction.close();
    }

    @Override
    public Surface getSurface() {
        // Returns a new Surface for the control on each call.
        return new Surface(control);
    }

    @Override
    public void setBufferSize2(int width, int height) {
        SurfaceControl.Transaction transaction = new SurfaceControl.Transaction();
        try {
            transaction.setBufferSize(control, width, height).apply();
        } catch (Throwable e) {
            Closeables.closeSafely(transaction, e);
            throw e;
        }
        transaction.close();
    }

    @Override
    public void release() {
        control.release();
    }

    @Override
    public void reparent() {
        SurfaceControl.Transaction transaction = new SurfaceControl.Transaction();
        try {
            // A null parent detaches the layer from the SurfaceView's hierarchy, so it is no
            // longer shown there.
            transaction.reparent(control, null).apply();
        } catch (Throwable e) {
            Closeables.closeSafely(transaction, e);
            throw e;
        }
        transaction.close();
    }
}
