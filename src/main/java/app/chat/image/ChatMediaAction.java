/*
 * Packs one coroutine body per label value from 0 to 14, plus a default body, into a single
 * suspend lambda. The bodies read a picked chat image into memory under a size cap, drain a
 * pruning queue, sync dialog and toolbar UI state, show a pending toast, attach a lifecycle scope,
 * notify media listeners, release a player, list cameras, check frame rates, and push capture-mode
 * and 3A settings to a camera session. `invoke` asks `create` for a fresh copy with the same
 * label, receiver and payload, then runs `invokeSuspend` on that copy with `Unit`. Each branch
 * casts receiver and payload to the types `create` used for its label.
 */
package app.chat.image;

import app.camera.quirks.RangeBuilder;
import androidx.camera.core.CameraControl.OperationCanceledException;
import app.camera.quirks.CaptureSpec;
import camera.ErrorRoute;

import app.vote.VotePresenter;
import app.vote.PhotoEvent;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.Deferred;
import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.Job;
import app.flow.FlowDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.ui2.ThrowableUtil;
import app.ui2.Closeables;

import app.pipeline.AppDraft;
import app.delay.ValueTask;
import androidx.media3.common.Player;
import app.delay.MediaRequestListener;
import androidx.media3.ui.PlayerView;
import app.delay.MediaRequestListener;

import androidx.compose.animation.core.MutableTransitionState;

import app.callbacks2.SessionProcessor;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArrayDeque;

import app.camera.ids.StreamConfig;
import androidx.camera.core.CameraIdentifier;

import app.camera.control.SubmitMode;
import app.http.PostTextStyle;
import app.camera.control.RequestOptions;
import app.camera.control.ControlSession;
import app.camera.control.FocusController;

import app.adapter.UiEventConsumer;
import androidx.camera.camera2.pipe.core.PruningProcessingQueue;
import androidx.camera.core.CameraIdentifier;
import app.camera.metadata.DeviceMetadata;
import app.camera.metadata.MediaRequest;
import app.camera.modes.CameraModes;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelResult;
import app.reflect.Internals;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.largetitle.DialogButtonModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.handlers.CompletionDispatcher;
import app.lens.EquipmentLens;
import Logs.Logger2;
import app.presence.ChatStateProvider;
import app.refresh.RefreshHolder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.toolbar.ToolbarItem;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class ChatMediaAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in `create`, `invoke` and `invokeSuspend`, and `create` copies it
     * unchanged. Any value outside 0 to 14 falls to the default branch, which `create` rebuilds
     * with label 15.
     */
    public final byte label;
    /**
     * Not final because `create` assigns it after construction for labels 1 and 6. For those
     * labels it holds the object passed to `create`, not a value captured up front.
     */
    public Object receiver;
    /**
     * Second captured value, whose type depends on the label: for example the `PendingImage` for
     * label 0 or the `FocusController` for label 13.
     */
    public final Object payload;

    /**
     * Continuation-first form, which `create` uses for labels 13 and 14. The arity 2 given to the
     * superclass matches the two arguments `invoke` accepts.
     */
    public ChatMediaAction(Continuation continuation, Object object, Object object2, byte b) {
        super(2, continuation);
        label = b;
        receiver = object;
        payload = object2;
    }

    /**
     * Leaves receiver null; `create` fills it in straight away for labels 1 and 6.
     */
    public ChatMediaAction(Object object, Continuation continuation, byte b) {
        super(2, continuation);
        this.label = b;
        this.payload = object;
    }

    /**
     * General form, which `create` uses for most labels.
     */
    public ChatMediaAction(Object object, Object object2, Continuation continuation, byte b) {
        super(2, continuation);
        this.label = b;
        this.receiver = object;
        this.payload = object2;
    }

    /**
     * Builds a new instance for one run and re-casts receiver and payload to the label's expected
     * types, so a value of the wrong type fails here with a `ClassCastException`. For labels 1 and
     * 6 the object argument becomes the new receiver, so the queued item or the calling scope
     * reaches `invokeSuspend`.
     */
    @Override
    public final Continuation create(Object object, Continuation continuation) {
        byte b = this.label;
        Object object2 = this.payload;
        switch (b) {
            case 0:
                return new ChatMediaAction((ChatActivity) this.receiver, (PendingImage) object2, continuation, (byte) 0);
            case 1:
                ChatMediaAction chatMediaAction = new ChatMediaAction((PruningProcessingQueue) object2, continuation, (byte) 1);
                chatMediaAction.receiver = object;
                return chatMediaAction;
            case 2:
                return new ChatMediaAction((DialogButtonModel) this.receiver, (MutableState) object2, continuation, (byte) 2);
            case 3:
                return new ChatMediaAction((UiEventConsumer) this.receiver, (VotePresenter) object2, continuation, (byte) 3);
            case 4:
                return new ChatMediaAction((VotePresenter) this.receiver, (Context) object2, continuation, (byte) 4);
            case 5:
                return new ChatMediaAction((MutableTransitionState) this.receiver, (ToolbarItem) object2, continuation, (byte) 5);
            case 6:
                ChatMediaAction chatMediaAction2 = new ChatMediaAction((LifecycleCoroutineScopeImpl) object2, continuation, (byte) 6);
                chatMediaAction2.receiver = object;
                return chatMediaAction2;
            case 7:
                return new ChatMediaAction((MediaRequestListener) this.receiver, (MediaRequest) object2, continuation, (byte) 7);
            case 8:
                return new ChatMediaAction((ValueTask) this.receiver, (MediaRequest) object2, continuation, (byte) 8);
            case 9:
                return new ChatMediaAction((Player) this.receiver, (PlayerView) object2, continuation, (byte) 9);
            case 10:
                return new ChatMediaAction((AppDraft) this.receiver, (String) object2, continuation, (byte) 10);
            case 11:
                return new ChatMediaAction((ChatStateProvider) this.receiver, (RefreshHolder) object2, continuation, (byte) 11);
            case 12:
                return new ChatMediaAction((PostTextStyle) this.receiver, (List) object2, continuation, (byte) 12);
            case 13:
                return new ChatMediaAction(continuation, (Set) this.receiver, (FocusController) object2, (byte) 13);
            case 14:
                return new ChatMediaAction(continuation, (FocusController) this.receiver, (EquipmentLens) object2, (byte) 14);
            default:
                return new ChatMediaAction((SessionProcessor) this.receiver, (ErrorRoute) object2, continuation, (byte) 15);
        }
    }

    /**
     * Each call runs a fresh instance from `create`, so fields set during one run never carry into
     * the next. Labels 0, 10 and 12 return the body's value: the image bytes, the draft load
     * result, or a `Boolean`. All other labels discard the value and return `Unit`.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        byte b = this.label;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                return ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            case 1:
                ((ChatMediaAction) create(object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 3:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 4:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 5:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 6:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 7:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 8:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 9:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 10:
                return ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            case 11:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 12:
                return ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            case 13:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            case 14:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            default:
                ((ChatMediaAction) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Runs the body chosen by label, passing the resumed value to `ThrowableUtil.throwIfFailure`
     * before the real work. Label 11 reads its fields before that call. Any `Throwable`, checked
     * or not, leaves through `rethrow` unchanged.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        try {
            byte b = this.label;
            // `flag` starts at 1 and is reused: label 12 turns it into its true result, label 13
            // clears it when the capture mode is unchanged, and label 14 uses it as the AWB auto
            // value.
            int flag = 1;
            Integer boxed = null;
            Object result = null;
            int index = 0;
            switch (b) {
                case 0:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        Context context = (ChatActivity) this.receiver;
                        Uri uri = ((PendingImage) this.payload).uri;
                        ExecutorService executorService = ChatActivity.EXECUTOR;
                        // `openInputStream` can return null; in that case this branch logs and
                        // returns null instead of throwing.
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        if (stream != null) {
                            try {
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                // Reads in 8 KB chunks until `read` returns -1 at end of stream.
                                byte[] chunk = new byte[8192];
                                while (true) {
                                    int read = stream.read(chunk);
                                    if (read >= 0) {
                                        // The cap is 10 × 1024 × 1024 = 10485760 bytes and is
                                        // checked before writing, so an image of exactly that size
                                        // passes. With 10485000 bytes already buffered, an
                                        // 8192-byte chunk gives 10493192 and throws an
                                        // `IOException`.
                                        if (buffer.size() + read > 10485760) {
                                            throw new IOException("私信图片不能超过 10 MB");
                                        }
                                        buffer.write(chunk, 0, read);
                                        continue;
                                    }
                                    result = buffer.toByteArray();
                                    break;
                                }
                            } catch (Throwable e) {
                                // On any failure the stream is closed through
                                // `Closeables.closeSafely` together with the original error, and
                                // that error propagates. The plain `close` below only runs after a
                                // complete read.
                                try {
                                    throw e;
                                } finally {
                                    Closeables.closeSafely(stream, e);
                                }
                            }
                            stream.close();
                        } else {
                            Logger2.log("无法读取选中的图片");
                        }
                        // The result is the whole image as a byte array, or null when no stream
                        // could be opened.
                        return result;
                    }
                case 1:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        // `receiver` is the item that `create` received as its object argument.
                        Object item = this.receiver;
                        PruningProcessingQueue request = (PruningProcessingQueue) this.payload;
                        // The queue, the channel and the prune function are looked up through
                        // `Internals` by name strings, not by direct field access.
                        ArrayDeque pruned = (ArrayDeque) Internals.get(request, "queue");
                        // The item passed to invoke goes in first, followed by whatever is already
                        // waiting in the channel, so arrival order is kept. The loop stops at the
                        // first failed ChannelResult and never waits for more.
                        pruned.addLast(item);
                        Channel queue = (Channel) Internals.get(request, "channel");
                        // Drain everything already waiting so only the latest items are processed
                        for (Object next = Internals.call(queue, "tryReceive-PtdJZtk"); !(next instanceof ChannelResult.Failed); next = Internals.call(queue, "tryReceive-PtdJZtk")) {
                            Internals.callStatic("kotlinx.coroutines.channels.ChannelResult", "getOrThrow-impl", next);
                            pruned.addLast(next);
                        }
                        Log.d("CXCP", "PruningProcessingQueue: Pruning " + pruned);
                        ((Function1) Internals.get(request, "prune")).invoke(pruned);
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        DialogButtonModel button = (DialogButtonModel) this.receiver;
                        State state = (MutableState) this.payload;
                        int iconRes;
                        // One boolean from the state picks both the icon and the label text, so
                        // the two always change together.
                        if ((Boolean) state.getValue()) {
                            iconRes = R.drawable.ic_image_double;
                        } else {
                            iconRes = R.drawable.ic_grid;
                        }
                        // `notifyChanged` fires only when the icon really changes; `setLabel`
                        // below runs on every pass regardless.
                        if (button.iconId != iconRes) {
                            button.iconId = iconRes;
                            button.notifyChanged();
                        }
                        button.setLabel(((Boolean) state.getValue()).booleanValue() ? "切换单张浏览" : "切换多图浏览");
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        UiEventConsumer consumer = (UiEventConsumer) this.receiver;
                        PhotoEvent event = ((VotePresenter) this.payload).getActivityEvent();
                        // A null event falls back to a fixed default title string, so the consumer
                        // always receives a non-null string.
                        consumer.accept(event != null ? event.title : "摄影活动");
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        MutableState pendingState = ((VotePresenter) this.receiver).pendingState;
                        String value = (String) pendingState.getValue();
                        // Each message is shown at most once, because the state is reset to null
                        // afterwards whether or not a toast appeared. A duration of 0 is
                        // `Toast.LENGTH_SHORT`.
                        if (value != null) {
                            Toast.makeText((Context) this.payload, value, 0).show();
                        }
                        pendingState.setValue(null);
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        MutableTransitionState view = (MutableTransitionState) this.receiver;
                        // Only a visible item whose enabled state is false hides the item.
                        if (view.isIdle() && !(Boolean) view.getCurrentState()) {
                            // Hiding sets the item's visible state to false and marks the toolbar
                            // item as refreshing.
                            ToolbarItem toolbar = (ToolbarItem) this.payload;
                            toolbar.visible.setValue(Boolean.FALSE);
                            if (!toolbar.refreshing) {
                                toolbar.refreshing = true;
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        CoroutineScope scope = (CoroutineScope) this.receiver;
                        LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) this.payload;
                        Lifecycle lifecycle = lifecycleScope.getLifecycle$lifecycle_common();
                        // Lifecycle states order `DESTROYED` before `INITIALIZED`, so every state
                        // except `DESTROYED` registers the scope as an observer of its lifecycle.
                        if (((LifecycleRegistry) lifecycle).getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                            lifecycle.addObserver(lifecycleScope);
                        } else {
                            // With a destroyed lifecycle the scope is not attached;
                            // `CoroutineLauncher.launch` is given the scope's context and null
                            // instead.
                            CoroutineLauncher.launch(scope.getCoroutineContext(), null);
                        }
                        return Unit.INSTANCE;
                    }
                case 7:
                    ThrowableUtil.throwIfFailure(object);
                    ((MediaRequestListener) this.receiver).load(((MediaRequest) this.payload).uri);
                    return Unit.INSTANCE;
                case 8:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        // Every listener registered on the `ValueTask` gets the same uri, in the
                        // iteration order of its listeners collection. An exception from one
                        // listener stops the remaining ones.
                        Iterator iterator = ((ValueTask) this.receiver).listeners.iterator();
                        while (iterator.hasNext()) {
                            ((MediaRequestListener) iterator.next()).load(((MediaRequest) this.payload).uri);
                        }
                        return Unit.INSTANCE;
                    }
                case 9:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        Player playback = (Player) this.receiver;
                        // Either reference may be null, and each is checked on its own, so a
                        // missing player still lets the view be detached.
                        if (playback != null) {
                            playback.stop();
                        }
                        PlayerView sink = (PlayerView) this.payload;
                        if (sink != null) {
                            sink.setPlayer(null);
                        }
                        return Unit.INSTANCE;
                    }
                case 10:
                    ThrowableUtil.throwIfFailure(object);
                    // Returns the value of `AppDraft.load` directly as this coroutine's result.
                    return ((AppDraft) this.receiver).load((String) this.payload);
                case 11:
                    {
                        // Reads its captured values before checking the resumed result, unlike the
                        // other branches.
                        RefreshHolder callback = (RefreshHolder) this.payload;
                        ChatStateProvider source = (ChatStateProvider) this.receiver;
                        ThrowableUtil.throwIfFailure(object);
                        try {
                            // Any `Exception` here or in the loop goes to the catch below. There
                            // the source gets null with the error, and the callback gets `onError`
                            // instead of `onLoaded`.
                            String[] cameraIdList = ((CameraManager) source.manager).getCameraIdList();
                            ArrayList list = new ArrayList<>();
                            int length = cameraIdList.length;
                            for (; index < length; index++) {
                                String cameraId = cameraIdList[index];
                                CameraIdentifier identifier;
                                // An ID that `CameraIdentifier.Factory` rejects with
                                // `IllegalArgumentException` is logged and skipped. For IDs "0",
                                // "1" and a rejected third, the list holds two identifiers and the
                                // refresh still counts as a success.
                                try {
                                    identifier = CameraIdentifier.Factory.create(cameraId, null, null);
                                } catch (IllegalArgumentException e) {
                                    Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: " + cameraId, e);
                                    identifier = null;
                                }
                                if (identifier != null) {
                                    list.add(identifier);
                                }
                            }
                            Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: " + list);
                            // On both the success and the failure path, `source.update` runs
                            // before the callback is told.
                            source.update(list, null);
                            callback.onLoaded(list);
                        } catch (Exception e) {
                            Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e);
                            source.update(null, e);
                            callback.onError(e);
                        }
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        Iterable configs = (List) this.payload;
                        RangeBuilder builder = new RangeBuilder();
                        // The frame rate of every stream config is fed into one `RangeBuilder`.
                        for (StreamConfig config : (Iterable<StreamConfig>) configs) {
                            builder.add(config.frameRate);
                        }
                        // Returns true only when the upper bound of the built range is above 30.
                        // An upper bound of 60 yields true; an upper bound of exactly 30 yields
                        // false.
                        return ((Number) builder.build().config.getRange().getUpper()).intValue() <= 30 ? false : flag != 0;
                    }
                case 13:
                    ThrowableUtil.throwIfFailure(object);
                    // An empty mode set does nothing and leaves the controller untouched.
                    if (!((Set) this.receiver).isEmpty()) {
                        Set modes = (Set) this.receiver;
                        SessionProcessor processor = new SessionProcessor((Collection) modes, true);
                        CaptureSpec spec;
                        // The resolved spec is read only when the range builder collected values;
                        // otherwise `spec` stays null.
                        if (((RangeBuilder) processor.rangeBuilder.getValue()).hasValues()) {
                            spec = (CaptureSpec) processor.resolvedSpec.getValue();
                        } else {
                            spec = null;
                        }
                        int intValue;
                        if (spec != null) {
                            int mode = spec.config.captureMode;
                            Integer boxedMode = mode;
                            // -1 means no capture mode was resolved
                            if (mode != -1) {
                                boxed = boxedMode;
                                result = boxed;
                            }
                            // The capture mode defaults to 1 when there is no spec or the spec's
                            // mode is -1. A spec mode of 3 gives 3.
                            if (result != null) {
                                intValue = boxed;
                            } else {
                                intValue = 1;
                            }
                        } else {
                            intValue = 1;
                        }
                        FocusController controller;
                        // The compare-and-set happens under the controller's lock. `flag` becomes
                        // 0 when the value already matches, for example when the controller holds
                        // 3 and 3 was computed.
                        synchronized (((FocusController) this.payload).lock) {
                            controller = (FocusController) this.payload;
                            if (controller.captureMode != intValue) {
                                controller.captureMode = intValue;
                            } else {
                                flag = 0;
                            }
                        }
                        // `requestUpdate` runs outside the lock, and only when the capture mode
                        // actually changed.
                        if (flag != 0) {
                            controller.requestUpdate();
                        }
                    }
                    return Unit.INSTANCE;
                case 14:
                    {
                        ThrowableUtil.throwIfFailure(object);
                        FocusController controller = (FocusController) this.receiver;
                        // The lens time serves as the request ID. Only a request matching
                        // `controller.id` under the lock is applied, so a superseded request does
                        // nothing.
                        long requestId = ((EquipmentLens) this.payload).time;
                        Integer one = 1;
                        ControlSession session = controller.session;
                        // With no active session the request fails through `onError` with an
                        // `OperationCanceledException`, and nothing is submitted.
                        if (session == null) {
                            controller.onError(new OperationCanceledException("Camera is not active."));
                        } else {
                            int current;
                            synchronized (controller.lock) {
                                current = requestId == controller.id ? 1 : 0;
                            }
                            if (current != 0) {
                                int flashMode;
                                int captureMode;
                                boolean torchOn;
                                Integer aeOverride;
                                Integer afOverride;
                                // All five settings are copied in one locked block so they form a
                                // consistent snapshot. The work after this block runs without the
                                // lock.
                                synchronized (controller.lock) {
                                    flashMode = controller.flashMode;
                                    captureMode = controller.captureMode;
                                    torchOn = controller.torchOn;
                                    aeOverride = controller.aeOverride;
                                    afOverride = controller.afOverride;
                                }
                                int aeMode = controller.computeAeMode(flashMode, torchOn, aeOverride);
                                int afMode = 4;
                                int requestedAf;
                                // An AF override wins. Otherwise capture mode 3 asks for AF mode 3
                                // (continuous video), and any other mode asks for 4 (continuous
                                // picture).
                                if (afOverride != null) {
                                    requestedAf = afOverride;
                                } else if (captureMode != 1 && captureMode == 3) {
                                    requestedAf = 3;
                                } else {
                                    requestedAf = 4;
                                }
                                CaptureRequest.Key<Integer> aeKey = CaptureRequest.CONTROL_AE_MODE;
                                // The AE mode from `computeAeMode` is checked against the device
                                // metadata by `pickAeMode` before it is used.
                                Integer aeValue = CameraModes.pickAeMode(controller.record.metadata, aeMode);
                                Pair aeEntry = new Pair(aeKey, aeValue);
                                CaptureRequest.Key<Integer> afKey = CaptureRequest.CONTROL_AF_MODE;
                                DeviceMetadata metadata = controller.record.metadata;
                                // Prefer the requested AF mode, then continuous picture, then auto, else off
                                if (CameraModes.getAfModes(metadata).contains(requestedAf)) {
                                    afMode = requestedAf;
                                } else if (!CameraModes.getAfModes(metadata).contains(4)) {
                                    afMode = CameraModes.getAfModes(metadata).contains(one) ? 1 : 0;
                                }
                                Integer afValue = afMode;
                                Pair afEntry = new Pair(afKey, afValue);
                                CaptureRequest.Key<Integer> awbKey = CaptureRequest.CONTROL_AWB_MODE;
                                DeviceMetadata awbMetadata = controller.record.metadata;
                                // AWB is set to 1 (auto) when the device lists that mode, and to 0
                                // (off) otherwise.
                                int awbMode = !CameraModes.getAwbModes(awbMetadata).contains(one)
                                        && !CameraModes.getAwbModes(awbMetadata).contains(one) ? 0 : flag;
                                Pair[] entries = new Pair[3];
                                entries[0] = aeEntry;
                                entries[1] = afEntry;
                                Integer awbValue = awbMode;
                                entries[2] = new Pair(awbKey, awbValue);
                                // The AE, AF and AWB entries reach the session together in one
                                // `submitParameters` call.
                                Map map = MapsKt.mapOf(entries);
                                try {
                                    Deferred pending = session.submitParameters(map, SubmitMode.DEFAULT, RequestOptions.DEFAULT);
                                    List callbacks;
                                    synchronized (controller.lock) {
                                        // Callbacks are copied to a list under the lock, so the
                                        // dispatcher works on a fixed snapshot even if the
                                        // controller's callbacks change later.
                                        callbacks = CollectionsKt.toList(controller.callbacks);
                                    }
                                    CompletionDispatcher dispatcher = new CompletionDispatcher(callbacks, controller, (byte) 22);
                                    ((Job) pending).invokeOnCompletion(dispatcher);
                                } catch (Exception e) {
                                    // A failure while submitting is reported through the
                                    // controller's `onError` instead of propagating out of this
                                    // branch.
                                    controller.onError(e);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    ThrowableUtil.throwIfFailure(object);
                    ((SessionProcessor) this.receiver).update(((ErrorRoute) this.payload).time);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Throwables leave unchanged, so a checked `IOException` from label 0 reaches the
            // caller as itself, not wrapped in another exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
