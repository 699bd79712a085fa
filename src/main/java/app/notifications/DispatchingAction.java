/*
 * Wraps a composable call in a two-argument function object so the Compose runtime can replay it
 * later. Each instance stores a mode byte, a target, an int and an argument. invoke receives the
 * Composer and an Integer, casts the stored target and argument to the types that mode expects,
 * and forwards them to one of thirteen renderers, such as NotificationsKt.messageItem,
 * SheetHost.render or CanvasKt.Canvas. Depending on the branch, the stored int is either folded
 * into the last argument through ContextLookup.a6002 or passed as a leading argument. Every branch
 * returns kotlin.Unit.INSTANCE.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.community.CommunityRef;
import app.runtime.ContextLookup;
import app.collections.Slot;
import app.diagnostics.DiagnosticSink;
import app.galaxy.render.ItemRenderer;
import androidx.compose.foundation.pager.PagerState;
import app.paging.Pager;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import app.ui.list.ItemsScope;
import app.ui.sheet.SheetHost;
import app.ui.toolbar.ToolbarComponents;
import app.ui.toolbar.ToolbarState;
import app.vote.VoteScreenKt;

import java.util.List;

public final class DispatchingAction implements Function2 {
    /**
     * Selects the invoke branch. Values 0 to 11 pick a case, and any other value, including
     * negatives, falls to the DiagnosticSink branch. target and argument must have the types that
     * branch casts to, or invoke throws ClassCastException.
     */
    public final byte $arity;
    public final Object target;
    public final int flags;
    public final Object argument;

    /**
     * Fixes the mode at 3, the CommunityRef branch, so this form can only build that renderer.
     */
    public DispatchingAction(int flags, CommunityRef target, Object argument) {
        this.$arity = 3;
        this.target = target;
        this.flags = flags;
        this.argument = argument;
    }

    /**
     * Takes the mode from the last parameter. Target, int and argument are stored as given and are
     * checked only when invoke casts them.
     */
    public DispatchingAction(Object obj, int i, Object obj2, int i2, byte b) {
        this.$arity = b;
        this.target = obj;
        this.flags = i;
        this.argument = obj2;
    }

    /**
     * Stores the same state as the other general constructor, but the argument comes before the
     * int in the parameter list.
     */
    public DispatchingAction(Object obj, Object obj2, int i, byte b) {
        this.$arity = b;
        this.target = obj;
        this.argument = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Except in mode 3, the int each renderer receives is derived from the stored flags, not
        // from the second argument.
        switch (this.$arity) {
            case 0:
                MatchParams matchParams = (MatchParams) this.target;
                Function0 actionCallable = (Function0) this.argument;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is forced on before ContextLookup.a6002 receives the stored int; for flags
                // 6 the value passed in is 7.
                NotificationsKt.messageItem(matchParams, actionCallable, composer, ContextLookup.a6002(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                SheetHost sheetHost = (SheetHost) this.target;
                Object obj3 = this.argument;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Here the stored int goes to render as its first argument, and
                // ContextLookup.a6002 receives a constant 1 instead.
                sheetHost.render(this.flags, obj3, composer2, ContextLookup.a6002(1));
                return kotlin.Unit.INSTANCE;
            case 2:
                LazyLayoutItemProvider pager = (LazyLayoutItemProvider) this.target;
                Object obj4 = this.argument;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                pager.Item(this.flags, obj4, composer3, ContextLookup.a6002(1));
                return kotlin.Unit.INSTANCE;
            case 3:
                CommunityRef communityRef = (CommunityRef) this.target;
                Object obj5 = this.argument;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                // Only mode 3 reads the incoming int. (value & 3) != 2 is the changed test and
                // value & 1 is the force bit. For value 2 the test is false and
                // Composer.shouldExecute may skip; for value 3 the test is true.
                if (composer4.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    communityRef.render(this.flags, obj5, composer4, 0);
                } else {
                    // Skipping must still close the group so the composer stays aligned with the
                    // previous composition.
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                PagerState layout2 = (PagerState) this.target;
                androidx.compose.ui.Modifier textStyle2 = (androidx.compose.ui.Modifier) this.argument;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                VoteScreenKt.voteSection(layout2, this.flags, textStyle2, composer5, ContextLookup.a6002(1));
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.target;
                Object obj6 = this.argument;
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the neighbouring branches, the 1 is OR-ed onto the result of
                // ContextLookup.a6002 rather than onto flags before the call.
                composableLambda.invoke(obj6, composer6, ContextLookup.a6002(this.flags) | 1);
                return kotlin.Unit.INSTANCE;
            case 6:
                ToolbarComponents toolbarComponents = (ToolbarComponents) this.target;
                ToolbarState toolbarState = (ToolbarState) this.argument;
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                toolbarComponents.toolbarGradient(toolbarState, composer7, ContextLookup.a6002(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                ItemsScope itemsScope = (ItemsScope) this.target;
                List list = (List) this.argument;
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ItemRenderer.render(itemsScope, list, composer8, ContextLookup.a6002(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 8:
                a44087.a58632_2 flowCollector = (a44087.a58632_2) this.target;
                Object obj7 = this.argument;
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                flowCollector.a64(this.flags, obj7, composer9, ContextLookup.a6002(1));
                return kotlin.Unit.INSTANCE;
            case 9:
                Slot slot = (Slot) this.target;
                androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda2 = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.argument;
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ContextLookup.bind(slot, composableLambda2, composer10, ContextLookup.a6002(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 10:
                Slot[] slots = (Slot[]) this.target;
                androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda3 = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.argument;
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ContextLookup.bindAll(slots, composableLambda3, composer11, ContextLookup.a6002(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 11:
                androidx.compose.ui.Modifier textStyle = (androidx.compose.ui.Modifier) this.target;
                Function1 callback = (Function1) this.argument;
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                androidx.compose.foundation.CanvasKt.Canvas(textStyle, callback, composer12, ContextLookup.a6002(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            // Handles mode 12 and every value not listed above. A mismatched mode therefore
            // surfaces as a ClassCastException here rather than as a missing case.
            default:
                DiagnosticSink diagnosticSink = (DiagnosticSink) this.target;
                Object obj8 = this.argument;
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                diagnosticSink.log(obj8, composer13, ContextLookup.a6002(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
