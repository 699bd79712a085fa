/*
 * Exercises both preview sessions over a PreviewImageView. A request is turned into a
 * ListenableFuture through CallbackToFutureAdapter; the session adds a surface child to the view,
 * and the future completes with a Refresher once a usable surface exists. PreviewSession uses a
 * SurfaceView and waits for the requested size. EmbeddedSession uses a TextureView and counts
 * references to its surface. Release removes the child and cancels a request that is still
 * pending.
 */
package app.community.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import org.robolectric.RuntimeEnvironment;

import app.preview.SurfaceSpec;
import app.surface.Refresher;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreviewSessionTest {

    /**
     * The returned string is only the tag CallbackToFutureAdapter shows in the future's
     * description.
     */
    private static ListenableFuture<Object> request(app.preview.session.SessionController session, SurfaceSpec spec) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            session.request(spec, completer);
            return "request";
        });
    }

    @Test
    public void externalSessionHandsOutTheSurfaceOnlyAtTheRequestedSize() throws Exception {
        PreviewImageView view = new PreviewImageView(RuntimeEnvironment.getApplication());
        PreviewSession session = new PreviewSession(view, view.state);
        ListenableFuture<Object> future = request(session, new SurfaceSpec(640, 480));
        assertEquals(1, view.getChildCount());
        SurfaceView surfaceView = (SurfaceView) view.getChildAt(0);

        // A 320x240 change does not match the requested 640x480, so the future must stay pending.
        session.surfaceChanged(surfaceView.getHolder(), 0, 320, 240);
        assertFalse(future.isDone());
        session.surfaceChanged(surfaceView.getHolder(), 0, 640, 480);
        assertTrue(future.isDone());
        Refresher surface = (Refresher) future.get();
        assertSame(surfaceView.getHolder().getSurface(), surface.getSurface());

        session.release();
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void embeddedSessionSizesTheTextureAndFreesItsSurface() throws Exception {
        PreviewImageView view = new PreviewImageView(RuntimeEnvironment.getApplication());
        EmbeddedSession session = new EmbeddedSession(view, view.state);
        ListenableFuture<Object> future = request(session, new SurfaceSpec(640, 480));
        assertTrue(view.getChildAt(0) instanceof TextureView);

        // A 1080x1920 texture differs from the requested size, yet the future completes, unlike in
        // the SurfaceView case.
        session.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        Refresher surface = (Refresher) future.get();
        assertTrue(surface.get() instanceof android.view.Surface);
        // the request's reference and the one just taken
        assertEquals(2, surface.refCount);

        session.release();
        // Release gives back the session's reference only; the request's reference remains, so the
        // count drops from 2 to 1.
        assertEquals(1, surface.refCount);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void releaseBeforeASurfaceCancelsTheRequest() {
        PreviewImageView view = new PreviewImageView(RuntimeEnvironment.getApplication());
        PreviewSession session = new PreviewSession(view, view.state);
        ListenableFuture<Object> future = request(session, new SurfaceSpec(640, 480));
        // Release comes before any surface callback, so the pending request is cancelled instead
        // of completed.
        session.release();
        assertTrue(future.isCancelled());
    }
}
