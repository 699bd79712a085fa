package app.preview.session;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.preview.SurfaceSpec;

/**
 * One way of giving a viewfinder its surface. request hands the surface to the completer once it
 * exists; finish runs when the view is attached and the size is known; release drops the surface
 * when another session replaces this one.
 */
public abstract class SessionController {
    public abstract void request(SurfaceSpec spec, CallbackToFutureAdapter.Completer completer);

    public abstract void finish();

    public abstract void release();
}
