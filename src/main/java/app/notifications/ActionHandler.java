/*
 * Runs one of several small callbacks chosen by kind, each reading up to three captured objects
 * from first, second and third and casting them and the single argument to the types that body
 * needs. The bodies cover notification and feed state updates, scroll animation steps, an avatar
 * image load, a photo vote POST, a graphics layer transform, registry and lifecycle registration,
 * scan launching, and forwarding a deferred result or a scan failure. Constructors only store
 * captures; kinds 2, 3 and 12 are fixed by their own constructors and the other two take kind from
 * the caller, so a kind that does not match the captured types makes a cast in invoke throw
 * ClassCastException.
 */
package app.notifications;

import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;

import kotlinx.coroutines.Job;
import async.Launcher;
import kotlinx.coroutines.Deferred;
import app.rpc.ResultSink;
import barcode.BarcodeOptions;
import okhttp3.internal.connection.RealCall;
import app.errors.Failures;
import kotlin.Unit;
import okhttp3.HttpUrl;
import okhttp3.Request;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.DefaultFlingBehavior;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import app.reflect.Internals;
import feed.FeedEntry;
import feed.FeedPage;
import feed.FeedSink;
import okhttp3.FormBody;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import app.chat.ActionRunnable;
import app.chat.BitmapResultHandler;
import androidx.lifecycle.LifecycleOwner;
import app.media2.ImageLoader;
import app.media2.ImageCategory;
import androidx.compose.animation.core.AnimationScope;
import motion.RecoverJob;
import app.upload.SailboatApi;
import app.upload.ForumClient;
import app.upload.ResultCallback;
import app.upload.ApiClient;
import observers.ScanObserver;
import app.vote.PhotoEvent;
import app.vote.VotePresenter;
import kotlin.jvm.internal.Ref;
import registry.DisposeHandle;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import scan.ScanException;
import scan.ScanRequest;
import scanner.ScanLauncher;
import screens.ScreenRefs;
import session.Session;
import session.SessionConfig;
import session.SessionTask;
import androidx.collection.MutableScatterMap;
import animation.PulseAnimation;
import com.google.android.gms.tasks.CancellationTokenSource;
import app.chat.ChatActivityHolder;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;

import java.util.List;
import java.util.concurrent.CancellationException;

public final class ActionHandler implements Function1 {
    // Selects which of the bodies in invoke runs.
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the three captures in order under a caller-chosen kind; nothing checks that their
     * types match what that kind's body casts them to.
     */
    public ActionHandler(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The second argument is stored in third and the state in second, which is the order
     * the bodies that read these fields expect.
     */
    public ActionHandler(Object obj, Object obj2, State editableValue, byte b) {
        this.kind = b;
        this.first = obj;
        this.third = obj2;
        this.second = editableValue;
    }

    /**
     * Fixes kind 12, so invoke takes the default body, which reads the session from first and the
     * task from third; the config argument is not stored.
     */
    public ActionHandler(Session session, Deferred pendingResult, SessionConfig sessionConfig, SessionTask sessionTask) {
        this.kind = 12;
        this.first = session;
        this.second = pendingResult;
        this.third = sessionTask;
    }

    /**
     * Fixes kind 3; the two float refs are shared with the caller and carry the last animated
     * value and the velocity out of each step.
     */
    public ActionHandler(Ref.FloatRef floatHolder, ScrollScope scrollHandle, Ref.FloatRef floatHolder2, DefaultFlingBehavior scrollHost) {
        this.kind = 3;
        this.first = floatHolder;
        this.second = scrollHandle;
        this.third = floatHolder2;
    }

    /**
     * Fixes kind 2; the job lands in second and the scroll target in third, and the animation
     * state argument is not stored.
     */
    public ActionHandler(ContentInViewNode scrollSession, UpdatableAnimationState scrollSpec, Job cancellable, Object scrollTarget) {
        this.kind = 2;
        this.first = scrollSession;
        this.second = cancellable;
        this.third = scrollTarget;
    }

    @Override
    public final Object invoke(Object obj) {
        float f = 1.0f;
        DisposeHandle handle;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Ref.BooleanRef flowActiveFlag = (Ref.BooleanRef) obj4;
                State mutableState = (MutableState) obj3;
                ChatActivityHolder chatActivityHolder = (ChatActivityHolder) obj2;
                Marker value = (Marker) obj;
                // Throws NullPointerException for a null marker before the flag is checked.
                value.getClass();
                // While the flag is false the holder is left as is; when set, a ReadyState is
                // merged with the current list through applyReadState if that list is non-null,
                // and any other marker is stored unchanged.
                if (flowActiveFlag.element) {
                    List value2 = (List) mutableState.getValue();
                    chatActivityHolder.setValue(((value instanceof ReadyState) && value2 != null) ? NotificationParser.applyReadState((ReadyState) value, value2) : value);
                }
                return unit;
            case 1:
                Function1 callback = (Function1) obj4;
                ChatActivityHolder chatActivityHolder2 = (ChatActivityHolder) obj2;
                MutableState mutableState2 = (MutableState) obj3;
                // Only a false argument dispatches the effect; true returns without doing
                // anything.
                if (!((Boolean) obj).booleanValue()) {
                    NotificationsKt.dispatchEffect(callback, chatActivityHolder2, mutableState2);
                }
                return unit;
            case 2:
                ContentInViewNode scrollSession = (ContentInViewNode) obj4;
                Job cancellable = (Job) obj3;
                Object scrollTarget = obj2;
                float floatValue = ((Float) obj).floatValue();
                // f becomes -1 unless reverseDirection is true; the later multiply by f restores
                // the request's sign, so consumed and floatValue are compared in the same
                // direction.
                if (!(Boolean) Internals.get(scrollSession, "reverseDirection")) {
                    f = -1.0f;
                }
                float f1 = f * floatValue;
                // Fields and methods of the scrolling logic are reached by name through Internals,
                // so these strings must match the members present at run time.
                ScrollingLogic logic = (ScrollingLogic) Internals.get(scrollSession, "scrollingLogic");
                long offset = (Long) Internals.call(logic, "reverseIfNeeded-MK-Hz9U", Internals.call(logic, "toOffset-tuRUvjQ", f1));
                ScrollingLogic targetLogic = (ScrollingLogic) Internals.get(scrollTarget, "this$0");
                // The offset is scrolled through the target's own logic with its outerStateScope,
                // and the result is reversed and turned back into a float with the node's logic.
                float consumed = (Float) Internals.call(logic, "toFloat-k-4lQ0M", Internals.call(logic, "reverseIfNeeded-MK-Hz9U", Internals.call(targetLogic, "performScroll-3eAAhYA", Internals.get(targetLogic, "outerStateScope"), offset, 1))) * f;
                // Example: a step of 10 where only 4 comes back gives 4 < 10, so the job is
                // cancelled; a fully consumed step keeps the animation going.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    CancellationException cancellation = new CancellationException("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")");
                    // Setting the cause to null here means any later initCause on this exception
                    // throws IllegalStateException.
                    cancellation.initCause(null);
                    cancellable.cancel(cancellation);
                }
                return unit;
            case 3:
                Ref.FloatRef floatHolder = (Ref.FloatRef) obj4;
                ScrollScope scrollHandle = (ScrollScope) obj3;
                Ref.FloatRef floatHolder2 = (Ref.FloatRef) obj2;
                AnimationScope motionScope = (AnimationScope) obj;
                // Each frame scrolls by the change since the previous frame, held in floatHolder;
                // a previous value of 100 and a current 130 ask for 30.
                float floatValue2 = ((Number) motionScope.getValue()).floatValue() - floatHolder.element;
                float consumed2 = scrollHandle.scrollBy(floatValue2);
                // The stored value moves to the full animated value even if only part was
                // consumed, and the velocity is published for the caller.
                floatHolder.element = ((Number) motionScope.getValue()).floatValue();
                floatHolder2.element = ((Number) motionScope.getVelocity()).floatValue();
                // More than 0.5 left unconsumed, such as 30 asked and 20 consumed, stops the
                // animation; 29.8 consumed keeps it running.
                if (Math.abs(floatValue2 - consumed2) > 0.5f) {
                    motionScope.cancelAnimation();
                }
                return unit;
            case 4:
                ImageLoader imageFetcher = (ImageLoader) obj4;
                String str = (String) obj2;
                MutableState mutableState3 = (MutableState) obj3;
                ((DisposableEffectScope) obj).getClass();
                // Starts a 96 by 96 avatar load for str into the state through
                // BitmapResultHandler, and returns an ActionRunnable around what loadComposed
                // returns as the effect's result.
                return new ActionRunnable(imageFetcher.loadComposed(str, ImageCategory.AVATAR, 96, 96, new BitmapResultHandler(mutableState3, (byte) 1)), (byte) 0);
            case 5:
                VotePresenter photoVoting = (VotePresenter) obj4;
                PhotoEvent photoEvent = (PhotoEvent) obj3;
                String str2 = (String) obj2;
                ResultCallback callCallback = (ResultCallback) obj;
                // Builds a form POST to ApiClient.baseUrl voting on the event's id with the given
                // public id and an encoded timestamp, marked no-store so HTTP caches keep no copy.
                ForumClient service = photoVoting.client;
                int i = photoEvent.id;
                SailboatApi apiBackend = (SailboatApi) service.apiHolder;
                Request.Builder builder = new Request.Builder();
                builder.url(ApiClient.baseUrl);
                builder.header("Cache-Control", "no-store");
                FormBody.Builder w = new FormBody.Builder();
                w.add("action", "photo_activity_vote");
                w.add("activity_id", String.valueOf(i));
                w.add("public_id", str2);
                w.add("timestamp", ApiClient.encodedTimestamp());
                builder.method("POST", w.build());
                Request request = builder.build();
                ApiClient client = apiBackend.client;
                // The call is built directly from the client's OkHttpClient; false marks it as an
                // ordinary, non-WebSocket call, and it is returned after requestData has been
                // given it with the callback.
                RealCall call = new RealCall(client.client, request, false);
                client.requestData(call, callCallback);
                return call;
            case 6:
                State pulse = (State) obj4;
                PulseAnimation transform = (PulseAnimation) obj3;
                State alpha = (State) obj2;
                GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
                layerScope.getClass();
                // Alpha comes straight from its state; the pulse multiplies both scales by 1 + 0.1
                // × pulse, so a pulse of 0.5 gives 1.05.
                layerScope.setAlpha(((Number) alpha.getValue()).floatValue());
                float floatValue3 = ((Number) pulse.getValue()).floatValue() * 0.1f + 1.0f;
                // A missing transform or missing state falls back to scale 1, stretch 0, rotation
                // 0 and shift 0.
                if (transform != null) {
                    State scale = transform.scale;
                    if (scale != null) {
                        f = ((Number) scale.getValue()).floatValue();
                    }
                }
                float floatValue7 = 0.0f;
                State stretch;
                float floatValue5;
                if (transform != null && (stretch = transform.stretch) != null) {
                    floatValue5 = ((Number) stretch.getValue()).floatValue();
                } else {
                    floatValue5 = 0.0f;
                }
                // Stretch widens X and narrows Y by the same amount: scale 1, stretch 0.2 and
                // pulse factor 1.05 give scaleX 1.26 and scaleY 0.84.
                layerScope.setScaleX((f + floatValue5) * floatValue3);
                layerScope.setScaleY((f - floatValue5) * floatValue3);
                State rotation;
                float floatValue6;
                if (transform != null && (rotation = transform.rotation) != null) {
                    floatValue6 = ((Number) rotation.getValue()).floatValue();
                } else {
                    floatValue6 = 0.0f;
                }
                layerScope.setRotationZ(floatValue6);
                if (transform != null) {
                    State shift = transform.shift;
                    if (shift != null) {
                        floatValue7 = ((Number) shift.getValue()).floatValue();
                    }
                }
                layerScope.setTranslationY(floatValue7);
                return unit;
            case 7:
                Ref.BooleanRef flowActiveFlag2 = (Ref.BooleanRef) obj4;
                FeedPage feedPage = (FeedPage) obj3;
                FeedEntry feedEntry = (FeedEntry) obj2;
                FeedPage feedPage2 = (FeedPage) obj;
                FeedPage result;
                // While the flag is set, an item whose content is a FeedEntry and whose section
                // and position match the captured page is rebuilt with the captured entry, keeping
                // its section and position.
                if (flowActiveFlag2.element) {
                    Object obj5 = feedPage2.content;
                    int i3 = feedPage2.position;
                    int i2 = feedPage2.section;
                    if ((obj5 instanceof FeedEntry) && i2 == feedPage.section && i3 == feedPage.position) {
                        // A null captured entry is swapped for one built from zero and null
                        // values.
                        result = new FeedPage(i2, i3, feedEntry == null
                                ? new FeedEntry(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                                : feedEntry);
                    } else {
                        result = feedPage2;
                    }
                } else {
                    result = feedPage2;
                }
                // The flag is set after the decision, so it governs the next call: it is true only
                // when this call's item equals the captured page.
                flowActiveFlag2.element = feedPage.equals(feedPage2);
                return result;
            case 8:
                Object stateRegistry = obj4;
                SaveableStateRegistry registryEntry = (SaveableStateRegistry) obj2;
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                MutableScatterMap keyedMap = (MutableScatterMap) Internals.get(stateRegistry, "registries");
                // A key already in registries is reported through Failures; the null handle is
                // returned only if that call returns normally.
                if (keyedMap.containsKey(obj3)) {
                    Failures.throwIllegalArgumentDetailed(obj3, "Key ", " was used multiple times ");
                    handle = null;
                } else {
                    ((java.util.Map) Internals.get(stateRegistry, "savedStates")).remove(obj3);
                    keyedMap.put(obj3, registryEntry);
                    handle = new DisposeHandle(stateRegistry, obj3, registryEntry, (byte) 0);
                }
                return handle;
            case 9:
                ScanLauncher scanLauncher = (ScanLauncher) obj4;
                ScanRequest scanRequest = (ScanRequest) obj3;
                QrScannerActivity qrScannerActivity = (QrScannerActivity) obj2;
                Void voidResult = (Void) obj;
                // Launches the scan with the activity's screen reference and returns the Void
                // argument, which can only be null.
                scanLauncher.launch(scanRequest, ScreenRefs.of(qrScannerActivity));
                return voidResult;
            case 10:
                Deferred pendingResult = (Deferred) obj4;
                ResultSink resultSink = (ResultSink) obj3;
                FeedSink feedSink = (FeedSink) obj2;
                Throwable th = (Throwable) obj;
                // A throwable means the deferred did not finish normally: a cancellation goes to
                // cancelWith, anything else to fail.
                if (th != null) {
                    if (th instanceof CancellationException) {
                        resultSink.cancelWith((CancellationException) th);
                    } else {
                        resultSink.fail(th);
                    }
                } else {
                    // Without a throwable the deferred is read with getCompleted, which needs it
                    // finished; the value reaches the feed sink before the result sink completes
                    // with Unit.
                    feedSink.accept(pendingResult.getCompleted());
                    resultSink.complete(unit);
                }
                return unit;
            case 11:
                LifecycleOwner lifecycleHost = (LifecycleOwner) obj4;
                BarcodeOptions barcodeOptions = (BarcodeOptions) obj3;
                Function1 callback2 = (Function1) obj2;
                DisposableEffectScope effectScope2 = (DisposableEffectScope) obj;
                // Each run makes its own cancellation source, hands it with the options and
                // callback to a new observer on the owner's lifecycle, and returns a DisposeHandle
                // holding the owner, observer and source.
                CancellationTokenSource cancelSource = new CancellationTokenSource();
                ScanObserver scanObserver = new ScanObserver((byte) 1, cancelSource, barcodeOptions, callback2);
                lifecycleHost.getLifecycle().addObserver(scanObserver);
                return new DisposeHandle(lifecycleHost, scanObserver, cancelSource, (byte) 2);
            default:
                Session session = (Session) obj4;
                SessionTask sessionTask = (SessionTask) obj2;
                Throwable th2 = (Throwable) obj;
                // Only a ScanException with code 3 is recovered, by launching a RecoverJob for the
                // session and task in the session owner's scope; any other throwable, or null,
                // reaches throw null, which raises NullPointerException.
                if (!((th2 instanceof ScanException) && ((ScanException) th2).code == 3)) {
                    throw null;
                }
                Launcher.launch(session.owner.scope, null, null, new RecoverJob(session, sessionTask, null, null), 3);
                return unit;
        }
    }
}
