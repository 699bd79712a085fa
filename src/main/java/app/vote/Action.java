/*
 * Composable lambda with two behaviours chosen by kind. Kind 0 wraps the vote screen in a
 * MaterialTheme built from the screen colours, and its content is a kind 1 Action with the same
 * position, session and owner. Any other kind builds the screen itself. It remembers a coroutine
 * scope and a VotePresenter for the position, keeps a saveable flag, and starts effects that tie
 * the presenter to the session, lifecycle, context and loading. It then draws
 * VoteScreenKt.contentState. Each remembered value lives in a composition slot, so these calls
 * must run in the same order on every composition.
 */
package app.vote;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import app.result.UnitValue;
import kotlinx.coroutines.CoroutineScope;
import app.largetitle.DialogButtonModel;
import effects.LaunchedBlock;
import app.adapter.UiEventConsumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import lambdas.DisposableCallback;
import lambdas.ValueSupplier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import loaders.LoadBlock;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import tokens.ColorTokens;

public final class Action implements Function2
{
    /**
     * Passed as the DisposableEffect key and to the flag blocks; a different instance restarts the
     * session effect.
     */
    public final DialogButtonModel session;
    /**
     * Key for the presenter: a new value makes the next composition build a fresh VotePresenter.
     */
    public final int position;
    /**
     * Handed to the title effect together with the presenter.
     */
    public final UiEventConsumer owner;
    /**
     * Selects the branch in invoke: 0 for the themed wrapper, anything else for the screen itself.
     */
    public final byte kind;

    public Action(final int position, final DialogButtonModel session, final UiEventConsumer owner, final byte kind) {
        this.kind = kind;
        this.position = position;
        this.session = session;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Change bits supplied by Compose; the low two bits decide whether this group may be
        // skipped.
        final int changed = (Integer)o2;
        switch (this.kind) {
            default: {
                // Runs the body unless the low bits equal 2, meaning no input changed, and the
                // composer allows skipping.
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    // rememberedValue returns Composer's empty marker on the first composition, so
                    // the scope is created once and reused afterwards.
                    Object scope = composer.rememberedValue();
                    final Object empty = Composer.Companion.getEmpty();
                    if (scope == empty) {
                        scope = EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
                        composer.updateRememberedValue(scope);
                    }
                    // The context read here is later handed to the message effect.
                    final CoroutineScope dispatcher = (CoroutineScope)scope;
                    final Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // changed is called before rememberedValue on purpose: each call consumes a
                    // slot, and the order must match on every pass.
                    final boolean positionChanged = composer.changed(this.position);
                    Object presenterValue = composer.rememberedValue();
                    // A new presenter is built on the first composition or when position differs,
                    // for example moving from 3 to 4; it shares the remembered scope.
                    if (positionChanged || presenterValue == empty) {
                        presenterValue = new VotePresenter(dispatcher, this.position);
                        composer.updateRememberedValue(presenterValue);
                    }
                    final VotePresenter presenter = (VotePresenter)presenterValue;
                    final Object[] inputs = new Object[0];
                    Object initializer = composer.rememberedValue();
                    if (initializer == empty) {
                        // Remembered once, so the same initializer object is passed on every
                        // composition.
                        initializer = new ValueSupplier((byte)10);
                        composer.updateRememberedValue(initializer);
                    }
                    // The flag survives recreation through rememberSaveable. With an empty inputs
                    // array it is never reset by a key, and its first value comes from the
                    // remembered ValueSupplier.
                    final State savedFlag = (MutableState)RememberSaveableKt.rememberSaveable(inputs, null, null, (Function0<Object>)initializer, composer, 3072, 6);
                    final DialogButtonModel session = this.session;
                    // Uses | rather than || so both changed checks always run; skipping one would
                    // shift the slots read by the calls that follow.
                    final boolean sessionChanged = composer.changedInstance(session) | composer.changed(savedFlag);
                    Object disposer = composer.rememberedValue();
                    if (sessionChanged || disposer == empty) {
                        disposer = new DisposableCallback(session, savedFlag, (byte)15);
                        composer.updateRememberedValue(disposer);
                    }
                    // Disposes the old callback and runs the new one whenever the session instance
                    // changes.
                    EffectsKt.DisposableEffect(session, (Function1)disposer, composer, 0);
                    final Boolean flagValue = (Boolean)savedFlag.getValue();
                    final boolean flagChanged = composer.changedInstance(session) | composer.changed(savedFlag);
                    Object flagBlock = composer.rememberedValue();
                    if (flagChanged || flagBlock == empty) {
                        // The flag block receives both the session and the flag state object.
                        flagBlock = new LaunchedBlock(session, savedFlag, null, (byte)2);
                        composer.updateRememberedValue(flagBlock);
                    }
                    // Keyed on the flag's value, so the block restarts each time the flag flips.
                    // The block itself is rebuilt only when the session or the flag state object
                    // changes.
                    EffectsKt.LaunchedEffect(flagValue, (Function2)flagBlock, composer, 0);
                    final boolean presenterChanged = composer.changedInstance(presenter);
                    Object loadBlock = composer.rememberedValue();
                    if (presenterChanged || loadBlock == empty) {
                        loadBlock = new LoadBlock(presenter, null, (byte)2);
                        composer.updateRememberedValue(loadBlock);
                    }
                    // Keyed on the presenter, so loading starts once per presenter and again after
                    // a position change creates a new one.
                    EffectsKt.LaunchedEffect(presenter, (Function2)loadBlock, composer, 0);
                    final PhotoEvent contest = presenter.getActivityEvent();
                    // Null when the presenter has no activity event yet. Null is still a valid
                    // key, and a later title restarts the effect.
                    final String title = contest != null ? contest.title : null;
                    final boolean ownerChanged = composer.changedInstance(this.owner) | composer.changedInstance(presenter);
                    Object titleBlock = composer.rememberedValue();
                    if (ownerChanged || titleBlock == empty) {
                        titleBlock = new LaunchedBlock(this.owner, presenter, null, (byte)3);
                        composer.updateRememberedValue(titleBlock);
                    }
                    EffectsKt.LaunchedEffect(title, (Function2)titleBlock, composer, 0);
                    // The lifecycle comes from the LocalLifecycleOwner of this composition.
                    final Lifecycle lifecycle = composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner()).getLifecycle();
                    final boolean lifecycleChanged = composer.changedInstance(presenter) | composer.changedInstance(lifecycle);
                    Object lifecycleCallback = composer.rememberedValue();
                    if (lifecycleChanged || lifecycleCallback == empty) {
                        lifecycleCallback = new DisposableCallback(lifecycle, presenter, (byte)16);
                        composer.updateRememberedValue(lifecycleCallback);
                    }
                    // Keyed on both lifecycle and presenter; a change to either disposes the old
                    // callback before the new one runs.
                    EffectsKt.DisposableEffect(lifecycle, presenter, (Function1)lifecycleCallback, composer, 0);
                    // pendingState holds the message string, and each new value relaunches the
                    // message effect.
                    final String message = (String)presenter.pendingState.getValue();
                    final boolean contextChanged = composer.changedInstance(presenter) | composer.changedInstance(context);
                    Object messageBlock = composer.rememberedValue();
                    if (contextChanged || messageBlock == empty) {
                        // The block is rebuilt when the presenter or context changes, but the
                        // effect restarts only when the message key changes.
                        messageBlock = new LaunchedBlock(presenter, context, null, (byte)4);
                        composer.updateRememberedValue(messageBlock);
                    }
                    EffectsKt.LaunchedEffect(message, (Function2)messageBlock, composer, 0);
                    // Reads the flag's current value again, so contentState sees the same value
                    // the flag effect was keyed on in this pass.
                    VoteScreenKt.contentState(presenter, (Boolean)savedFlag.getValue(), composer, 8);
                }
                else {
                    // No input changed, so the previously emitted content is kept.
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 0: {
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // subtitleColor fills the primary slot, cardColor the onSurface slot and
                    // backgroundColor the background slot.
                    final long background = VoteScreenKt.backgroundColor;
                    final long primary = VoteScreenKt.subtitleColor;
                    final long onSurface = VoteScreenKt.cardColor;
                    final ProvidableCompositionLocal themeLocal = ColorSchemeKt.getLocalColorScheme();
                    final long onPrimary = ColorTokens.onPrimary;
                    final long primaryContainer = ColorTokens.primaryContainer;
                    final long onPrimaryContainer = ColorTokens.onPrimaryContainer;
                    final long inversePrimary = ColorTokens.inversePrimary;
                    final long secondary = ColorTokens.secondary;
                    final long onSecondary = ColorTokens.onSecondary;
                    final long secondaryContainer = ColorTokens.secondaryContainer;
                    final long onSecondaryContainer = ColorTokens.onSecondaryContainer;
                    final long tertiary = ColorTokens.tertiary;
                    final long onTertiary = ColorTokens.onTertiary;
                    final long tertiaryContainer = ColorTokens.tertiaryContainer;
                    final long onTertiaryContainer = ColorTokens.onTertiaryContainer;
                    final long onBackground = ColorTokens.onBackground;
                    final long surfaceVariant = ColorTokens.surfaceVariant;
                    final long onSurfaceVariant = ColorTokens.onSurfaceVariant;
                    final long inverseSurface = ColorTokens.inverseSurface;
                    final long inverseOnSurface = ColorTokens.inverseOnSurface;
                    final long error = ColorTokens.error;
                    final long onError = ColorTokens.onError;
                    final long errorContainer = ColorTokens.errorContainer;
                    final long onErrorContainer = ColorTokens.onErrorContainer;
                    final long outline = ColorTokens.outline;
                    final long outlineVariant = ColorTokens.outlineVariant;
                    final long scrim = ColorTokens.scrim;
                    final long surfaceBright = ColorTokens.surfaceBright;
                    final long surfaceContainerHigh = ColorTokens.surfaceContainerHigh;
                    final long surfaceContainerHighest = ColorTokens.surfaceContainerHighest;
                    final long surfaceContainerLow = ColorTokens.surfaceContainerLow;
                    final long surfaceContainerLowest = ColorTokens.surfaceContainerLowest;
                    final long surfaceDim = ColorTokens.surfaceDim;
                    final long surfaceContainer = ColorTokens.surfaceContainer;
                    final long primaryFixed = ColorTokens.primaryFixed;
                    final long primaryFixedDim = ColorTokens.primaryFixedDim;
                    final long onPrimaryFixed = ColorTokens.onPrimaryFixed;
                    final long onPrimaryFixedVariant = ColorTokens.onPrimaryFixedVariant;
                    final long secondaryFixed = ColorTokens.secondaryFixed;
                    final long secondaryFixedDim = ColorTokens.secondaryFixedDim;
                    final long onSecondaryFixed = ColorTokens.onSecondaryFixed;
                    final long onSecondaryFixedVariant = ColorTokens.onSecondaryFixedVariant;
                    final long tertiaryFixed = ColorTokens.tertiaryFixed;
                    final long tertiaryFixedDim = ColorTokens.tertiaryFixedDim;
                    final long onTertiaryFixed = ColorTokens.onTertiaryFixed;
                    final long onTertiaryFixedVariant = ColorTokens.onTertiaryFixedVariant;
                    // Screen colours replace primary, background and onSurface. Primary and
                    // background are each passed twice. All other slots use the ColorTokens
                    // defaults. Arguments are positional, so their order must match the
                    // ColorScheme constructor. The content is a kind 1 Action carrying the same
                    // position, session and owner.
                    MaterialThemeKt.MaterialTheme(VoteModifiers.colorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                            secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary,
                            tertiaryContainer, onTertiaryContainer, background, onBackground, background, onSurface,
                            surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error, onError,
                            errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright,
                            surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
                            surfaceContainerLowest, surfaceDim, primaryFixed, primaryFixedDim, onPrimaryFixed,
                            onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed,
                            onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed,
                            onTertiaryFixedVariant), null, null,
                            (Function2)ComposableLambdaKt.rememberComposableLambda(-1995208367, true, new Action(this.position, this.session, this.owner, (byte)1), composer, 54),
                            composer, 3072, 6);
                }
                else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        // Every kind returns the same unit value; its only result is the emitted UI.
        return UnitValue.INSTANCE;
    }
}
