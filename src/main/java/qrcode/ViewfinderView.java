/*
 * Hosts the camera preview: a FrameLayout holding one full-size PreviewImageView, acting as the
 * CameraX Preview.SurfaceProvider and taking every touch for zoom and gesture handling. On each
 * surface request, onSurfaceRequested clears the old transformation info and resets the image
 * view. It then swaps in a fresh embedded or standard session controller, chosen by the requested
 * mode. Next it has that controller fulfil a completer-backed future, which it builds by
 * reflection, and chains the result to DispatchTask3 on the main executor along with the request.
 * onInterceptTouchEvent always returns true, so onTouchEvent receives every event, tracks
 * multi-finger gestures in pinching and feeds both detectors.
 */
package qrcode;

import app.notifications.DispatchTask3;

import app.adapter.TaggedDispatcher;

import app.callbacks2.Interpolation;

import app.community.callbacks.DispatchingContinuation;
import app.community.callbacks.EmbeddedSession;
import app.community.callbacks.PreviewImageView;
import app.community.callbacks.PreviewSession;
import app.community.callbacks.PreviewState;

import app.imageviewer.pager.MediaGestureListener;

import app.ui.compat.TaskRunnable;

import androidx.core.content.ContextCompat;

import app.core.SwitchExecutor;

import app.preview.session.SessionController;

import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.reflect.Internals;

import app.preview.ScaleType;
import app.preview.SurfaceSpec;
import app.preview.ViewMode;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import app.surface.SurfaceHandle;

import androidx.camera.core.Camera;

import android.util.Log;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;

import java.util.concurrent.Executor;

public final class ViewfinderView extends FrameLayout implements Preview.SurfaceProvider {
    /**
     * Main-thread executor taken from the activity; every listener this class registers on a
     * future or request runs on it.
     */
    public final Executor executor;
    public final GestureDetector gestureDetector;
    /**
     * Reset on each ACTION_DOWN and set once a second pointer appears; it stays true for the rest
     * of that gesture even after fingers lift back to one.
     */
    public boolean pinching;
    public final PreviewImageView previewView;
    public final ScaleGestureDetector scaleDetector;
    public SurfaceRequest surfaceRequest;
    public Camera surfaceCallback;
    public SurfaceRequest.TransformationInfo surface;
    public Preview sessionHolder;
    public float zoomLevel;

    public ViewfinderView(QrScannerActivity qrScannerActivity) {
        super(qrScannerActivity);
        this.executor = ContextCompat.getMainExecutor(qrScannerActivity);
        PreviewImageView previewImageView = new PreviewImageView(qrScannerActivity);
        this.previewView = previewImageView;
        previewImageView.setScaleType(ScaleType.FILL_CENTER);
        addView(previewImageView, new FrameLayout.LayoutParams(-1, -1));
        setClickable(true);
        // The zoom listener (kind 0) and the gesture listener (kind 1) both get this view, so they
        // can read and change its fields.
        this.scaleDetector = new ScaleGestureDetector(qrScannerActivity, new ZoomListener(this, (byte) 0));
        this.gestureDetector = new GestureDetector(qrScannerActivity, new MediaGestureListener(this, (byte) 1));
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public final void onSurfaceRequested(SurfaceRequest request) {
        this.surfaceRequest = request;
        // Transformation info from the previous request no longer applies, so it is cleared until
        // new info arrives.
        this.surface = null;
        Size size = request.getResolution();
        // TaggedDispatcher kind 17 is told on the main thread if CameraX cancels this request.
        request.addRequestCancellationListener(this.executor, new TaggedDispatcher(this, request, (byte) 17));
        byte b = 1;
        SurfaceSpec surfaceSpec = new SurfaceSpec(size.getWidth(), size.getHeight());
        PreviewImageView previewImageView = this.previewView;
        // The state is captured before reset and handed to the new controller, so the controller
        // receives the state object that was there before reset.
        PreviewState previewState = previewImageView.state;
        previewImageView.reset();
        ViewMode viewMode = previewImageView.requestedMode;
        previewImageView.mode = viewMode;
        // Only ViewMode.EMBEDDED gets an EmbeddedSession; every other mode, including null, gets a
        // PreviewSession.
        SessionController session = viewMode == ViewMode.EMBEDDED ? new EmbeddedSession(previewImageView, previewState) : new PreviewSession(previewImageView, previewState);
        SessionController previousSession = previewImageView.sessionController;
        // A new controller object is created on every request, so any previous controller is
        // always released before it is replaced.
        if (!(previousSession == null || previousSession == session)) {
            previousSession.release();
        }
        previewImageView.sessionController = session;
        // CallbackToFutureAdapter.getFuture, built in place: the completer, its cancellation future
        // and its SafeFuture are concurrent-futures' own, reached through Internals.
        CallbackToFutureAdapter.Completer requestState = (CallbackToFutureAdapter.Completer) Internals.create("androidx.concurrent.futures.CallbackToFutureAdapter$Completer");
        // Stands in for CallbackToFutureAdapter.getFuture: a fresh ResolvableFuture serves as the
        // completer's cancellation future, and the SafeFuture is the future the rest of the chain
        // waits on.
        ResolvableFuture defaultNodeState = ResolvableFuture.create();
        Internals.set(requestState, "cancellationFuture", defaultNodeState);
        ListenableFuture errorCollector = (ListenableFuture) Internals.create("androidx.concurrent.futures.CallbackToFutureAdapter$SafeFuture", requestState);
        Internals.set(requestState, "future", errorCollector);
        Internals.set(requestState, "tag", Interpolation.class);
        try {
            session.request(surfaceSpec, requestState);
            // The descriptive tag replaces the placeholder only when request returns normally; if
            // it throws, the SafeFuture fails with that exception and the chain below still runs,
            // carrying the failure on.
            Internals.set(requestState, "tag", "requestSurfaceSessionAsync(" + surfaceSpec + ")");
        } catch (Exception e) {
            Internals.call(errorCollector, "setException", e);
        }
        Log.d("ViewfinderView", "Surface requested by Viewfinder.");
        // Only while the view is attached to a display are the surface size recorded in the state
        // and finish called on the current controller; when detached, both are skipped.
        if (previewImageView.getDisplay() != null) {
            previewState.size = new Size(surfaceSpec.width, surfaceSpec.height);
            SessionController currentSession = previewImageView.sessionController;
            if (currentSession != null) {
                currentSession.finish();
            }
        }
        // Inner continuation kind 0 holds the surface spec, and kind 13 wraps it; the outer one's
        // result becomes an immediate future in the transform.
        DispatchingContinuation continuation = new DispatchingContinuation(surfaceSpec, (byte) 0);
        SwitchExecutor switchExecutor = new SwitchExecutor(b);
        DispatchingContinuation outerContinuation = new DispatchingContinuation(continuation, (byte) 13);
        // Futures.transform, built in place on CameraX's ChainingListenableFuture.
        AsyncFunction scopedTask = input -> Futures.immediateFuture(outerContinuation.invoke(input));
        ListenableFuture scopedRunnable = (ListenableFuture) Internals.create("androidx.camera.core.impl.utils.futures.ChainingListenableFuture", scopedTask, errorCollector);
        // The chained future starts once the SafeFuture completes, dispatched through
        // SwitchExecutor kind 1.
        errorCollector.addListener((Runnable) scopedRunnable, switchExecutor);
        TaskRunnable taskRunnable = new TaskRunnable(scopedRunnable, (byte) 25);
        Executor executor = this.executor;
        // Read by reflection from the request's internal cancellation completer; when that future
        // completes, TaskRunnable kind 25 runs on the main thread with the chained future.
        ListenableFuture cancellationFuture = (ListenableFuture) Internals.get(Internals.get(request, "mRequestCancellationCompleter"), "cancellationFuture");
        // The cancellation future may be null. In that case taskRunnable is never registered.
        if (cancellationFuture != null) {
            cancellationFuture.addListener(taskRunnable, executor);
        }
        // When the chain finishes, DispatchTask3 kind 21 gets this view, the chained future and
        // the request on the main thread.
        scopedRunnable.addListener(new DispatchTask3(this, scopedRunnable, request, (byte) 21), executor);
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Always intercepts, so the preview child never receives touches and every event reaches
        // onTouchEvent.
        return true;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // 0 is ACTION_DOWN, the start of a new gesture.
        if (motionEvent.getActionMasked() == 0) {
            this.pinching = false;
        }
        if (motionEvent.getPointerCount() > 1) {
            this.pinching = true;
        }
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        this.scaleDetector.onTouchEvent(motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /** Whether frames are being scanned; cleared while a picked image is decoded. */
    public boolean scanning;

    /**
     * Only stores the flag; nothing here redraws the view or starts or stops scanning.
     */
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }
}
