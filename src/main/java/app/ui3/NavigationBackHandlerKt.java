/*
 * Composable that connects a back action to whichever dispatcher owner it can find. It first looks
 * for a navigation-event owner in the composition local and then in view-tree tags. Failing that,
 * it tries an on-back-pressed owner from the composition local, then view-tree tags, then the
 * context chain. The dispatcher pair and the handler holder are remembered and rebuilt only when
 * their inputs change. Three effects then keep the holder in step: a SideEffect after each
 * composition, a LifecycleStartEffect keyed on the enabled flag, and a DisposableEffect tied to
 * the dispatcher pair.
 */
package app.ui3;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.activity.compose.internal.BackHandlerCompat;
import backhandler.BackHandlerLambda;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.chat.ViewUpdateHandler;
import app.flow.SwitchingLambda;
import lambdas.SelectorLambda;
import Logs.Logger2;
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner;
import androidx.navigationevent.NavigationEventDispatcherOwner;
import app.notifications.DispatchTask4;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.core.viewtree.ViewTree;
import androidx.compose.runtime.CompositionLocal;
import app.reflect.Internals;

import com.talverex.sailboat.R;

public abstract class NavigationBackHandlerKt {
    /**
     * z is the enabled flag, and i carries the caller's change bits. Bits under mask 6 describe z
     * and bits under mask 48 describe the action. When the caller leaves them unset, they are
     * computed here: 4 or 2 mean z changed or stayed the same, and 32 or 16 mean the same for the
     * action.
     */
    public static final void installBackHandler(boolean z, Function0 actionCallable, Composer composer, int i) {
        Object obj;
        ScopeUpdateScope endRestartGroup;
        composer.startRestartGroup(-361453782);
        int i1 = i;
        if ((i & 6) == 0) {
            i1 |= composer.changed(z) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i1 |= composer.changedInstance(actionCallable) ? 32 : 16;
        }
        // 19 masks both "unchanged" bits plus bit 0. The result equals 18 only when both arguments
        // are unchanged and bit 0 is clear, and only then may the composer skip the body. For
        // example, i1 = 18 gives 18 & 19 = 18.
        if (composer.shouldExecute((i1 & 19) != 18, i1 & 1)) {
            obj = (NavigationEventDispatcherOwner) composer.consume((CompositionLocal) Internals.get(LocalNavigationEventDispatcherOwner.INSTANCE, "LocalNavigationEventDispatcherOwner"));
            // Each branch opens its own replaceable group with a fixed key, so the slot table
            // stays aligned across recompositions whichever branch runs.
            if (obj == null) {
                composer.startReplaceableGroup(950836184);
                // Walk up the view tree looking for a navigation event dispatcher owner.
                NavigationEventDispatcherOwner navigationEventDispatcherOwner = null;
                View view = composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                while (view != null && navigationEventDispatcherOwner == null) {
                    Object tag = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner);
                    navigationEventDispatcherOwner = tag instanceof NavigationEventDispatcherOwner ? (NavigationEventDispatcherOwner) tag : null;
                    if (navigationEventDispatcherOwner == null) {
                        // The walk also follows disjoint parents registered through ViewTree, not
                        // just the plain view hierarchy.
                        ViewParent parentOf = ViewTree.getParentOrViewTreeDisjointParent(view);
                        view = parentOf instanceof View ? (View) parentOf : null;
                    }
                }
                obj = navigationEventDispatcherOwner;
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(950834231);
                composer.endReplaceableGroup();
            }
            if (obj == null) {
                composer.startReplaceableGroup(535274673);
                obj = (OnBackPressedDispatcherOwner) composer.consume((CompositionLocal) Internals.get(LocalOnBackPressedDispatcherOwner.INSTANCE, "LocalOnBackPressedDispatcherOwner"));
                if (obj == null) {
                    composer.startReplaceableGroup(1208426157);
                    // Walk up the view tree looking for an on-back-pressed dispatcher owner.
                    OnBackPressedDispatcherOwner onBackPressedOwner = null;
                    View view2 = composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                    while (view2 != null && onBackPressedOwner == null) {
                        Object tag2 = view2.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                        onBackPressedOwner = tag2 instanceof OnBackPressedDispatcherOwner ? (OnBackPressedDispatcherOwner) tag2 : null;
                        if (onBackPressedOwner == null) {
                            ViewParent parentOf = ViewTree.getParentOrViewTreeDisjointParent(view2);
                            view2 = parentOf instanceof View ? (View) parentOf : null;
                        }
                    }
                    obj = onBackPressedOwner;
                } else {
                    composer.startReplaceableGroup(1208423708);
                }
                composer.endReplaceableGroup();
                // Only ContextWrapper instances are examined. The first context that is not a
                // wrapper ends the search, and that context itself is never checked.
                if (obj == null) {
                    composer.startReplaceableGroup(1208428160);
                    // Unwrap the context chain looking for an on-back-pressed dispatcher owner.
                    Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    Object obj2 = null;
                    while (context instanceof ContextWrapper) {
                        if (context instanceof OnBackPressedDispatcherOwner) {
                            obj2 = context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    obj = obj2;
                } else {
                    composer.startReplaceableGroup(1208423789);
                }
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(535271790);
            }
            composer.endReplaceableGroup();
            // With no owner at all, the method logs an error, still closes the restart group and
            // registers the restart lambda, and skips every effect.
            if (obj == null) {
                Logger2.error("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.");
                endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope(new BackHandlerLambda(z, actionCallable, i));
                }
                return;
            }
            // Only one of the two dispatchers is usually non-null, depending on the owner's type.
            // An owner that implements both interfaces supplies both.
            boolean changed = composer.changed(obj);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed || rememberedValue == empty) {
                NavigationEventDispatcherOwner applicationRecord2 = obj instanceof NavigationEventDispatcherOwner ? (NavigationEventDispatcherOwner) obj : null;
                OnBackPressedDispatcherOwner onBackPressedOwner2 = obj instanceof OnBackPressedDispatcherOwner ? (OnBackPressedDispatcherOwner) obj : null;
                BackHandlerDispatcherCompat backHandlerPair = new BackHandlerDispatcherCompat(applicationRecord2 != null ? applicationRecord2.getNavigationEventDispatcher() : null,
                        onBackPressedOwner2 != null ? onBackPressedOwner2.getOnBackPressedDispatcher() : null);
                rememberedValue = backHandlerPair;
                composer.updateRememberedValue(backHandlerPair);
            }
            BackHandlerDispatcherCompat backHandlerPair2 = (BackHandlerDispatcherCompat) rememberedValue;
            // The compound key hash identifies this call's position in the composition. A new
            // holder is built whenever the dispatcher pair or the position changes.
            long j = composer.getCompoundKeyHash();
            boolean changed2 = composer.changed(backHandlerPair2) | composer.changed(j);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                BackHandlerCompat backCallbackHolder = (BackHandlerCompat) Internals.create("androidx.activity.compose.ComposeBackHandler", Internals.create("androidx.activity.compose.BackHandlerInfo", obj, j));
                rememberedValue2 = backCallbackHolder;
                // The holder's completion callback is replaced by reflection before the holder is
                // remembered.
                Internals.set(backCallbackHolder, "currentOnBackCompleted", new SelectorLambda((byte) 18));
                composer.updateRememberedValue(backCallbackHolder);
            }
            BackHandlerCompat backCallbackHolder2 = (BackHandlerCompat) rememberedValue2;
            composer.startReplaceableGroup(-585307852);
            // (i1 & 112) == 32 means the action was reported as changed, which forces a new lambda
            // so the SideEffect picks up the latest action.
            boolean changed3 = composer.changedInstance(backCallbackHolder2) | ((i1 & 112) == 32);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new DispatchTask4(backCallbackHolder2, actionCallable, (byte) 25);
                composer.updateRememberedValue(rememberedValue3);
            }
            // SideEffect runs after every successful composition, not only when the lambda is
            // rebuilt.
            EffectsKt.SideEffect((Function0) rememberedValue3, composer, 0);
            Boolean valueOf = Boolean.valueOf(z);
            // i2 holds only z's change bits, so a value of 4 means z changed. It is also passed on
            // as LifecycleStartEffect's change flags for its first key.
            int i2 = i1 & 14;
            boolean changed4 = composer.changedInstance(backCallbackHolder2) | (i2 == 4);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                ViewUpdateHandler viewUpdateHandler = new ViewUpdateHandler(backCallbackHolder2, z);
                rememberedValue4 = viewUpdateHandler;
                composer.updateRememberedValue(viewUpdateHandler);
            }
            // The default mask 4 marks the third argument as omitted, so the null lifecycle owner
            // is replaced by the effect's default. The effect restarts when z or the holder
            // changes.
            LifecycleEffectKt.LifecycleStartEffect(valueOf, backCallbackHolder2, null, (Function1) rememberedValue4, composer, i2, 4);
            boolean changed5 = composer.changedInstance(backHandlerPair2) | composer.changedInstance(backCallbackHolder2);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == empty) {
                SwitchingLambda switchingLambda = new SwitchingLambda(backHandlerPair2, backCallbackHolder2, (byte) 11);
                rememberedValue5 = switchingLambda;
                composer.updateRememberedValue(switchingLambda);
            }
            // The effect's disposal runs when the dispatcher pair or the holder changes, or when
            // this composable leaves the composition.
            EffectsKt.DisposableEffect(backHandlerPair2, backCallbackHolder2, (Function1) rememberedValue5, composer, 0);
            composer.endReplaceableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda re-invokes the method with the same z, action and flags when this
        // scope recomposes.
        endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BackHandlerLambda(z, actionCallable, i));
        }
    }
}
