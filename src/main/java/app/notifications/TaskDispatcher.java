/*
 * Packs thirty unrelated callbacks into one Function1: a byte kind, fixed at construction, picks
 * which body invoke runs, and two captured values, state and arg, feed that body together with the
 * single argument passed to invoke. Each body casts the captured values and the argument to the
 * types it expects, so a kind paired with the wrong objects fails with a ClassCastException when
 * invoked rather than when built. The bodies cover lazy-list setup, state updates, drag and scroll
 * deltas, placement, layer transforms, link styling and clipping, and grid constraints.
 */
package app.notifications;

import actions.StateAction;
import app.ui2.MathUtils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import animation.PulseAnimation;
import children.ChildPlacer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.reflect.Internals;
import continuations.Resumable;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import registry.DisposeHandle;
import effects.EffectEvent;
import effects.Registration;
import app.tasks.TaskHolder;
import effects.Waiter;
import app.errors.Errors;
import android.os.Handler;
import kotlin.jvm.functions.Function0;
import app.callback.BiCallback;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Rect;
import geometry.OffsetMath;
import gestures.DeltaAccumulator;
import androidx.compose.foundation.gestures.Orientation;
import gestures.DragConfig;
import gestures.DragDefaults;
import gestures.DragEvent;
import androidx.compose.foundation.gestures.DraggableNode;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import gestures.ScrollConfig;
import gestures.ScrollDispatcher;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider;
import androidx.compose.foundation.lazy.grid.GridItemSpan;
import host.ActionHost;
import layoutinfo.LayoutOwner;
import androidx.compose.foundation.lazy.LazyListScope;
import app.camera.quirks.ObserverEntry;
import app.camera.quirks.ObserverHost;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider;
import listeners.ListenerSet;
import app.measure.MeasureContext;
import androidx.compose.foundation.gestures.DragScope;
import modifiers.VerticalOffsetNode;
import modifiers.ViewTracker;
import app.camera.quirks.Observer;
import observers.ObserverListener;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.DelegatableNode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.compose.runtime.collection.MutableVector;
import kotlin.Unit;
import kotlin.Pair;
import saving.SaveEntry;
import saving.SaveRegistry;
import kotlinx.coroutines.android.HandlerContext;
import selection.SelectionController;
import selection.SelectionState;
import sizing.SlotBounds;
import slots.LayoutSlot;
import androidx.compose.ui.text.TextLayoutInput;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.coroutines.Task;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.Density;

public final class TaskDispatcher implements Function1 {

    /**
     * Selects the switch branch in invoke; values 0 to 28 have their own case and any other byte
     * runs the grid-constraints default.
     */
    public final byte kind;

    /**
     * First captured value; its type depends on kind, for example a MutableState for kind 1 or a
     * link range for kind 23.
     */
    public final Object state;

    /**
     * Second captured value, typed per kind; it may be null where the body checks for null, as
     * with the animation in kind 20.
     */
    public final Object arg;

    /**
     * Builds the link-style updater for kind 23: the range goes in state and the observer in arg,
     * whose interactionState is read on each call.
     */
    public TaskDispatcher(TextLinkScope highlighter, AnnotatedString.Range range, LinkStateInteractionSourceObserver styleState) {
        super();
        this.kind = 23;
        this.state = range;
        this.arg = styleState;
    }

    /**
     * The parameter is the per-call input, not the kind; each case casts it as it needs, and
     * several cases ignore it.
     */
    @Override
    public final Object invoke(Object kind) {
        byte kind2 = this.kind;
        // These locals are shared defaults: scale 1 is the unreversed sign in kind 6 and the
        // default scale in kind 20, minValue 0 is the default shift in kind 20 and the fallback
        // left edge in kind 24, index is a loop counter starting at 0, and result is a null
        // default for kinds 18, 23 and 24.
        float scale = 1.0F;
        Shape clipShape = null;
        SpanStyle pressedStyle = null;
        Object result = null;
        float minValue = 0.0F;
        int index = 0;
        Unit unit = Unit.INSTANCE;
        Object arg2 = this.arg;
        Object state2 = this.state;
        // Each kind runs a different captured body on its two captured values.
        switch (kind2) {
            // Adds four lazy-list items in fixed order, each with a distinct string key, each
            // rendering a SectionContent built from the same feed and callback but with section
            // codes 0 to 3.
            case 0: {
                NotificationFeed feed = (NotificationFeed) state2;
                Function1 callback2 = (Function1) arg2;
                LazyListScope scope = (LazyListScope) kind;
                SectionContent categories = new SectionContent(feed, callback2, (byte) 0);
                LazyListItems.item(scope, "notification-categories", null,
                        ComposableLambdaKt.composableLambdaInstance(1741818772, true, categories), 2, null);
                SectionContent systemInbox = new SectionContent(feed, callback2, (byte) 1);
                LazyListItems.item(scope, "notification-system-inbox", null,
                        ComposableLambdaKt.composableLambdaInstance(-16372469, true, systemInbox), 2, null);
                SectionContent activityInbox = new SectionContent(feed, callback2, (byte) 2);
                LazyListItems.item(scope, "notification-activity-inbox", null,
                        ComposableLambdaKt.composableLambdaInstance(-1634699060, true, activityInbox), 2, null);
                SectionContent mentionInbox = new SectionContent(feed, callback2, (byte) 3);
                LazyListItems.item(scope, "notification-mention-inbox", null,
                        ComposableLambdaKt.composableLambdaInstance(1041941645, true, mentionInbox), 2, null);
                return unit;
            }
            // The first flag is always cleared; the second is set to true only when the argument
            // is true and is otherwise left unchanged, so a false argument never resets it.
            case 1: {
                MutableState state = (MutableState) state2;
                MutableState arg = (MutableState) arg2;
                boolean bool = (Boolean) kind;
                state.setValue(Boolean.FALSE);
                if (bool) {
                    arg.setValue(Boolean.TRUE);
                }
                return unit;
            }
            // Invokes the callback once with an action over the expanded state, then returns a
            // DisposeAction with code 2 around the same callback for the caller to run on
            // disposal.
            case 2: {
                Function1 callback2 = (Function1) arg2;
                MutableState expanded = (MutableState) state2;
                callback2.invoke(new ValueAction(expanded, (byte) 0));
                return new DisposeAction(callback2, (byte) 2);
            }
            // A LoadedFeedState is rebuilt with the current item list when that list is non-null;
            // other states, or a null list, pass through to target unchanged.
            case 3: {
                State items = (MutableState) state2;
                MutableState target = (MutableState) arg2;
                FeedState feedState = (FeedState) kind;
                List value = (List) items.getValue();
                target.setValue(feedState instanceof LoadedFeedState && value != null
                        ? FeedStates.withItems((LoadedFeedState) feedState, value)
                        : feedState);
                return unit;
            }
            case 4: {
                // Removes this exact request from the queue's requests vector; a request that is
                // not present leaves the vector unchanged.
                BringIntoViewRequestPriorityQueue queue = (BringIntoViewRequestPriorityQueue) state2;
                ContentInViewNode.Request request = (ContentInViewNode.Request) arg2;
                ((MutableVector) Internals.get(queue, "requests")).remove(request);
                return unit;
            }
            case 5: {
                DragScope handler = (DragScope) state2;
                DraggableNode dragState = (DraggableNode) arg2;
                // The event's delta is a packed two-float offset, scaled by 1 through
                // PlacementBridge.times; the low 32 bits hold the vertical float's bits and the
                // high 32 bits the horizontal one, and the chosen float goes to the onDelta
                // callback of the handler's enclosing object.
                long scaled = PlacementBridge.times(1.0F, (Long) Internals.get(kind, "delta"));
                Orientation orientation = (Orientation) Internals.get(dragState, "orientation");
                DragConfig config = DragDefaults.DEFAULT;
                // Take the component that lies along the drag axis.
                float delta = Float.intBitsToFloat((int) (orientation == Orientation.Vertical
                        ? scaled & 0xffffffffL : scaled >> 32));
                ((Function1) Internals.get(Internals.get(handler, "this$0"), "onDelta")).invoke(delta);
                return unit;
            }
            case 6: {
                ScrollDispatcher dispatcher = (ScrollDispatcher) state2;
                ScrollConfig config = (ScrollConfig) arg2;
                DragEvent event = (DragEvent) kind;
                // A reversed event negates the delta; otherwise the sign is the shared 1.0
                // default.
                float sign = event.reversed ? -1.0F : scale;
                long delta = event.delta;
                // Component selector 1 is used for a horizontal axis and 2 for any other, and the
                // signed result is dispatched with a first argument of 1.
                dispatcher.dispatch(1,
                        OffsetMath.times(sign,
                        config.orientation == DragAxis.Horizontal ? OffsetMath.select(1, delta)
                        : OffsetMath.select(2, delta)));
                return unit;
            }
            case 7: {
                DeltaAccumulator accumulator = (DeltaAccumulator) state2;
                Function1 callback2 = (Function1) arg2;
                // The pending total is cleared before the callback runs, so anything added while
                // the callback executes stays for the next flush instead of being wiped; pending
                // 7.5 is passed as 7.5 and the field reads 0 during the call.
                float pending = accumulator.pending;
                accumulator.pending = 0.0F;
                callback2.invoke(pending);
                return unit;
            }
            case 8: {
                Density converter = (Density) state2;
                MutableState target = (MutableState) arg2;
                // Only the low 32 bits of the packed IntSize are used, which is its height; it is
                // converted to Dp through the density and stored in target.
                Object value = PlacementBridge.toDp(converter, (int) (((IntSize) kind).getPackedValue() & 0xffffffffL));
                target.setValue(value);
                return unit;
            }
            case 9: {
                BiCallback handler = (BiCallback) state2;
                LayoutOwner owner = (LayoutOwner) arg2;
                // Pairs the event's payload with the owner's value at the moment of this call, not
                // a value captured earlier.
                handler.accept(((EffectEvent) kind).payload, owner.current().value);
                return unit;
            }
            case 10: {
                State trigger = (MutableState) state2;
                ArrayList list = (ArrayList) arg2;
                Placeable.PlacementScope placement = (Placeable.PlacementScope) kind;
                ChildPlacer contentsSet = new ChildPlacer(list, (byte) 0);
                // The motion-frame flag is raised only around the child placement and lowered
                // straight after, so other placements in this scope see it false.
                Internals.set(placement, "motionFrameOfReferencePlacement", true);
                contentsSet.invoke(placement);
                Internals.set(placement, "motionFrameOfReferencePlacement", false);
                // The value is discarded; reading the state inside the placement block is what
                // lets Compose rerun placement when it changes.
                trigger.getValue();
                return unit;
            }
            case 11: {
                ObserverHost host = (ObserverHost) state2;
                ObserverEntry entry = (ObserverEntry) arg2;
                // Hands the captured entry to the host's removal callback; the incoming argument
                // is ignored.
                host.onRemove.invoke(entry);
                return unit;
            }
            case 12: {
                TaskHolder holder = (TaskHolder) state2;
                Waiter waiter = (Waiter) arg2;
                // Cancels any running task and resumes any suspended waiter with Unit, nulling
                // both fields afterwards, so a second call finds nothing to cancel or resume and
                // does nothing.
                Task task = holder.task;
                if (task != null) {
                    task.cancel();
                }
                holder.task = null;
                Resumable resumable = waiter.resumable;
                if (resumable != null) {
                    resumable.resume(unit);
                }
                waiter.resumable = null;
                return unit;
            }
            case 13: {
                Registration registration = (Registration) state2;
                // Registers the captured value, then returns a handle with code 0 holding both
                // objects so the caller can undo this registration on disposal.
                registration.registry.register(arg2);
                return new DisposeHandle(registration, arg2, (byte) 0);
            }
            case 14: {
                SaveRegistry registry = (SaveRegistry) state2;
                SaveEntry entry = (SaveEntry) arg2;
                Map map = (Map) kind;
                // Only builds and returns a Registration from the registry, the incoming map and
                // the entry; nothing is registered at this point.
                return new Registration(registry, map, entry);
            }
            case 15: {
                ActionHost host = (ActionHost) state2;
                MutableState target = (MutableState) arg2;
                // A fresh StateAction is built on each call and compared by reference; when it
                // differs, the host is invalidated so it picks up the new action, and the
                // DisposeAction with code 6 wraps the host for later cleanup.
                StateAction action = new StateAction(target, (byte) 7);
                if (host.action != action) {
                    host.action = action;
                    host.invalidate();
                }
                return new DisposeAction(host, (byte) 6);
            }
            case 16: {
                ListenerSet listeners = (ListenerSet) state2;
                Observer observer = (Observer) arg2;
                // The observer is wrapped in a new listener, and that same wrapper is kept in the
                // returned handle with code 1, so disposal can find the exact object added here.
                ObserverListener listener = new ObserverListener(observer, (byte) 0);
                listeners.add(listener);
                return new DisposeHandle(listeners, listener, (byte) 1);
            }
            case 17:
                // Passes the incoming list to the selection update together with the captured
                // state and controller.
                SelectionController.update((SelectionState) state2, (SelectionController) arg2, (List) kind);
                return unit;
            case 18: {
                HashMap map = (HashMap) state2;
                MeasureContext context = (MeasureContext) arg2;
                LayoutSlot slot = (LayoutSlot) kind;
                // Each slot needs bounds in the map: a missing entry goes to Errors.fail with the
                // message shown, and a present one measures the slot with its first and second
                // bounds and returns that result.
                Object entry = map.get(slot);
                if (entry != null) {
                    SlotBounds bounds = (SlotBounds) entry;
                    result = slot.measure(context, bounds.first, bounds.second);
                } else {
                    Errors.fail("Required value was null.");
                }
                return result;
            }
            case 19: {
                // Takes the pending runnable off the Handler behind the coroutine context;
                // removeCallbacks leaves the queue unchanged if the runnable is not queued.
                HandlerContext scheduler = (HandlerContext) state2;
                Runnable task = (Runnable) arg2;
                ((Handler) Internals.get(scheduler, "handler")).removeCallbacks(task);
                return unit;
            }
            case 20: {
                State pulse = (State) state2;
                PulseAnimation animation = (PulseAnimation) arg2;
                GraphicsLayerScope layer = (GraphicsLayerScope) kind;
                // The pulse adds a tenth per unit to the scale factor: a pulse of 0.5 gives 1.05,
                // and 0 gives exactly 1.
                float factor = ((Number) pulse.getValue()).floatValue() * 0.1F + 1.0F;
                if (animation != null) {
                    State scaleState = animation.scale;
                    if (scaleState != null) {
                        scale = ((Number) scaleState.getValue()).floatValue();
                    }
                }
                State stretchState;
                float stretch;
                if (animation != null && (stretchState = animation.stretch) != null) {
                    stretch = ((Number) stretchState.getValue()).floatValue();
                } else {
                    stretch = 0.0F;
                }
                // Stretch widens one axis and narrows the other: scale 1, stretch 0.2 and factor
                // 1.05 give scaleX 1.26 and scaleY 0.84. A null animation or null state falls back
                // to scale 1, stretch 0, rotation 0 and shift 0.
                layer.setScaleX((scale + stretch) * factor);
                layer.setScaleY((scale - stretch) * factor);
                State rotationState;
                float rotation;
                if (animation != null && (rotationState = animation.rotation) != null) {
                    rotation = ((Number) rotationState.getValue()).floatValue();
                } else {
                    rotation = 0.0F;
                }
                layer.setRotationZ(rotation);
                if (animation != null) {
                    State shiftState = animation.shift;
                    if (shiftState != null) {
                        minValue = ((Number) shiftState.getValue()).floatValue();
                    }
                }
                layer.setTranslationY(minValue);
                return unit;
            }
            case 21: {
                State alphaState = (State) state2;
                ImageBitmap image = (ImageBitmap) arg2;
                DrawScope draw = (DrawScope) kind;
                // Alpha is clamped to 0..1 first, so 1.4 draws at 1.0 and -0.2 becomes 0, which
                // skips the draw entirely.
                float percentage = MathUtils.clamp(((Number) alphaState.getValue()).floatValue(), 0.0F, 1.0F);
                if (percentage > 0.0F) {
                    PlacementBridge.drawImage(draw, image, percentage);
                }
                return unit;
            }
            case 22: {
                List list = (List) state2;
                Object source = arg2;
                Placeable.PlacementScope placement = (Placeable.PlacementScope) kind;
                // Measures the child spans through BasicTextKt, passing the source's
                // shouldMeasureLinks value; a null result places nothing.
                ArrayList spans = (ArrayList) Internals.callStatic("androidx.compose.foundation.text.BasicTextKt",
                        "measureWithTextRangeMeasureConstraints", list, Internals.get(source, "shouldMeasureLinks"));
                if (spans != null) {
                    int size = spans.size();
                    for (; index < size; index++) {
                        Pair pair = (Pair) spans.get(index);
                        Placeable item = (Placeable) pair.getFirst();
                        // Each pair holds a placeable and an optional position function that is
                        // evaluated only now, at placement time; a null function places the child
                        // at packed offset 0, the origin.
                        Function0 position = (Function0) pair.getSecond();
                        PlacementBridge.place(placement, item,
                                position != null ? ((IntOffset) position.invoke()).getPackedValue() : 0L);
                    }
                }
                return unit;
            }
            case 23: {
                AnnotatedString.Range range = (AnnotatedString.Range) state2;
                // Bit 1 of interactionState selects the focused style, bit 2 the hovered style and
                // bit 4 the pressed style; a value of 6 applies the hovered and pressed styles.
                MutableIntState interaction = (MutableIntState) Internals.get(arg2, "interactionState");
                Object drawState = kind;
                LinkAnnotation source = (LinkAnnotation) range.getItem();
                TextLinkStyles styles = source.getStyles();
                SpanStyle baseStyle;
                if (styles != null) {
                    baseStyle = styles.getStyle();
                } else {
                    baseStyle = null;
                }
                // Merge the base style with each style whose interaction flag is set.
                TextLinkStyles focused;
                SpanStyle merged;
                if ((interaction.getIntValue() & 1) != 0 && (focused = source.getStyles()) != null) {
                    merged = focused.getFocusedStyle();
                } else {
                    merged = null;
                }
                // SpanStyle.merge lets the argument's set fields win, so later layers override
                // earlier ones: pressed over hovered over focused over the base style.
                if (baseStyle != null) {
                    merged = baseStyle.merge(merged);
                }
                TextLinkStyles hovered;
                SpanStyle combined;
                if ((interaction.getIntValue() & 2) != 0 && (hovered = source.getStyles()) != null) {
                    combined = hovered.getHoveredStyle();
                } else {
                    combined = null;
                }
                if (merged != null) {
                    combined = merged.merge(combined);
                }
                if ((interaction.getIntValue() & 4) != 0) {
                    TextLinkStyles pressed = source.getStyles();
                    if (pressed != null) {
                        pressedStyle = pressed.getPressedStyle();
                        result = pressedStyle;
                    }
                }
                // When no earlier layer exists, the pressed style is used alone, or null if that
                // is unset too.
                Object style = combined != null ? combined.merge(pressedStyle) : result;
                Ref.BooleanRef box = new Ref.BooleanRef();
                // styledText is rebuilt from initialText on every call with only this range's
                // style replaced, so styles from an earlier interaction state do not accumulate.
                Internals.set(drawState, "styledText", ((AnnotatedString) Internals.get(drawState, "initialText")).mapAnnotations(
                        (Function1) Internals.create("androidx.compose.foundation.text.TextAnnotatorScope$replaceStyle$1", box, range, style)));
                return unit;
            }
            case 24: {
                TextLinkScope highlighter = (TextLinkScope) state2;
                AnnotatedString.Range range = (AnnotatedString.Range) arg2;
                GraphicsLayerScope layer = (GraphicsLayerScope) kind;
                AnnotatedString text = highlighter.getText$foundation();
                MutableState layoutState = (MutableState) Internals.get(highlighter, "textLayoutResult$delegate");
                TextLayoutResult layout = (TextLayoutResult) layoutState.getValue();
                TextLayoutInput input;
                AnnotatedString layoutText;
                if (layout != null && (input = layout.getLayoutInput()) != null) {
                    layoutText = input.getText();
                } else {
                    layoutText = null;
                }
                AndroidPath shape;
                TextLayoutResult current;
                AnnotatedString.Range found;
                // The clip is computed only when the stored layout was made for the scope's
                // current text and part of the link is visible; a stale or missing layout leaves
                // the layer unclipped.
                if (Intrinsics.areEqual(text, layoutText)
                        && (current = (TextLayoutResult) layoutState.getValue()) != null
                        && (found = (AnnotatedString.Range) Internals.call(highlighter, "calculateVisibleLinkRange", range, current)) != null) {
                    int end = found.getEnd();
                    int start = found.getStart();
                    shape = (AndroidPath) current.getPathForRange(start, end);
                    Rect firstBox = current.getBoundingBox(start);
                    int last = end - 1;
                    Rect lastBox = current.getBoundingBox(last);
                    // On a single line the path starts at the smaller left edge of the first and
                    // last character boxes; when the link wraps across lines, the left edge falls
                    // back to 0.
                    float left = current.getLineForOffset(start) == current.getLineForOffset(last)
                            ? Math.min(lastBox.getLeft(), firstBox.getLeft())
                            : minValue;
                    float top = firstBox.getTop();
                    // Negated (left, top) packed into one long, used to move the path to the origin.
                    long offset = ((long) Float.floatToRawIntBits(left) << 32
                            | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L;
                    // The path's matrix is created once and reset on later calls, so translations
                    // from earlier calls do not stack up.
                    Matrix matrix = (Matrix) Internals.get(shape, "mMatrix");
                    if (matrix == null) {
                        Internals.set(shape, "mMatrix", new Matrix());
                    } else {
                        matrix.reset();
                    }
                    Matrix translation = (Matrix) Internals.get(shape, "mMatrix");
                    // Left 12 and top 40 give a translation of (-12, -40), which moves the path's
                    // top-left corner to the layer origin.
                    translation.setTranslate(Float.intBitsToFloat((int) (offset >> 32)),
                            Float.intBitsToFloat((int) (offset & 0xffffffffL)));
                    Path path = shape.getInternalPath();
                    Matrix transform = (Matrix) Internals.get(shape, "mMatrix");
                    path.transform(transform);
                } else {
                    shape = null;
                }
                // The shape wraps the translated path, and the layer is clipped to it only when
                // one was built.
                if (shape != null) {
                    clipShape = (Shape) Internals.create("androidx.compose.foundation.text.TextLinkScope$shapeForRange$1$1", shape);
                    result = clipShape;
                }
                if (result != null) {
                    layer.setShape(clipShape);
                    layer.setClip(true);
                }
                return unit;
            }
            case 25: {
                List placed = (List) state2;
                List deferred = (List) arg2;
                Placeable.PlacementScope placement = (Placeable.PlacementScope) kind;
                // Pairs in the first list carry fixed offsets and are placed first; pairs in the
                // second carry position functions evaluated now, with a null function meaning the
                // origin. Either list may be null and is then skipped.
                if (placed != null) {
                    int size = placed.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        Pair pair = (Pair) placed.get(i1);
                        PlacementBridge.place(placement, (Placeable) pair.getFirst(),
                                ((IntOffset) pair.getSecond()).getPackedValue());
                    }
                }
                if (deferred != null) {
                    int size = deferred.size();
                    for (; index < size; index++) {
                        Pair pair = (Pair) deferred.get(index);
                        Placeable item = (Placeable) pair.getFirst();
                        Function0 position = (Function0) pair.getSecond();
                        PlacementBridge.place(placement, item,
                                position != null ? ((IntOffset) position.invoke()).getPackedValue() : 0L);
                    }
                }
                return unit;
            }
            case 26: {
                DelegatableNode node = (DelegatableNode) state2;
                Placeable item = (Placeable) arg2;
                Placeable.PlacementScope placement = (Placeable.PlacementScope) kind;
                // Both placement kinds round the node's y to pixels; rtlAware chooses
                // placeRelative, which mirrors x in right-to-left layouts, over place. This kind
                // always uses x 0.
                if ((Boolean) Internals.get(node, "rtlAware")) {
                    placement.placeRelative(item, PlacementBridge.roundToPx(node, 0.0F), PlacementBridge.roundToPx(node, (Float) Internals.get(node, "y")), 0.0F);
                } else {
                    placement.place(item, PlacementBridge.roundToPx(node, 0.0F), PlacementBridge.roundToPx(node, (Float) Internals.get(node, "y")), 0.0F);
                }
                return unit;
            }
            case 27: {
                DelegatableNode node = (DelegatableNode) state2;
                Placeable item = (Placeable) arg2;
                Placeable.PlacementScope placement = (Placeable.PlacementScope) kind;
                boolean rtlAware = (Boolean) Internals.get(node, "rtlAware");
                // Same as kind 26 but with the node's own x, so with rtlAware set in a
                // right-to-left layout an x of 8 counts from the right edge.
                float x = (Float) Internals.get(node, "x");
                if (rtlAware) {
                    placement.placeRelative(item, PlacementBridge.roundToPx(node, x), PlacementBridge.roundToPx(node, (Float) Internals.get(node, "y")), 0.0F);
                } else {
                    placement.place(item, PlacementBridge.roundToPx(node, x), PlacementBridge.roundToPx(node, (Float) Internals.get(node, "y")), 0.0F);
                }
                return unit;
            }
            case 28: {
                ViewTracker tracker = (ViewTracker) state2;
                View view = (View) arg2;
                // Attaches the view, then returns a handle with code 3 holding the tracker and the
                // view so disposal can undo the attach.
                tracker.attach(view);
                return new DisposeHandle(tracker, view, (byte) 3);
            }
            default: {
                LazyGridSpanLayoutProvider grid = (LazyGridSpanLayoutProvider) state2;
                LazyGridMeasuredLineProvider factory = (LazyGridMeasuredLineProvider) arg2;
                // Builds one constraints entry for each item of the given line: item indices count
                // up from the line's first item while the column offset grows by each span. First
                // item 10 with spans 1, 2, 1 yields (10, offset 0, span 1), (11, offset 1, span 2)
                // and (12, offset 3, span 1).
                LazyGridSpanLayoutProvider.LineConfiguration line = grid.getLineConfiguration((Integer) kind);
                int lineIndex = line.getFirstItemIndex();
                List spans;
                ArrayList list = new ArrayList<>((spans = line.getSpans()).size());
                int size = spans.size();
                int offset = 0;
                for (; index < size; index++) {
                    // The span width is the low 32 bits of the GridItemSpan's packed value.
                    int span = (int) (long) (Long) Internals.get((GridItemSpan) spans.get(index), "packedValue");
                    Integer key = lineIndex;
                    long constraints = (Long) Internals.call(factory, "childConstraints-JhjzzOo$foundation_release", offset, span);
                    // The raw constraints long is boxed into a Constraints object before it is
                    // paired with the item index.
                    Object position = Internals.callStatic("androidx.compose.ui.unit.Constraints", "box-impl", constraints);
                    list.add(new Pair(key, position));
                    lineIndex++;
                    offset += span;
                }
                return list;
            }
        }
    }

    /**
     * Builds kind 2: navigateBack becomes arg and expanded becomes state.
     */
    public TaskDispatcher(Function1 navigateBack, MutableState expanded) {
        super();
        this.kind = 2;
        this.arg = navigateBack;
        this.state = expanded;
    }

    /**
     * The first argument is stored in state and the second in arg, whatever the parameter names
     * say, and ordinal becomes kind.
     */
    public TaskDispatcher(Object arg, Object state, byte ordinal) {
        super();
        this.kind = ordinal;
        this.state = arg;
        this.arg = state;
    }
}
