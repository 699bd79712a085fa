/*
 * A single Function1 implementation whose invoke picks a branch from the opcode byte fixed at
 * construction and casts both the stored receiver and the argument to the types that branch
 * expects. The branches do unrelated jobs: wrapping camera surfaces, recording snapshot reads,
 * shutting down a Recomposer, drawing cached borders, accumulating fractional progress, refreshing
 * list screens from state updates, checking a login session, completing futures and deferreds,
 * formatting collections and map entries, creating camera graphs, and disposing handles. Every
 * construction site must pair an opcode with a receiver, and must pass arguments, of the types
 * that branch casts to; a mismatch throws ClassCastException. Most branches return
 * UnitValue.INSTANCE, and any opcode not matched by a case runs the default branch.
 */
package app.community.callbacks;

import app.widget.picker.ActionRunnable;

import androidx.recyclerview.widget.RecyclerView;

import app.appversions.AppContributorsViewModel;
import app.appversions.AppUpdateView;
import app.appversions.AppDownloadButton;
import app.appversions.AppMenuClickListener;
import app.appversions.AppVersionEntry;
import app.appversions.AppDetailAdapter;
import app.appversions.DownloadState;
import app.appversions.DownloadState2;
import app.appversions.ListState;

import border.PathBorderDraw;
import border.ProgressState;
import border.RectBorderDraw;
import border.RoundBorderDraw;
import border.SettingsPanel;
import border.SliderState;

import androidx.camera.camera2.pipe.CameraGraph;
import cameragraph.GraphId;
import cameragraph.ScopedSurface2;

import camerasession.DownloadStateHolder;
import app.community.ImageRequestHolder;

import capture.ActionCallable2;
import capture.ActionRunnable2;
import capture.BindingStateTask;
import app.delay.DelayedEntry;

import app.text.StringUtils;

import kotlin.jvm.internal.Intrinsics;
import app.collections.Collections3;

import app.upload.UploadResult;

import app.result.UnitValue;

import counters.AtomicCounter;

import app.sheet.ConfirmDialog;

import app.notifications.OnReleaseCallback;

import kotlinx.coroutines.DisposableHandle;





import errors.Branches;

import executors.SubmitHolder;


import app.action.Action;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import geometry.SizeMath;

import graphics.CanvasDefaults;
import app.graphics.ColorAlpha;

import graphs.CameraOutput;

import app.collections.CollectionUtils;

import app.camera.output.CachedMotionPhoto;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

import app.flow.SwitchingLambda;

import mappings.MappingDefaults;
import mappings.MappingEntry;


import app.session.LoginSessionObserver;
import app.session.StateBinder;

import modifiers.ModifierAction;
import modifiers.ResultHolder;

import app.activity.LoadState;
import app.activity.PhotoActivityListAdapter;
import app.activity.PhotoRankingModel;

import app.ui2.MathUtils;


import registry.MapperRegistry;

import results.BoxedResult;

import app.reflect.Internals;
import app.result.ResultConsumer;
import app.community.ResultValue;
import app.ui3.TabSelectListener;


import kotlinx.coroutines.flow.MutableStateFlow;

import app.preview.SurfaceSpec;

import app.surface.Refresher;
import app.surface.ScopedSurface;

import app.collections.ListUtils;

import app.theme.StateLayout;

import androidx.compose.runtime.Recomposer;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.draw.DrawResult;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.ui3.FloatBitsUtils;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.camera2.CaptureResult;
import android.view.Surface;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

/**
 * Each instance binds one receiver to one branch of invoke, so one class serves as many different
 * callbacks. The opcode alone decides what the receiver and the argument are taken to be.
 */
public final class DispatchingContinuation implements Function1 {
    /**
     * Selects the branch in invoke: values 0 to 25 have their own cases, and any other value runs
     * the default branch, which treats the receiver as a list of DisposableHandle.
     */
    public final byte opcode;
    /**
     * Its runtime type must match the opcode, because each branch casts it without first checking
     * its type.
     */
    public final Object receiver;

    /**
     * Takes the receiver first and the opcode second, which is the reverse of the field order.
     */
    public DispatchingContinuation(Object ref, byte b) {
        opcode = b;
        receiver = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        byte opcode = this.opcode;
        // Starts true and is read by two branches: case 7 uses it as the "target was not clamped"
        // result, and case 14 returns it, so an empty map there yields true.
        boolean flag = true;
        // Shared counter that starts at zero. Case 8 uses it as the page index while walking the
        // items, and case 18 uses it as the index of the matching download, or -1 when there is
        // none.
        int i = 0;
        switch (opcode) {
            case 0:
                {
                    // The receiver becomes the owner recorded in the ScopedSurface returned below.
                    SurfaceSpec owner = (SurfaceSpec) this.receiver;
                    Refresher refresher = (Refresher) obj;
                    // A null refresher fails here with NullPointerException, before its surface is
                    // read.
                    Objects.requireNonNull(refresher);
                    Surface surface = (Surface) refresher.getSurface();
                    // When no surface is available the branch throws CancellationException instead
                    // of returning null, so the caller sees the request as cancelled.
                    if (surface == null) {
                        throw new CancellationException();
                    }
                    // The refresher is wrapped in an OnReleaseCallback built with opcode 23, and
                    // that callback travels with the returned ScopedSurface.
                    OnReleaseCallback release = new OnReleaseCallback(refresher, (byte) 23);
                    return new ScopedSurface(surface, owner, release);
                }
            case 1:
                {
                    Function1 callback = ((ResultHolder) this.receiver).callback;
                    // With no callback set, the branch answers true for every input. Otherwise it
                    // returns whatever the callback returns, unchanged.
                    return callback != null ? callback.invoke(obj) : true;
                }
            case 2:
                {
                    CachedMotionPhoto photo = (CachedMotionPhoto) this.receiver;
                    Void ignored = (Void) obj;
                    // The Void argument carries no data; the branch always answers with the
                    // photo's current state.
                    return photo.state;
                }
            case 3:
                ((ResultConsumer) this.receiver).accept((ResultValue) obj);
                return UnitValue.INSTANCE;
            case 4:
                {
                    Recomposer holder = (Recomposer) this.receiver;
                    // The throwable the job finished with becomes the cause of the
                    // CancellationException built next. It may be null, and initCause accepts
                    // null.
                    Throwable e = (Throwable) obj;
                    CancellationException cancellation = new CancellationException("Recomposer effect job completed");
                    cancellation.initCause(e);
                    // The runner-job check and the state writes happen under the holder's
                    // stateLock, so no other code holding that lock sees a half-finished
                    // transition. All fields here are read and written by name through Internals.
                    synchronized (Internals.get(holder, "stateLock")) {
                        Job childJob = (Job) Internals.get(holder, "runnerJob");
                        // While a runner job exists, the state only moves to ShuttingDown and the
                        // job is cancelled. The SwitchingLambda registered on the job's completion
                        // with opcode 4 receives the same holder and cause.
                        if (childJob != null) {
                            MutableStateFlow stateFlow = (MutableStateFlow) Internals.get(holder, "_state");
                            Recomposer.State shuttingDown = Recomposer.State.ShuttingDown;
                            stateFlow.getClass();
                            stateFlow.setValue(shuttingDown);
                            childJob.cancel(cancellation);
                            Internals.set(holder, "workContinuation", null);
                            // The handler is registered after the job has been cancelled and
                            // workContinuation has been cleared, so it runs once the cancelled job
                            // finishes.
                            childJob.invokeOnCompletion(new SwitchingLambda(holder, e, (byte) 4));
                        } else {
                            // With no runner job, nothing is left to wait for: the cause is stored
                            // as closeCause and the state goes straight to ShutDown.
                            Internals.set(holder, "closeCause", cancellation);
                            MutableStateFlow stateFlow = (MutableStateFlow) Internals.get(holder, "_state");
                            Recomposer.State shutDown = Recomposer.State.ShutDown;
                            stateFlow.getClass();
                            stateFlow.setValue(shutDown);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 5:
                {
                    SnapshotFlowManager task = (SnapshotFlowManager) this.receiver;
                    Object flow = task.flow;
                    flow.getClass();
                    if (!StringUtils.equal(task.flow, flow)) {
                        TabSelectListener.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                    }
                    // Records each object passed in. A single object is kept in
                    // workingSoleWatchedObject, and once a second arrives both move into a
                    // MutableScatterSet. At most one of the two fields is non-null at a time.
                    MutableScatterSet workingWatchSet = task.workingWatchSet;
                    Object workingSoleWatchedObject = task.workingSoleWatchedObject;
                    if (workingWatchSet == null) {
                        // Example: obj A sets sole to A; obj B then builds the set {A, B} and
                        // clears sole; obj C adds to the set, giving {A, B, C}.
                        if (workingSoleWatchedObject == null) {
                            task.workingSoleWatchedObject = obj;
                        } else {
                            ScatterSet emptySet = ScatterSetKt.emptyScatterSet();
                            MutableScatterSet set = new MutableScatterSet();
                            set.add(workingSoleWatchedObject);
                            set.add(obj);
                            task.workingWatchSet = set;
                            task.workingSoleWatchedObject = null;
                        }
                    } else {
                        if (workingSoleWatchedObject != null) {
                            // Guards the invariant that only one of the two storage forms is in
                            // use.
                            TabSelectListener.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                        }
                        workingWatchSet.add(obj);
                    }
                    return UnitValue.INSTANCE;
                }
            case 6:
                {
                    // Builds the border drawing for the resolved outline, caching the path and bitmap where needed.
                    SliderState state = (SliderState) this.receiver;
                    // The argument is the CacheDrawScope; its density, size and layout direction
                    // drive the whole calculation.
                    CacheDrawScope size = (CacheDrawScope) obj;
                    float scale = state.scale;
                    DrawResult result;
                    // A border is drawn only when the scaled width is not negative and the smaller
                    // side of the drawing area is positive. Otherwise the branch at the end draws
                    // the content alone.
                    if (size.getDensity() * scale >= 0.0F && SizeMath.minDimension(BorderBridge.size(size)) > 0.0F) {
                        float strokeWidth;
                        // A scale of exactly zero means a one-pixel hairline. Otherwise the width
                        // is density times scale rounded up, so density 2.75 and scale 1 give 3.
                        if (Float.compare(state.scale, 0.0F) == 0) {
                            strokeWidth = 1.0F;
                        } else {
                            float scale2 = state.scale;
                            strokeWidth = (float) Math.ceil(size.getDensity() * scale2);
                        }
                        // Caps the stroke at half the smaller side, rounded up. Example: a 40x10
                        // area with stroke 8 gives ceil(5) = 5, so min is 5.
                        float min = Math.min(strokeWidth, (float) Math.ceil(SizeMath.minDimension(BorderBridge.size(size)) / 2.0F));
                        float half = min / 2.0F;
                        // Packs half into both 32-bit halves, x in the high bits and y in the low
                        // bits, giving the top-left offset of a stroke centred on the inset
                        // rectangle.
                        long halfOffset = (long) Float.floatToRawIntBits(half) << 32 | Float.floatToRawIntBits(half) & 0xffffffffL;
                        // The inset size is the full size minus one stroke width in each
                        // direction. Example: 100x40 with min 4 gives 96x36 at offset (2, 2), so a
                        // stroke of width 4 centred on that rectangle ends exactly at the edges.
                        float insetWidth = Float.intBitsToFloat((int) (BorderBridge.size(size) >> 32)) - min;
                        float insetHeight = Float.intBitsToFloat((int) (BorderBridge.size(size) & 0xffffffffL)) - min;
                        // Repacks the inset width into the high 32 bits and the inset height into
                        // the low 32 bits, the same layout as the size values.
                        long widthBits = Float.floatToRawIntBits(insetWidth);
                        long insetSize = Float.floatToRawIntBits(insetHeight) & 0xffffffffL | widthBits << 32;
                        // Twice the border width serves two purposes: the fill test below and the
                        // stroke width used for the generic path.
                        float doubled = min * 2.0F;
                        boolean fills;
                        // The border fills the whole shape when two widths exceed the smaller
                        // side. Example: a side of 9 caps min at ceil(4.5) = 5, and 10 > 9 makes
                        // fills true; a side of 10 with min 5 gives 10 > 10, which is false.
                        if (doubled > SizeMath.minDimension(BorderBridge.size(size))) {
                            fills = true;
                        } else {
                            fills = false;
                        }
                        // Resolves the owner's outline for the current size and layout direction.
                        // The generic, rounded and rectangle outline kinds are each drawn
                        // differently.
                        Outline animation = BorderBridge.outline(state.owner, BorderBridge.size(size),
                                size.getLayoutDirection(), size);
                        if (animation instanceof Outline.Generic) {
                            Brush transition = state.transition;
                            Outline.Generic image = (Outline.Generic) animation;
                            Path request = image.getPath();
                            // When the border covers the whole shape, the path is drawn directly
                            // by a SwitchingLambda built with opcode 7, and no bitmap is used.
                            if (fills) {
                                result = size.onDrawWithContent(new SwitchingLambda(image, transition, (byte) 7));
                            } else {
                                int bitmapConfig;
                                ColorFilter tint;
                                // A solid brush gives a tint filter made from its colour at alpha
                                // 1, plus bitmapConfig 1. Every other brush gives config 0 and no
                                // tint.
                                if (transition instanceof SolidColor) {
                                    long tintColor = ColorAlpha.toLong(1.0F, BorderBridge.color((SolidColor) transition));
                                    tint = BorderBridge.tint(tintColor);
                                    bitmapConfig = 1;
                                } else {
                                    bitmapConfig = 0;
                                    tint = null;
                                }
                                // The path bounds decide where the offscreen bitmap is placed and
                                // how large it is.
                                RectF bounds = RectHelper_androidKt.toAndroidRectF(request.getBounds());
                                float boundsTop = bounds.top;
                                float boundsLeft = bounds.left;
                                // The SettingsPanel is created on first use and kept on the state.
                                // It holds the path, rectangle, bitmap, canvas and draw scope,
                                // which are reused across redraws.
                                SettingsPanel holder = state.holder;
                                if (holder == null) {
                                    holder = new SettingsPanel();
                                    state.holder = holder;
                                }
                                Path path = holder.path;
                                if (path == null) {
                                    path = AndroidPath_androidKt.Path();
                                    holder.path = path;
                                }
                                // The cached path is cleared first, so earlier contents do not
                                // build up across redraws.
                                path.reset();
                                float left = bounds.left;
                                float bottom = bounds.bottom;
                                float right = bounds.right;
                                float top = bounds.top;
                                // Any NaN bound fails here through throwIllegalStateException,
                                // before the rectangle is used.
                                if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right)
                                        || Float.isNaN(bottom)) {
                                    AndroidPath_androidKt.throwIllegalStateException("Invalid rectangle, make sure no value is NaN");
                                }
                                RectF rect = holder.rect;
                                if (rect == null) {
                                    rect = new RectF();
                                    holder.rect = rect;
                                }
                                rect.set(left, top, right, bottom);
                                // The bounds rectangle is added to the underlying Android path,
                                // counter-clockwise.
                                android.graphics.Path skia = AndroidPath_androidKt.asAndroidPath(path);
                                RectF rect2 = holder.rect;
                                rect2.getClass();
                                skia.addRect(rect2, android.graphics.Path.Direction.CCW);
                                // Combines the bounds rectangle with the outline path using op
                                // mode 0 and writes the result back into path; clearPath uses that
                                // path later.
                                BorderBridge.op(path, path, request, 0);
                                Ref.ObjectRef info = new Ref.ObjectRef();
                                // The bitmap size is the bounds rounded up to whole pixels, with
                                // width in the high 32 bits and height in the low 32 bits.
                                // Example: a width of 100.4 becomes 101.
                                int bitmapWidth = (int) (float) Math.ceil(bounds.right - boundsLeft);
                                long bitmapSize = (int) (float) Math.ceil(bounds.bottom - boundsTop) & 0xffffffffL | (long) bitmapWidth << 32;
                                SettingsPanel holder2 = state.holder;
                                holder2.getClass();
                                // The bitmap and canvas cached by earlier draws, both null on the
                                // first pass.
                                ImageBitmap surface = holder2.surface;
                                androidx.compose.ui.graphics.Canvas store = holder2.store;
                                Integer imageInfo;
                                if (surface != null) {
                                    int config = BorderBridge.config(surface);
                                    imageInfo = config;
                                } else {
                                    imageInfo = null;
                                }
                                // A cached bitmap's config counts as matching when it is 0, or
                                // when it equals bitmapConfig. Example: cached 1 and wanted 1
                                // match; cached 1 and wanted 0 do not; no cached bitmap gives 0.
                                int configMatches;
                                if (imageInfo == null || imageInfo != 0) {
                                    Integer imageInfo1;
                                    if (surface != null) {
                                        int config = BorderBridge.config(surface);
                                        imageInfo1 = config;
                                    } else {
                                        imageInfo1 = null;
                                    }
                                    if (imageInfo1 == null || bitmapConfig != imageInfo1) {
                                        configMatches = 0;
                                    } else {
                                        configMatches = 1;
                                    }
                                } else {
                                    configMatches = 1;
                                }
                                // Reuse the cached bitmap only while it is large enough and has a matching config.
                                reuse: {
                                    // The size check compares bitmapSize against the cached
                                    // bitmap's width and height.
                                    if (surface != null && store != null) {
                                        // Reads the wanted width back out of the high half. The
                                        // cached bitmap is kept when it is at least as wide and as
                                        // tall as needed and its config matches, so a larger
                                        // bitmap is reused rather than shrunk.
                                        float intBitsToFloat = (float) (int) (bitmapSize >> 32);
                                        Bitmap bitmap = AndroidImageBitmap_androidKt.asAndroidBitmap(surface);
                                        if (!(intBitsToFloat > bitmap.getWidth())
                                                && !((int) (bitmapSize & 0xffffffffL)
                                                > bitmap.getHeight()) && configMatches != 0) {
                                            break reuse;
                                        }
                                    }
                                    // Otherwise a new bitmap of the exact size is allocated, and a
                                    // new canvas wrapping it is stored with it.
                                    surface = BorderBridge.imageBitmap((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), bitmapConfig);
                                    holder2.surface = surface;
                                    Canvas canvas = CanvasDefaults.canvas;
                                    Bitmap bitmap2 = AndroidImageBitmap_androidKt.asAndroidBitmap(surface);
                                    store = AndroidCanvas_androidKt.Canvas(new Canvas(bitmap2));
                                    holder2.store = store;
                                }
                                // The offscreen draw scope is also created once and then reused
                                // through the holder.
                                CanvasDrawScope cache = holder2.cache;
                                if (cache == null) {
                                    cache = new CanvasDrawScope();
                                    holder2.cache = cache;
                                }
                                DrawContext draft = cache.getDrawContext();
                                DrawContext slot = cache.getDrawContext();
                                // drawSize is derived from bitmapSize through
                                // FloatBitsUtils.swapHalves and sets the scope size for this pass.
                                long drawSize = FloatBitsUtils.swapHalves(bitmapSize);
                                LayoutDirection layoutDirection = size.getLayoutDirection();
                                // Saves the scope's density, layout direction, canvas and size so
                                // they can be restored after rendering. The scope is shared
                                // through the holder, so each pass must leave it as it found it.
                                Density previousDensity = slot.getDensity();
                                DrawScope scope = cache;
                                LayoutDirection previousDirection = slot.getLayoutDirection();
                                androidx.compose.ui.graphics.Canvas previousCanvas = slot.getCanvas();
                                long previousSize = BorderBridge.size(slot);
                                // Points the cached scope at this draw's density and direction,
                                // and at the bitmap's canvas.
                                slot.setDensity(size);
                                slot.setLayoutDirection(layoutDirection);
                                slot.setCanvas(store);
                                BorderBridge.setSize(slot, drawSize);
                                store.save();
                                // Clears the bitmap area first, because a reused bitmap still
                                // holds the previous frame.
                                BorderBridge.clear(scope, drawSize);
                                // Translating by the negated top-left corner maps the path bounds
                                // onto the bitmap origin. The finally block undoes it.
                                float offsetX = -boundsLeft;
                                float offsetY = -boundsTop;
                                draft.getTransform().translate(offsetX, offsetY);
                                try {
                                    // Strokes the outline with twice the border width; the area
                                    // given by the combined path is then cleared from the bitmap.
                                    BorderBridge.drawPath(scope, image.getPath(), transition,
                                            BorderBridge.stroke(doubled));
                                    // Scale factors of (w + 1) / w and (h + 1) / h enlarge the
                                    // cleared path by about one pixel overall around the centre.
                                    // Example: a width of 100 gives 1.01.
                                    float scaleX = (Float.intBitsToFloat((int) (BorderBridge.size(scope) >> 32)) + 1.0F)
                                            / Float.intBitsToFloat((int) (BorderBridge.size(scope) >> 32));
                                    float scaleY = (Float.intBitsToFloat((int) (BorderBridge.size(scope) & 0xffffffffL)) + 1.0F)
                                            / Float.intBitsToFloat((int) (BorderBridge.size(scope) & 0xffffffffL));
                                    long center = BorderBridge.center(scope);
                                    long savedSize = BorderBridge.size(draft);
                                    // The save and restore, and the size restore, sit in a finally
                                    // block so the scale cannot stay on the canvas even if
                                    // clearPath throws.
                                    draft.getCanvas().save();
                                    try {
                                        BorderBridge.scale(draft.getTransform(), scaleX, scaleY, center);
                                        BorderBridge.clearPath(scope, path, transition);
                                    } finally {
                                        draft.getCanvas().restore();
                                        BorderBridge.setSize(draft, savedSize);
                                    }
                                } finally {
                                    draft.getTransform().translate(-offsetX, -offsetY);
                                }
                                // Restores the bitmap canvas, then puts back each saved setting of
                                // the shared scope, in the reverse order of setup.
                                store.restore();
                                slot.setDensity(previousDensity);
                                slot.setLayoutDirection(previousDirection);
                                slot.setCanvas(previousCanvas);
                                BorderBridge.setSize(slot, previousSize);
                                // Prepares the finished bitmap for drawing and stores it in the
                                // ObjectRef that the PathBorderDraw reads. PathBorderDraw draws
                                // the bitmap at the bounds with the optional tint.
                                surface.prepareToDraw();
                                info.element = surface;
                                result = size.onDrawWithContent(new PathBorderDraw(bounds, info, bitmapSize, tint));
                            }
                        } else if (animation instanceof Outline.Rounded) {
                            Brush fade = state.transition;
                            RoundRect options = ((Outline.Rounded) animation).getRoundRect();
                            // When all corners share one radius, a single RoundBorderDraw receives
                            // the first corner radius, the half and full widths, the offset and
                            // inset size, and a stroke of width min.
                            if (RoundRectKt.isSimple(options)) {
                                long radius = BorderBridge.corner(options, 0);
                                Stroke paint = BorderBridge.stroke(min);
                                result = size.onDrawWithContent(new RoundBorderDraw(fills, fade, radius, half, min, halfOffset, insetSize, paint));
                            } else {
                                // Uneven corners need an explicit path, which is built in the
                                // holder's reused Path.
                                SettingsPanel holder3 = state.holder;
                                if (holder3 == null) {
                                    holder3 = new SettingsPanel();
                                    state.holder = holder3;
                                }
                                Path path2 = holder3.path;
                                if (path2 == null) {
                                    path2 = AndroidPath_androidKt.Path();
                                    holder3.path = path2;
                                }
                                path2.reset();
                                path2.addRoundRect(options, Path.Direction.CounterClockwise);
                                // For a true ring, an inner rounded rectangle is combined with the
                                // outer one through op mode 0. The inner rectangle starts at (min,
                                // min), its width and height are reduced by min, and each corner
                                // is shrunk by min.
                                if (!fills) {
                                    Path pathB = AndroidPath_androidKt.Path();
                                    float innerWidth = options.getRight() - options.getLeft() - min;
                                    float innerHeight = options.getBottom() - options.getTop() - min;
                                    // Corner indices 0, 1, 2 and 3 are taken here as top-left,
                                    // top-right, bottom-right and bottom-left.
                                    long topLeft = BorderBridge.shrink(min, BorderBridge.corner(options, 0));
                                    long topRight = BorderBridge.shrink(min, BorderBridge.corner(options, 1));
                                    long bottomLeft = BorderBridge.shrink(min, BorderBridge.corner(options, 3));
                                    long bottomRight = BorderBridge.shrink(min, BorderBridge.corner(options, 2));
                                    pathB.addRoundRect(
                                            BorderBridge.roundRect(min, min, innerWidth, innerHeight, topLeft, topRight, bottomRight, bottomLeft), Path.Direction.CounterClockwise);
                                    BorderBridge.op(path2, path2, pathB, 0);
                                }
                                // The finished path is drawn through a SwitchingLambda built with
                                // opcode 6, together with the brush.
                                result = size.onDrawWithContent(new SwitchingLambda(path2, fade, (byte) 6));
                            }
                        } else if (animation instanceof Outline.Rectangle) {
                            Brush fade = state.transition;
                            // A full-cover rectangle is filled at the origin with the whole size.
                            // Otherwise a stroke of width min traces the inset rectangle at the
                            // half-width offset. Example: 100x40 with min 4 strokes 96x36 at (2,
                            // 2).
                            long topLeftOffset = fills ? 0L : halfOffset;
                            long rectSize = fills ? BorderBridge.size(size) : insetSize;
                            DrawStyle mode = fills ? Fill.INSTANCE : BorderBridge.stroke(min);
                            result = size.onDrawWithContent(new RectBorderDraw(fade, topLeftOffset, rectSize, mode));
                        } else {
                            // Any other outline kind goes to Branches.noMatch, and the result is
                            // left null.
                            Branches.noMatch();
                            result = null;
                        }
                    } else {
                        // With no visible border, only the content is drawn, through a
                        // ModifierAction built with opcode 4.
                        result = size.onDrawWithContent(new ModifierAction((byte) 4));
                    }
                    return result;
                }
            case 7:
                {
                    ProgressState state = (ProgressState) this.receiver;
                    float floatValue = (Float) obj;
                    MutableIntState progress = state.progress;
                    // Adds the incoming amount, plus the fraction left over from earlier calls, to
                    // the integer progress. The total is then clamped to the range from 0 to max.
                    float target = progress.getIntValue() + floatValue + state.offset;
                    float clamped = MathUtils.clamp(target, 0.0F, state.max.getIntValue());
                    boolean unclamped = target != clamped ? false : flag;
                    // Only the whole part of the change is applied, and the rounding remainder is
                    // kept in offset. Example: progress 10, offset 0.3, input 2.4 gives target
                    // 12.7, progress 13, offset -0.3, and a return value of 2.4.
                    float delta = clamped - progress.getIntValue();
                    int round = Math.round(delta);
                    progress.setIntValue(progress.getIntValue() + round);
                    state.offset = delta - round;
                    // When clamping cut the move short, the amount actually used is returned
                    // instead. Example: progress 19, max 20, input 5 gives target 24, clamped to
                    // 20, so 1.0 is returned.
                    return !unclamped ? delta : floatValue;
                }
            case 8:
                {
                    PhotoActivityListActivity activity = (PhotoActivityListActivity) this.receiver;
                    Integer integer = (Integer) obj;
                    // Each item is a StateLayout for one page, matched by index i to a card in
                    // model.cards and to an adapter in pageItems.
                    ArrayList items = activity.items;
                    int size = items.size();
                    int position = 0;
                    while (position < size) {
                        Object o = items.get(position);
                        position++;
                        int next = i + 1;
                        // i is only negative once the int has overflowed. In that case the branch
                        // fails through CollectionUtils.fail.
                        if (i < 0) {
                            CollectionUtils.fail();
                            throw null;
                        }
                        StateLayout layout = (StateLayout) o;
                        PhotoRankingModel model = activity.model;
                        // A model that was never set fails through StringUtils.fail with the name
                        // "model".
                        if (model == null) {
                            StringUtils.fail("model");
                            throw null;
                        }
                        LoadState loadState = (LoadState) model.cards.get(i);
                        PhotoActivityListAdapter adapter = (PhotoActivityListAdapter) activity.pageItems.get(i);
                        List loadedItems = loadState.items;
                        adapter.getClass();
                        // The adapter's list is compared by reference, so the full
                        // notifyDataSetChanged only runs when a different list object arrives.
                        if (adapter.items != loadedItems) {
                            adapter.items = loadedItems;
                            adapter.notifyDataSetChanged();
                        }
                        // Shows the page's loading, empty, retry or cursor state. Index 1 gets one
                        // empty-state message and every other index gets another.
                        layout.showState(loadState.isLoading, loadState.items.isEmpty(), loadState.canRetry, loadState.cursor,
                                i == 1 ? "\u6682\u65e0\u5386\u53f2\u6d3b\u52a8" : "\u6682\u65e0\u6444\u5f71\u6d3b\u52a8");
                        i = next;
                    }
                    return UnitValue.INSTANCE;
                }
            case 9:
                {
                    PhotoSubmissionActivity activity = (PhotoSubmissionActivity) this.receiver;
                    Integer integer = (Integer) obj;
                    int requestCode = PhotoSubmissionActivity.requestCode;
                    // Any callback on this branch reloads the drafts; the integer itself does not
                    // affect the result.
                    activity.loadDrafts();
                    return UnitValue.INSTANCE;
                }
            case 10:
                {
                    CompletableDeferred job = (CompletableDeferred) this.receiver;
                    Throwable e = (Throwable) obj;
                    UnitValue unit = UnitValue.INSTANCE;
                    // Completes the deferred with Unit whatever the throwable is. completing an
                    // already-completed deferred changes nothing.
                    job.complete(unit);
                    return unit;
                }
            case 11:
                {
                    DelayedEntry job = (DelayedEntry) this.receiver;
                    Throwable e = (Throwable) obj;
                    CompletableDeferred target = job.channel;
                    UnitValue unit = UnitValue.INSTANCE;
                    // Same as case 10, but for the channel deferred held by the DelayedEntry.
                    target.complete(unit);
                    return unit;
                }
            case 12:
                {
                    ActionCallable2 callable = (ActionCallable2) this.receiver;
                    ActionRunnable2 runnable = (ActionRunnable2) obj;
                    // A null runnable fails here before it is wrapped. The wrapped task is passed
                    // to the holder's scope consumer.
                    runnable.getClass();
                    SubmitHolder holder = callable.holder;
                    BindingStateTask task = new BindingStateTask(runnable);
                    holder.scope.accept(task);
                    return UnitValue.INSTANCE;
                }
            case 13:
                {
                    // Runs a nested DispatchingContinuation on the same argument and wraps its
                    // result, whatever its type, in a BoxedResult.
                    Object o = ((DispatchingContinuation) this.receiver).invoke(obj);
                    return new BoxedResult(o);
                }
            case 14:
                {
                    Map map = (Map) this.receiver;
                    CaptureResult task = (CaptureResult) obj;
                    task.getClass();
                    // Every map entry's list must contain the task's result for the same key. The
                    // first mismatch stops the loop. An empty map yields true.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        // Each key is looked up in the capture result, and that value must appear
                        // in the entry's list of allowed values.
                        CaptureResult.Key key = (CaptureResult.Key) entry.getKey();
                        List value = (List) entry.getValue();
                        key.getClass();
                        if (!value.contains(task.get(key))) {
                            flag = false;
                            break;
                        }
                    }
                    return flag;
                }
            case 15:
                {
                    Function2 mapper = (Function2) this.receiver;
                    MapperRegistry registry = MappingDefaults.holder;
                    MappingEntry entry = (MappingEntry) obj;
                    // The entry value is first converted by the function held in the shared
                    // MappingDefaults registry. The mapper then receives the key's value and the
                    // converted value.
                    mapper.invoke(entry.key.getValue(), ((Function1) registry.state).invoke(entry.value));
                    return UnitValue.INSTANCE;
                }
            case 16:
                {
                    AppContributorsActivity activity = (AppContributorsActivity) this.receiver;
                    String s = (String) obj;
                    int requestCode = AppContributorsActivity.ZERO;
                    // A null message shows nothing and leaves pendingEvents untouched. A non-null
                    // one is shown as a short toast, and pendingEvents is then reset to null.
                    if (s != null) {
                        Toast.makeText(activity, s, 0).show();
                        AppContributorsViewModel model = activity.contributorsViewModel;
                        if (model == null) {
                            StringUtils.fail("model");
                            throw null;
                        }
                        model.pendingEvents.setValue(null);
                    }
                    return UnitValue.INSTANCE;
                }
            case 17:
                {
                    AppDownloadButton button = (AppDownloadButton) this.receiver;
                    DownloadState2 event = (DownloadState2) obj;
                    event.getClass();
                    // Events for other tasks are ignored. The button's task id comes from
                    // optLong("id") on its version info.
                    if (event.taskId == button.versionInfo.optLong("id")) {
                        button.task = event;
                        // The INSTALLED stage refreshes the installed state; every other stage
                        // only updates the label. release runs after either one, for every
                        // matching event.
                        if (event.stage == DownloadState.INSTALLED) {
                            button.refreshInstalledState();
                        } else {
                            button.updateLabel();
                        }
                        button.release();
                    }
                    return UnitValue.INSTANCE;
                }
            case 18:
                {
                    AppDownloadsActivity activity = (AppDownloadsActivity) this.receiver;
                    DownloadState2 event = (DownloadState2) obj;
                    int defaultTab = AppDownloadsActivity.defaultTab;
                    event.getClass();
                    ArrayList list = activity.downloadItems;
                    int size = list.size();
                    int position = 0;
                    // Linear search that leaves i at the index of the first entry whose id matches
                    // the task id. Example: ids [5, 8, 9] with taskId 8 give i = 1; no match gives
                    // -1.
                    while (true) {
                        if (position >= size) {
                            i = -1;
                            break;
                        }
                        Object o = list.get(position);
                        position++;
                        if (((AppVersionEntry) o).id == event.taskId) {
                            break;
                        }
                        i++;
                    }
                    // An unknown task, or a return to IDLE, reloads the whole list. READY rebinds
                    // the full row, and any other stage rebinds it with the "progress" payload.
                    if (i >= 0) {
                        DownloadState stage = event.stage;
                        if (stage != DownloadState.IDLE) {
                            DownloadState ready = DownloadState.READY;
                            RecyclerView.Adapter notifier = activity.appAdapter;
                            if (stage == ready) {
                                notifier.notifyItemChanged(i);
                            } else {
                                notifier.notifyItemChanged(i, "progress");
                            }
                        } else {
                            activity.loadDownloads();
                        }
                    } else {
                        activity.loadDownloads();
                    }
                    // The flags are checked after every event, whichever branch ran.
                    activity.checkFlags();
                    return UnitValue.INSTANCE;
                }
            case 19:
                {
                    AppUpdateView view = (AppUpdateView) this.receiver;
                    ListState listState = (ListState) obj;
                    listState.getClass();
                    String error = listState.error;
                    ArrayList apps = view.apps;
                    Collection newItems = listState.items;
                    // Equality is decided before the list is changed, and the toast test reads the
                    // previous state's error. Both happen before updateChecker is replaced, so
                    // this order must be kept.
                    boolean same = StringUtils.equal(apps, newItems);
                    // Only show an error that differs from the one already shown.
                    if (view.active && error != null && !error.equals(view.updateChecker.error) && !newItems.isEmpty()) {
                        Toast.makeText(view.activity, error, 0).show();
                    }
                    view.updateChecker = listState;
                    // The list is replaced and the adapter refreshed only when the new items
                    // differ from the current ones.
                    if (!same) {
                        apps.clear();
                        apps.addAll(newItems);
                        view.adapter.refresh();
                    }
                    // The refresh spinner and the other views follow every update, even when the
                    // items are unchanged.
                    view.refreshLayout.setRefreshing(listState.loading);
                    view.updateViews();
                    return UnitValue.INSTANCE;
                }
            case 20:
                {
                    CallbackToFutureAdapter.Completer handler = (CallbackToFutureAdapter.Completer) this.receiver;
                    Throwable e = (Throwable) obj;
                    // A null throwable means success and completes the future with null. A
                    // CancellationException cancels it, and any other throwable fails it with that
                    // exception.
                    if (e != null) {
                        if (e instanceof CancellationException) {
                            handler.setCancelled();
                        } else {
                            handler.setException(e);
                        }
                    } else {
                        handler.set(null);
                    }
                    return UnitValue.INSTANCE;
                }
            case 21:
                {
                    LoginSessionObserver observer = (LoginSessionObserver) this.receiver;
                    UploadResult uploadResult = (UploadResult) obj;
                    UnitValue unit = UnitValue.INSTANCE;
                    uploadResult.getClass();
                    // With an invalid session the observer is only closed; no callback runs.
                    boolean valid = observer.isSessionValid();
                    Activity activity = observer.activity;
                    Function0 onLogout = observer.onLogoutCallback;
                    if (!valid) {
                        observer.close();
                    } else {
                        JSONObject data = (JSONObject) uploadResult.data;
                        // A usable reply must have succeeded, carry data, name the expected user,
                        // and contain the "allowed" key. Anything else is treated as a failed
                        // check.
                        if (uploadResult.isSuccess() && data != null
                                && StringUtils.equal(data.optString("username"), observer.expectedUsername)
                                && data.has("allowed")) {
                            // Allowed: the observer closes and then the login callback runs.
                            if (data.optBoolean("allowed")) {
                                observer.close();
                                observer.onLoginCallback.invoke();
                            } else {
                                // Not allowed and no ban object: the observer closes and the
                                // logout callback runs.
                                JSONObject object = data.optJSONObject("dm_ban");
                                if (object == null) {
                                    observer.close();
                                    onLogout.invoke();
                                } else {
                                    // With a ban object, the observer is not closed. The
                                    // preference listener is unregistered, and a dialog shows the
                                    // ban's reason and banned_until fields.
                                    observer.prefs.unregisterOnSharedPreferenceChangeListener(observer);
                                    ConfirmDialog dialog = new ConfirmDialog(activity);
                                    dialog.title = "\u5c01\u7981\u63d0\u9192";
                                    WeakHashMap bindings = StateBinder.bindings;
                                    dialog.message = "\u60a8\u7684\u8d26\u6237\u56e0\u201c" + object.optString("reason")
                                            + "\u201d\uff0c\u88ab\u5c01\u7981\u81f3" + object.optString("banned_until")
                                            + "\uff0c\u5982\u9700\u7533\u8bc9\u8bf7\u8054\u7cfb\u5ba2\u670d\u652f\u6301\u3002";
                                    AppMenuClickListener menu = new AppMenuClickListener((byte) 1);
                                    dialog.positiveText = "\u6211\u77e5\u9053\u4e86";
                                    dialog.positiveListener = menu;
                                    // The dialog is kept as pendingTask, and dismissing it runs an
                                    // ActionRunnable built with opcode 2 on the observer.
                                    dialog.onDismiss = new ActionRunnable(observer, (byte) 2);
                                    observer.pendingTask = dialog;
                                    dialog.show();
                                }
                            }
                        } else {
                            // A failed check closes the observer and shows the server error in a
                            // toast, or a fixed message when the error is null. The logout
                            // callback then runs.
                            observer.close();
                            String message = uploadResult.error;
                            Toast.makeText(activity,
                                    message == null
                                    ? "\u79c1\u4fe1\u6743\u9650\u6821\u9a8c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                                    : message, 0).show();
                            onLogout.invoke();
                        }
                    }
                    return unit;
                }
            case 22:
                // Used when turning a collection into a string: an element that is the collection
                // itself prints as "(this Collection)" instead of recursing.
                return obj == (Collections3) this.receiver ? "(this Collection)" : String.valueOf(obj);
            case 23:
                {
                    Map owner = (Map) this.receiver;
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    Object key = entry.getKey();
                    // Formats one entry as key=value, and substitutes "(this Map)" wherever the
                    // key or value is the map itself. Example: key "a" with the map as its value
                    // gives "a=(this Map)".
                    String s = key == owner ? "(this Map)" : String.valueOf(key);
                    StringBuilder builder = new StringBuilder(s).append('=');
                    Object value = entry.getValue();
                    return builder.append(value != owner ? String.valueOf(value) : "(this Map)").toString();
                }
            case 24:
                {
                    ImageRequestHolder holder = (ImageRequestHolder) this.receiver;
                    Throwable t = (Throwable) obj;
                    // The pending request is dropped whatever the throwable is, including null.
                    holder.request = null;
                    return UnitValue.INSTANCE;
                }
            case 25:
                {
                    DownloadStateHolder holder = (DownloadStateHolder) this.receiver;
                    CameraGraph.Config component = (CameraGraph.Config) obj;
                    component.getClass();
                    ScopedSurface2 scoped = holder.scoped;
                    CameraOutput output;
                    // Graph creation and its closed check happen under the scoped surface's lock,
                    // so no graph is created once it is closed.
                    synchronized (scoped.lock) {
                        if (scoped.closed) {
                            throw new IllegalStateException("Check failed.");
                        }
                        Object unused = GraphId.counter;
                        AtomicCounter counter = GraphId.counter;
                        counter.getClass();
                        // Each graph gets a name from the shared counter: an incremented value of
                        // n yields "CameraGraph-n".
                        String s = "CameraGraph-" + AtomicCounter.counter.incrementAndGet(counter);
                        output = scoped.create(component, new GraphId(s));
                    }
                    return output;
                }
            default:
                {
                    List list = (List) this.receiver;
                    Throwable e = (Throwable) obj;
                    // Disposes every handle in list order. The throwable does not change which
                    // handles are disposed.
                    for (DisposableHandle holder : (List<DisposableHandle>) list) {
                        holder.dispose();
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
