/*
 * Bundles several unrelated deferred actions into one Function0. Its kind byte picks the branch
 * that invoke runs, and its four untyped slots mean different things per kind and are cast on each
 * call. Kinds 0 to 5 drive UI state and return UnitValue.INSTANCE: a guarded toggle, a guarded
 * one-shot action, closing the reply composer's recorder, keyboard or popup, hiding the keyboard,
 * starting AuthLauncher, and retargeting an animation. Kind 6 builds and returns a FactoryAdapter,
 * and any other kind builds and returns a PipeInstance, both timed inside a trace section.
 * ClickHandler forwards each click to invoke. A slot that holds the wrong type fails with
 * ClassCastException only when invoke runs.
 */
package app.notifications;

import android.content.Context;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import adapter.AdapterComponent;
import anim.AnimSpec;
import anim.AnimatedValue;
import anim.Animation;
import anim.Converters;
import auth.Account;
import auth.AuthLauncher;
import auth.AuthPresenter;
import kotlin.Lazy;
import app.result.UnitValue;
import camera.CameraThreads;
import config.PipeOverrides;
import contexts.ContextUtils;
import deps.CameraDependencies;
import device.DeviceOverride;
import factory.FactoryAdapter;
import filtering.CameraFilter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import holders.ViewBundle;
import interop.InteropConfig;
import logging.LogGate;
import kotlin.jvm.functions.Function1;
import pipe.OverrideConfig;
import pipe.PipeConfig;
import pipe.PipeFactory;
import pipe.PipeInstance;
import pipe.ThreadSettings;
import popups.EmojiPopup;
import recording.RecorderState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import support.CameraSettings;
import support.ConfigHolder;
import threading.ExecutorDispatcher;
import app.emoji2.StickerEditText;

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class  DispatchTask2 implements Function0 {
    /**
     * Chooses the branch in invoke and is fixed at construction. The 4-argument constructor always
     * stores 4.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    /**
     * Declared before third. The 4-argument constructor fills it from its third parameter, while
     * the 5-argument constructor fills it from its fourth object parameter.
     */
    public final Object fourth;
    public final Object third;

    /**
     * Shortcut for kind 4. The parameters arrive as context, presenter, account and loading state
     * and are stored into first, second, fourth and third. Case 4 reads them back from exactly
     * those slots.
     */
    public DispatchTask2(Context first, AuthPresenter second, Account fourth, MutableState third) {
        this.kind = (byte)4;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    @Override
    public final Object invoke() {

        byte kind = this.kind;
        UnitValue result = UnitValue.INSTANCE;

        switch (kind) {
            case 0: {
                Function3 callback = (Function3)this.first;
                NotificationItem item = (NotificationItem)this.second;
                final MutableState isToggling = (MutableState)this.third;
                final MutableState toggled = (MutableState)this.fourth;
                // Ignored while a toggle is pending, so repeated calls do nothing until isToggling
                // is cleared, and FlagUpdater is handed that state. Example: toggled is false, so
                // it becomes true and isToggling becomes true. The callback then gets the item,
                // true, and an updater holding the old value false.
                if (!(Boolean)isToggling.getValue()) {
                    boolean oldValue = (Boolean)toggled.getValue();

                    boolean newState = !oldValue;
                    // Written before the callback runs, so anything that reads toggled during the
                    // callback already sees the new value.
                    toggled.setValue(newState);
                    isToggling.setValue(Boolean.TRUE);
                    callback.invoke(item, newState, new FlagUpdater((byte)0, toggled, isToggling, oldValue));
                }
                return result;
            }
            case 1: {
                Function2 callback1 = (Function2)this.first;
                NotificationItem item = (NotificationItem)this.second;
                MutableState inProgress = (MutableState)this.third;
                State blocked = (MutableState)this.fourth;
                // Runs only when neither flag is set. inProgress is raised first, so a second
                // invoke before it is cleared is ignored.
                if (!(Boolean)inProgress.getValue() && !(Boolean)blocked.getValue()) {
                    inProgress.setValue(Boolean.TRUE);

                    // The TaskDispatcher, mode 1, is built on the same two states that guard this
                    // branch.
                    callback1.invoke(item, new TaskDispatcher(inProgress, blocked, (byte)1));
                }
                return result;
            }
            case 2: {
                ReplyPanel composer = (ReplyPanel)this.first;

                ViewBundle views = (ViewBundle)this.second;
                VoiceRecorder voiceState = (VoiceRecorder)this.third;
                EmojiPopup emojiPicker = (EmojiPopup)this.fourth;
                // Nothing happens while the composer is sending.
                if (!composer.isSending) {

                    RecorderState captureState = (RecorderState)views.recorder;
                    StickerEditText input = (StickerEditText)views.input;
                    // Priority order: an active recording is stopped first, otherwise the keyboard
                    // is closed, and only when neither applies is the popup dismissed. Each invoke
                    // does at most one of these. Because && binds tighter than ||, a focused input
                    // closes the keyboard even when emojiPicker is null.
                    if (captureState.active) {
                        // 如果正在录音，则先结束
                        voiceState.stop();
                    } else if (emojiPicker != null && emojiPicker.isExpanded() || input.hasFocus()) {
                        //键盘
                        Object service = composer.context.getSystemService("input_method");

                        // getSystemService may return null or another type. The instanceof test
                        // maps both to null, so the hide call is skipped while focus is still
                        // cleared.
                        InputMethodManager imm = (service instanceof InputMethodManager ? (InputMethodManager)service : null);

                        if (imm != null) {
                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        }

                        // After this, input.hasFocus is false, so the next invoke reaches the
                        // popup branch unless the picker is still expanded.
                        input.clearFocus();
                    } else {

                        ((EmojiPopup) views.popup).dismiss();
                    }
                }
                return result;
            }
            case 3: {
                StickerEditText[] inputs = (StickerEditText[])this.first;
                Function1 onVisibility = (Function1)this.second;
                Function0 onDone = (Function0)this.third;
                InputMethodManager imm = (InputMethodManager)this.fourth;
                // Only the first element is read, and it may be null.
                StickerEditText input = inputs[0];

                if (input != null) {
                    if (imm != null) {
                        // 关闭键盘
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }

                    input.clearFocus();
                }

                // These run even when input is null, so the callbacks always fire: visibility
                // false first, then onDone.
                onVisibility.invoke(Boolean.FALSE);
                onDone.invoke();
                return result;
            }
            case 4: {
                Context context = (Context)this.first;

                AuthPresenter presenter = (AuthPresenter)this.second;
                Account account = (Account)this.fourth;
                MutableState isLoading = (MutableState)this.third;

                // The loading flag is raised before AuthLauncher.start. The same state is given to
                // the LoadingReset, mode 5, that is passed along.
                isLoading.setValue(Boolean.TRUE);

                AuthLauncher.start(context, presenter, account.handle, new LoadingReset(isLoading, (byte)5));
                return result;
            }
            case 5: {
                Float start = (Float)this.first;
                AnimatedValue animatedValue = (AnimatedValue)this.second;
                Float end = (Float)this.third;
                AnimSpec spec = (AnimSpec)this.fourth;
                // Restarts only when a bound changed. Float.equals compares boxed values, and a
                // null from or to counts as changed. Example: with from 0f and to 1f, invoking
                // with 0f and 1f does nothing, while 0f and 0.5f builds a new Animation and marks
                // it running.
                if (!start.equals(animatedValue.from) || !end.equals(animatedValue.to)) {
                    animatedValue.from = start;
                    animatedValue.to = end;
                    Function1 converter = Converters.FLOAT;
                    animatedValue.animation = new Animation(spec, converter, start, end, null);
                    // These writes together describe a fresh run: the parent is running, the value
                    // is not finished, and restarted is set.
                    animatedValue.parent.running.setValue(Boolean.TRUE);
                    animatedValue.finished = false;
                    animatedValue.restarted = true;
                }
                return result;
            }
            case 6: {
                Context context1 = (Context)this.first;
                CameraThreads cameraPipeConfig = (CameraThreads)this.second;
                CameraDependencies requestConfig = (CameraDependencies)this.third;
                PipeOverrides pipeOverrides = (PipeOverrides)this.fourth;

                Trace.beginSection("CameraFactoryAdapter#appComponent");

                long startNanos = SystemClock.elapsedRealtimeNanos();

                // getValue forces the Lazy, so the pipe is created here if nothing created it
                // earlier.
                PipeInstance pipeInstance = (PipeInstance)requestConfig.lazyPipe.getValue();
                CameraSettings cameraSettings = (CameraSettings)requestConfig.settings;
                CameraFilter cameraFilter = (CameraFilter)requestConfig.filter;

                AdapterComponent component = new AdapterComponent(context1, cameraPipeConfig, pipeInstance, pipeOverrides, cameraSettings, cameraFilter);
                FactoryAdapter factoryAdapter = new FactoryAdapter(component);

                if (LogGate.isEnabled(3, "CXCP")) {
                    // Elapsed nanoseconds divided by 1E06 give milliseconds shown with three
                    // decimals, so 2,345,678 ns prints as 2.346 ms. A null Locale means no
                    // localization. The string is built only when the CXCP tag is enabled at level
                    // 3, matching the Log.d call.
                    Log.d("CXCP", "Created CameraFactoryAdapter in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos() - startNanos) / 1E06)}, 1))));
                }

                Trace.endSection();

                return factoryAdapter;
            }
            default: {
                ConfigHolder listener = (ConfigHolder)this.first;

                Context context3 = (Context)this.second;

                CameraThreads cameraPipeConfig2 = (CameraThreads)this.third;

                InteropConfig interopConfig = (InteropConfig)this.fourth;

                PipeInstance cameraPipe;
                // The try/finally pairs endSection with beginSection even when PipeFactory.create
                // throws. The exception then propagates and nothing is returned.
                try {
                    Trace.beginSection("Create CameraPipe");

                    long startNanos = SystemClock.elapsedRealtimeNanos();

                    Context appContext = ContextUtils.unwrap(context3);
                    Executor executor = cameraPipeConfig2.executor;
                    // Camera work is dispatched on the executor taken from the CameraThreads slot,
                    // wrapped as an ExecutorDispatcher.
                    ExecutorDispatcher cameraCoroutineContext = new ExecutorDispatcher(executor);

                    ThreadSettings configAdapter = new ThreadSettings(cameraCoroutineContext, 119);
                    PipeOverrides requestManagerConfig = listener.overrides;
                    DeviceOverride coreDeviceOverride = (DeviceOverride)requestManagerConfig.deviceOverride;
                    Function1 captureSessionConfig = (Function1)requestManagerConfig.sessionMapper;
                    // The device override and session mapper come from the ConfigHolder's
                    // overrides and are combined with the interopConfig from the fourth slot.
                    OverrideConfig overrides = new OverrideConfig(coreDeviceOverride, captureSessionConfig, interopConfig);
                    PipeConfig adapterConfig = new PipeConfig(appContext, configAdapter, overrides);
                    cameraPipe = PipeFactory.create(adapterConfig);

                    if (LogGate.isEnabled(3, "CXCP")) {
                        Log.d("CXCP", "Created CameraPipe in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos() - startNanos) / 1E06)}, 1))));
                    }
                } finally {
                    Trace.endSection();
                }
                return cameraPipe;
            }
        }
    }

    public DispatchTask2(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
