/*
 * Implements one-argument callbacks for camera preview, media, list/grid scrolling, pager, drawing
 * and cleanup code, choosing the behaviour by the kind byte given at construction. Each kind casts
 * the stored target and the argument to the types that branch expects, so the two must match or
 * invoke throws ClassCastException. Most branches act on the target and return the shared unit
 * value. Others return a new object or a number. The two scroll branches reproduce the lazy list
 * and lazy grid drag handling through reflection on private state.
 */
package app.camera.dispatch;

import callbacks.IndexedCallback;

import app.ui3.ListFactory;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.HandlerThread;
import android.view.Surface;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchScope;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Remeasurement;
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction;
import app.reflect.Internals;

/**
 * Single-argument function whose behaviour is selected by {@code kind}; {@code target} is the captured receiver.
 */
public final class DispatchFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke. Kinds 0 to 28 have their own cases and any other value falls
     * to the surface-texture release branch.
     */
    public final byte kind;
    /**
     * Receiver captured at construction. Its required type depends on kind, and for kind 11 and
     * kind 20 it may be null.
     */
    public final Object target;

    public DispatchFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts by reading the shared defaults below. fallbackOne is 1 and amount is 0, which is the
     * scroll result when nothing is consumed, the pager step fallback and the translation default.
     * defaultAccept is the filter answer when no filter exists.
     */
    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        float fallbackOne = 1.0F;
        LazyListMeasureResult layoutResult = null;
        LazyGridMeasureResult gridLayout = null;
        float amount = 0.0F;
        boolean defaultAccept = true;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    preview.PreviewController controller = (preview.PreviewController) target;
                    controller.refresh();
                    return app.result.UnitValue.INSTANCE;
                }
            case 1:
                {
                    Transformer transformer = (Transformer) target;
                    geometry.PackedOffset offset = (geometry.PackedOffset) o;
                    long transformed = transformer.transform(transformer.origin, offset.packedValue, transformer.bounds);
                    return new geometry.PackedOffset(transformed);
                }
            case 2:
                {
                    app.chat2.MediaPreview mediaPreview = (app.chat2.MediaPreview) target;
                    Context context = (Context) o;
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setContentDescription("查看图片");
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(0);
                    // Fourteen density-independent units converted to pixels, so at density 3 the
                    // corner radius is 42 px.
                    drawable.setCornerRadius(14.0F * imageView.getResources().getDisplayMetrics().density);
                    imageView.setBackground(drawable);
                    // Clips the loaded image to the transparent rounded background, so the picture
                    // itself gets rounded corners.
                    imageView.setClipToOutline(true);
                    com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(imageView);
                    File file = mediaPreview.file;
                    imageloading.ImageRequestBuilder.wrap(requests.as(Drawable.class).load(file)).withDefaults()
                            .cacheStrategy(imagecache.CacheStrategy.PREVIEW).into(imageView);
                    return imageView;
                }
            case 3:
                {
                    // Ignores the argument and always hands back the captured object.
                    return target;
                }
            case 4:
                {
                    scrolling.ItemFactory factory = (scrolling.ItemFactory) target;
                    return factory.itemAt((Integer) o, factory.source);
                }
            case 5:
                {
                    LazyListState scrollState = (LazyListState) target;
                    float delta = -(Float) o;
                    // Scrolling is refused in a direction the list cannot move. A negative delta
                    // needs canScrollForward and a positive one needs canScrollBackward. When
                    // refused, amount stays 0 and the branch reports nothing consumed.
                    if ((!(delta < 0.0F) || scrollState.getCanScrollForward()) && (!(delta > 0.0F) || scrollState.getCanScrollBackward())) {
                        // A drag may only start once earlier pending scroll is at most half a
                        // pixel, otherwise this throws IllegalStateException.
                        if (!(Math.abs(scrollState.getScrollToBeConsumed$foundation()) <= 0.5F)) {
                            androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalStateException("entered drag with non-zero pending scroll");
                        }
                        Internals.set(scrollState, "executeRequestsInHighPriorityMode", true);
                        Internals.set(scrollState, "scrollToBeConsumed", scrollState.getScrollToBeConsumed$foundation() + delta);
                        // Only whole-pixel work is attempted. A pending value within half a pixel
                        // of zero is left for a later call.
                        if (Math.abs(scrollState.getScrollToBeConsumed$foundation()) > 0.5F) {
                            float pending = scrollState.getScrollToBeConsumed$foundation();
                            int rounded = Math.round(pending);
                            // Tries to shift the current layout by the rounded pixels without
                            // measuring again. For a pending value of -3.4 that is -3.
                            LazyListMeasureResult shifted = ((LazyListMeasureResult) ((MutableState) Internals.get(scrollState, "layoutInfoState")).getValue())
                                    .copyWithScrollDeltaWithoutRemeasure(rounded, !scrollState.getHasLookaheadOccurred$foundation());
                            // layoutResult ends up non-null only when the main shift succeeds and,
                            // if an approach layout exists, that shift succeeds too. Any failed
                            // shift leads to the forced remeasure below.
                            if (shifted != null) {
                                LazyListMeasureResult approach = scrollState.getApproachLayoutInfo$foundation();
                                if (approach != null) {
                                    LazyListMeasureResult shiftedApproach = approach.copyWithScrollDeltaWithoutRemeasure(rounded, true);
                                    if (shiftedApproach != null) {
                                        Internals.set(scrollState, "approachLayoutInfo", shiftedApproach);
                                        layoutResult = shifted;
                                    }
                                } else {
                                    layoutResult = shifted;
                                }
                            } else {
                                layoutResult = shifted;
                            }
                            if (layoutResult != null) {
                                scrollState.applyMeasureResult$foundation(layoutResult, scrollState.getHasLookaheadOccurred$foundation(), true);
                                ((MutableState) Internals.get(scrollState, "placementScopeInvalidator")).setValue(kotlin.Unit.INSTANCE);
                                // Reports to prefetch how much of the pending scroll the applied
                                // layout consumed, measured as the drop in scrollToBeConsumed.
                                Internals.call(scrollState, "notifyPrefetchOnScroll", pending - scrollState.getScrollToBeConsumed$foundation(), layoutResult);
                            } else {
                                Remeasurement remeasurement = scrollState.getRemeasurement$foundation();
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure();
                                }
                                Internals.call(scrollState, "notifyPrefetchOnScroll", pending - scrollState.getScrollToBeConsumed$foundation(), scrollState.getLayoutInfo());
                            }
                        }
                        // Any leftover above half a pixel is removed from the reported amount and
                        // cleared. A delta of -10 with 4 still pending becomes -6 consumed.
                        if (!(Math.abs(scrollState.getScrollToBeConsumed$foundation()) <= 0.5F)) {
                            delta -= scrollState.getScrollToBeConsumed$foundation();
                            Internals.set(scrollState, "scrollToBeConsumed", 0.0F);
                        }
                        amount = delta;
                    }
                    // Negates back to the caller's sign, so an argument of 10 that is fully
                    // consumed returns 10.
                    return -amount;
                }
            case 6:
                {
                    pipeline.Pipeline stagePipeline = (pipeline.Pipeline) target;
                    pipeline.PipelineRequest request = (pipeline.PipelineRequest) o;
                    pipeline.Stage stage = request.stage;
                    int start = request.start;
                    int end = request.end;
                    Object payload = request.payload;
                    // Resubmits the request with its first field set to null and every other field
                    // copied, then returns only the output of the result.
                    return stagePipeline.process(new pipeline.PipelineRequest(null, stage, start, end, payload)).output;
                }
            case 7:
                {
                    pager.PagerScrollHandler scrollHandler = (pager.PagerScrollHandler) target;
                    float floatValue = (Float) o;
                    pager.PagerModel model = scrollHandler.model;
                    // Converts the distance into whole pages, and a page size of 0 gives 0 steps.
                    // With a page size of 300 and a value of 650, 2.17 rounds to 2, so page 4
                    // targets page 6 before coerced to the model's allowed range.
                    int steps = mathutil.Rounding.roundToInt(model.pageSize() != 0 ? floatValue / model.pageSize() : amount);
                    int targetPage = model.coercePage(model.currentPage() + steps);
                    model.pendingPage.setIntValue(targetPage);
                    return app.result.UnitValue.INSTANCE;
                }
            case 8:
                {
                    flow.FlowFanout fanout = (flow.FlowFanout) target;
                    // All entry access happens under the fanout lock, so the lazy creation below
                    // and dispatch are not interleaved with other holders of that lock.
                    synchronized (fanout.lock) {
                        flow.FanoutEntry entry = fanout.entry;
                        Object key = entry.key;
                        int index = entry.index;
                        containers.SubscriberSet subscribers = entry.subscribers;
                        // Creates the subscriber set on first use and stores it both on the entry
                        // and in the registry under the entry's key, so later calls reuse it.
                        if (subscribers == null) {
                            subscribers = new containers.SubscriberSet();
                            entry.subscribers = subscribers;
                            entry.registry.put(key, subscribers);
                        }
                        entry.dispatch(o, index, key, subscribers);
                    }
                    return app.result.UnitValue.INSTANCE;
                }
            case 9:
                {
                    shapes.LinearGradientStyle gradient = (shapes.LinearGradientStyle) target;
                    return new IndexedCallback(gradient, (byte) 3);
                }
            case 10:
                {
                    shapes.PathStyle pathStyle = (shapes.PathStyle) target;
                    return new IndexedCallback(pathStyle, (byte) 5);
                }
            case 11:
                {
                    filters.Filter filter = (filters.Filter) target;
                    // A missing filter accepts every value.
                    return filter != null ? filter.accepts(o) : defaultAccept;
                }
            case 12:
                {
                    kotlin.jvm.internal.Ref.ObjectRef holder = (kotlin.jvm.internal.Ref.ObjectRef) target;
                    androidx.compose.ui.node.TraversableNode node = (androidx.compose.ui.node.TraversableNode) o;
                    shapes.ShapeElement element = ((shapes.ShapeNode) node).element;
                    List elements = (List) holder.element;
                    // Reuses the list built by earlier visits, or starts a one-element mutable
                    // list on the first visit.
                    if (elements != null) {
                        elements.add(element);
                    } else {
                        elements = ListFactory.mutableListOf(new shapes.ShapeElement[]{element});
                    }
                    holder.element = elements;
                    // Skipping the subtree means shape nodes nested under a collected node are
                    // never added, while traversal continues with sibling nodes.
                    return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal;
                }
            case 13:
                ((queues.EventQueue) ((animation.TransformAnimator) target).pendingEvents).addLast(o);
                return app.result.UnitValue.INSTANCE;
            case 14:
                ((queues.EventQueue) ((EventSource) target).events).addLast(o);
                return app.result.UnitValue.INSTANCE;
            case 15:
                results.ResultHandler.deliver((results.ResultHandler) target, (List) o);
                return app.result.UnitValue.INSTANCE;
            case 16:
                {
                    render.FrameSource frameSource = (render.FrameSource) target;
                    return frameSource.next();
                }
            case 17:
                {
                    entries.Owner owner = (entries.Owner) target;
                    entries.EntryState entryState = (entries.EntryState) o;
                    entries.Entry entry = (entries.Entry) entryState.entry;
                    // A primary entry with no owner is copied with the captured owner and returned
                    // at once, so the secondary check only runs for other entries.
                    if (entry instanceof entries.PrimaryEntry) {
                        entries.PrimaryEntry primary = (entries.PrimaryEntry) entry;
                        if (primary.owner == null) {
                            String name = primary.name;
                            metadata.Attributes attributes = primary.attributes;
                            return entries.EntryState.copy(entryState, new entries.PrimaryEntry(name, owner, attributes), 0, 14);
                        }
                    }
                    if (entry instanceof entries.SecondaryEntry) {
                        entries.SecondaryEntry secondary = (entries.SecondaryEntry) entry;
                        if (secondary.owner == null) {
                            String name = secondary.name;
                            metadata.Attributes attributes = secondary.attributes;
                            entryState = entries.EntryState.copy(entryState, new entries.SecondaryEntry(name, owner, attributes), 0, 14);
                        }
                    }
                    // Entries that already have an owner, or are of neither kind, come back
                    // unchanged.
                    return entryState;
                }
            case 18:
                return ((refs.IndexedSource) target).get((Integer) o);
            case 19:
                {
                    HandlerThread thread = (HandlerThread) target;
                    // Ends the handler thread's looper, so messages posted afterwards are not
                    // handled.
                    thread.quit();
                    return app.result.UnitValue.INSTANCE;
                }
            case 20:
                {
                    animation.TransformAnimator animator = (animation.TransformAnimator) target;
                    layers.LayerScope scope = (layers.LayerScope) o;
                    float floatValue;
                    observables.ObservableValue baseScale;
                    // Each animated value is read only when both the animator and that value
                    // exist. Base scale defaults to 1, and scale delta, rotation and translation
                    // default to 0.
                    if (animator != null && (baseScale = (observables.ObservableValue) animator.baseScale) != null) {
                        floatValue = ((Number) baseScale.getValue()).floatValue();
                    } else {
                        floatValue = 1.0F;
                    }
                    float floatValue1;
                    observables.ObservableValue scaleDelta;
                    if (animator != null && (scaleDelta = (observables.ObservableValue) animator.scaleDelta) != null) {
                        floatValue1 = ((Number) scaleDelta.getValue()).floatValue();
                    } else {
                        floatValue1 = 0.0F;
                    }
                    // Horizontal scale grows by the delta while vertical scale shrinks by it. A
                    // base of 1 with a delta of 0.2 gives scaleX 1.2 and scaleY 0.8.
                    scope.setScaleX(floatValue + floatValue1);
                    if (animator != null) {
                        observables.ObservableValue baseScale2 = (observables.ObservableValue) animator.baseScale;
                        if (baseScale2 != null) {
                            fallbackOne = ((Number) baseScale2.getValue()).floatValue();
                        }
                    }
                    float floatValue2;
                    observables.ObservableValue scaleDelta2;
                    if (animator != null && (scaleDelta2 = (observables.ObservableValue) animator.scaleDelta) != null) {
                        floatValue2 = ((Number) scaleDelta2.getValue()).floatValue();
                    } else {
                        floatValue2 = 0.0F;
                    }
                    scope.setScaleY(fallbackOne - floatValue2);
                    float floatValue3;
                    observables.ObservableValue rotation;
                    if (animator != null && (rotation = (observables.ObservableValue) animator.rotation) != null) {
                        floatValue3 = ((Number) rotation.getValue()).floatValue();
                    } else {
                        floatValue3 = 0.0F;
                    }
                    scope.setRotation(floatValue3);
                    if (animator != null) {
                        observables.ObservableValue translation = (observables.ObservableValue) animator.translation;
                        if (translation != null) {
                            amount = ((Number) translation.getValue()).floatValue();
                        }
                    }
                    scope.setTranslation(amount);
                    return app.result.UnitValue.INSTANCE;
                }
            case 21:
                {
                    preview.SizeTracker tracker = (preview.SizeTracker) target;
                    androidx.compose.ui.unit.IntSize size = (androidx.compose.ui.unit.IntSize) o;
                    // The upper 32 bits of the packed size hold the width and the lower 32 bits
                    // hold the height.
                    float width = (int) (size.getPackedValue() >> 32);
                    float clampedWidth = width < 1.0F ? 1.0F : width;
                    tracker.width.setFloatValue(clampedWidth);
                    float height = (int) (size.getPackedValue() & 0xffffffffL);
                    // The height gets the same lower bound of 1 as the width, because fallbackOne
                    // is still 1 here. A zero height is stored as 1.
                    float clampedHeight = !(height < 1.0F) ? height : fallbackOne;
                    tracker.height.setFloatValue(clampedHeight);
                    return app.result.UnitValue.INSTANCE;
                }
            case 22:
                ((androidx.compose.runtime.MutableIntState) target).setIntValue((int) (((androidx.compose.ui.unit.IntSize) o).getPackedValue() >> 32));
                return app.result.UnitValue.INSTANCE;
            case 23:
                {
                    app.picker.EditTextDialog dialog = (app.picker.EditTextDialog) target;
                    boolean booleanValue = (Boolean) o;
                    // Acts only while a save is in progress. The flag is cleared either way, and
                    // the dialog closes only when the argument is true.
                    if (dialog.saving) {
                        dialog.setSaving(false);
                        if (booleanValue) {
                            dialog.dismiss();
                        }
                    }
                    return app.result.UnitValue.INSTANCE;
                }
            case 24:
                {
                    picker.ImagePicker imagePicker = (picker.ImagePicker) target;
                    // Ends the picker with no result.
                    imagePicker.finish(null);
                    return app.result.UnitValue.INSTANCE;
                }
            case 25:
                return ((grid.GridItemProvider) target).itemAt((Integer) o);
            case 26:
                {
                    LazyGridState gridState = (LazyGridState) target;
                    // Prefetch scope, strategy and the enabled flag are read before the scroll
                    // changes any state, and are used only after a shift or remeasure.
                    LazyGridPrefetchScope prefetchScope = (LazyGridPrefetchScope) Internals.get(gridState, "prefetchScope");
                    LazyGridPrefetchStrategy prefetchStrategy = gridState.getPrefetchStrategy$foundation();
                    boolean prefetchEnabled = gridState.getPrefetchingEnabled$foundation();
                    float delta = -(Float) o;
                    // Follows the same refusal, half-pixel and leftover rules as the list branch,
                    // so a refused direction returns zero consumed.
                    if ((!(delta < 0.0F) || gridState.getCanScrollForward()) && (!(delta > 0.0F) || gridState.getCanScrollBackward())) {
                        if (!(Math.abs(gridState.getScrollToBeConsumed$foundation()) <= 0.5F)) {
                            androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalStateException("entered drag with non-zero pending scroll");
                        }
                        Internals.set(gridState, "scrollToBeConsumed", gridState.getScrollToBeConsumed$foundation() + delta);
                        if (Math.abs(gridState.getScrollToBeConsumed$foundation()) > 0.5F) {
                            float pending = gridState.getScrollToBeConsumed$foundation();
                            int rounded = Math.round(pending);
                            LazyGridMeasureResult shifted = ((LazyGridMeasureResult) ((MutableState) Internals.get(gridState, "layoutInfoState")).getValue())
                                    .copyWithScrollDeltaWithoutRemeasure(rounded, !gridState.getHasLookaheadOccurred$foundation());
                            if (shifted != null) {
                                LazyGridMeasureResult approach = gridState.getApproachLayoutInfo$foundation();
                                if (approach != null) {
                                    LazyGridMeasureResult shiftedApproach = approach.copyWithScrollDeltaWithoutRemeasure(rounded, true);
                                    // The main shift is used only when the approach layout, if
                                    // present, also shifts. Otherwise gridLayout stays null and
                                    // the grid is remeasured.
                                    if (shiftedApproach != null) {
                                        Internals.set(gridState, "approachLayoutInfo", shiftedApproach);
                                        gridLayout = shifted;
                                    }
                                } else {
                                    gridLayout = shifted;
                                }
                            } else {
                                gridLayout = shifted;
                            }
                            if (gridLayout != null) {
                                gridState.applyMeasureResult$foundation(gridLayout, gridState.getHasLookaheadOccurred$foundation(), true);
                                ((MutableState) Internals.get(gridState, "placementScopeInvalidator")).setValue(kotlin.Unit.INSTANCE);
                                float consumed = pending - gridState.getScrollToBeConsumed$foundation();
                                // Prefetch is told about the consumed distance only when
                                // prefetching is enabled, on both the shifted and remeasured
                                // paths.
                                if (prefetchEnabled) {
                                    prefetchStrategy.onScroll(prefetchScope, consumed, gridLayout);
                                }
                            } else {
                                Remeasurement remeasurement = gridState.getRemeasurement$foundation();
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure();
                                }
                                float consumed = pending - gridState.getScrollToBeConsumed$foundation();
                                androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo current = gridState.getLayoutInfo();
                                if (prefetchEnabled) {
                                    prefetchStrategy.onScroll(prefetchScope, consumed, current);
                                }
                            }
                        }
                        if (!(Math.abs(gridState.getScrollToBeConsumed$foundation()) <= 0.5F)) {
                            delta -= gridState.getScrollToBeConsumed$foundation();
                            Internals.set(gridState, "scrollToBeConsumed", 0.0F);
                        }
                        amount = delta;
                    }
                    return -amount;
                }
            case 27:
                {
                    LazyGridPrefetchStrategy gridSpec = (LazyGridPrefetchStrategy) target;
                    List list = (List) o;
                    // Rebuilds grid scroll state from a two-element list. Element 0 is the first
                    // visible item index and element 1 is its scroll offset, and the captured
                    // strategy is passed as the prefetch strategy.
                    return new LazyGridState(((Number) list.get(0)).intValue(),
                            ((Number) list.get(1)).intValue(), gridSpec);
                }
            case 28:
                {
                    render.SurfaceSession session = (render.SurfaceSession) target;
                    ((Surface) o).release();
                    session.close();
                    return app.result.UnitValue.INSTANCE;
                }
            default:
                {
                    // Any kind without its own case lands here, so its target must be a
                    // SurfaceTexture and its argument a Surface. The surface is released before
                    // the texture.
                    SurfaceTexture texture = (SurfaceTexture) target;
                    ((Surface) o).release();
                    texture.release();
                    return app.result.UnitValue.INSTANCE;
                }
        }
    }

    /**
     * Builds the same function as the two-argument constructor. The middle argument is not stored.
     */
    public DispatchFunction(Object target, Object unused, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
