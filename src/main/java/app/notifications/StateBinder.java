/*
 * Compose content lambda that draws one notification tab inside an animated content switch. Given
 * the NoticeType being shown, it picks that type's list scroll state and tab data, builds or
 * reuses five callback objects, and passes everything to notificationTabs. The callbacks are
 * cached in the composer's remembered slots and rebuilt only when one of their inputs changes or
 * the slot is still empty. All states and callbacks come in through the constructor and are shared
 * by every invocation, so each tab drawn by one instance works on the same MutableState objects.
 */
package app.notifications;

public final class StateBinder implements kotlin.jvm.functions.Function4 {
    /**
     * Scroll state for NoticeType ordinal 0; the next six fields serve ordinals 1 to 6 in that
     * order.
     */
    public final androidx.compose.foundation.lazy.LazyListState firstSource;

    public final androidx.compose.foundation.lazy.LazyListState secondSource;

    public final androidx.compose.foundation.lazy.LazyListState thirdSource;

    public final androidx.compose.foundation.lazy.LazyListState fourthSource;

    public final androidx.compose.foundation.lazy.LazyListState fifthSource;

    public final androidx.compose.foundation.lazy.LazyListState sixthSource;

    public final androidx.compose.foundation.lazy.LazyListState seventhSource;

    public final boolean compact;

    /**
     * Checked with composer.changed, so a new mode value rebuilds the screen handler and both
     * state actions.
     */
    public final int mode;

    /**
     * stateA to stateI feed selectTabValue and are captured by the screen handler and both state
     * actions; a new instance of any of them rebuilds those callbacks.
     */
    public final androidx.compose.runtime.MutableState stateA;

    public final androidx.compose.runtime.MutableState stateB;

    public final androidx.compose.runtime.MutableState stateC;

    public final androidx.compose.runtime.MutableState stateD;

    public final androidx.compose.runtime.MutableState stateE;

    public final androidx.compose.runtime.MutableState stateF;

    public final androidx.compose.runtime.MutableState stateG;

    public final androidx.compose.runtime.MutableState stateH;

    public final androidx.compose.runtime.MutableState stateI;

    public final kotlin.jvm.functions.Function1 actionOne;

    public final kotlin.jvm.functions.Function2 flowOne;

    public final kotlin.jvm.functions.Function1 actionTwo;

    public final kotlin.jvm.functions.Function1 actionThree;

    public final kotlin.jvm.functions.Function1 actionFour;

    public final kotlin.jvm.functions.Function3 callbackFlow;

    public final kotlin.jvm.functions.Function2 listener;

    public final kotlin.jvm.functions.Function1 actionFive;

    public final kotlin.jvm.functions.Function4 nestedProvider;

    /**
     * Holds the currently selected NoticeType, compared with the drawn type to mark the tab as
     * selected.
     */
    public final androidx.compose.runtime.State selectedValue;

    /**
     * Read as the current Marker on each call and captured by the conversation opener, delete
     * action and feed event holder.
     */
    public final androidx.compose.runtime.MutableState valueHolder;

    public final boolean visible;

    public final float density;

    /**
     * Captured by the delete action and feed event holder but not part of their change checks, so
     * a new instance alone does not rebuild them.
     */
    public final androidx.compose.runtime.State extraState;

    /**
     * Parameter order differs from field order (stateA, stateB, then mode; nestedProvider before
     * selectedValue), so callers must follow this signature, not the field list.
     */
    public StateBinder(androidx.compose.foundation.lazy.LazyListState firstSource, androidx.compose.foundation.lazy.LazyListState secondSource, androidx.compose.foundation.lazy.LazyListState thirdSource, androidx.compose.foundation.lazy.LazyListState fourthSource, androidx.compose.foundation.lazy.LazyListState fifthSource, androidx.compose.foundation.lazy.LazyListState sixthSource, androidx.compose.foundation.lazy.LazyListState seventhSource, boolean compact, androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB, int mode, androidx.compose.runtime.MutableState stateC, androidx.compose.runtime.MutableState stateD, androidx.compose.runtime.MutableState stateE, androidx.compose.runtime.MutableState stateF, androidx.compose.runtime.MutableState stateG, androidx.compose.runtime.MutableState stateH, androidx.compose.runtime.MutableState stateI, kotlin.jvm.functions.Function4 nestedProvider, androidx.compose.runtime.State selectedValue, androidx.compose.runtime.MutableState valueHolder, kotlin.jvm.functions.Function1 actionOne, kotlin.jvm.functions.Function2 flowOne, kotlin.jvm.functions.Function1 actionTwo, kotlin.jvm.functions.Function1 actionThree, kotlin.jvm.functions.Function1 actionFour, kotlin.jvm.functions.Function3 callbackFlow, kotlin.jvm.functions.Function2 listener, kotlin.jvm.functions.Function1 actionFive, boolean visible, float density, androidx.compose.runtime.State extraState) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.fifthSource = fifthSource;
        this.sixthSource = sixthSource;
        this.seventhSource = seventhSource;
        this.compact = compact;
        this.stateA = stateA;
        this.stateB = stateB;
        this.mode = mode;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.nestedProvider = nestedProvider;
        this.selectedValue = selectedValue;
        this.valueHolder = valueHolder;
        this.actionOne = actionOne;
        this.flowOne = flowOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.callbackFlow = callbackFlow;
        this.listener = listener;
        this.actionFive = actionFive;
        this.visible = visible;
        this.density = density;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object typeArg, Object composerArg, Object flagsArg) {
        androidx.compose.animation.AnimatedContentScope scope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
        NoticeType type = (NoticeType) typeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = (Integer) flagsArg;
        // getClass throws NullPointerException if the scope or the type is null, so a null
        // argument fails before any state is read.
        scope.getClass();
        type.getClass();
        // Tab data comes from seven of the nine states plus the type; stateB and stateC are not
        // read here.
        FeedEvent tabValue = NotificationsKt.selectTabValue(stateA, stateD, stateE, stateF, stateG, stateH, stateI, type);
        Marker marker = (Marker) valueHolder.getValue();
        // Each notice type has its own source
        androidx.compose.foundation.lazy.LazyListState source;
        // Ordinals 0 to 6 map to the seven scroll states in field order; for example, ordinal 3
        // uses fourthSource.
        switch (type.ordinal()) {
            case 0:
                source = firstSource;
                break;
            case 1:
                source = secondSource;
                break;
            case 2:
                source = thirdSource;
                break;
            case 3:
                source = fourthSource;
                break;
            case 4:
                source = fifthSource;
                break;
            case 5:
                source = sixthSource;
                break;
            case 6:
                source = seventhSource;
                break;
            // A type with ordinal 7 or higher is logged and the call returns null without drawing
            // or touching any remembered slot.
            default:
                Logs.Logger2.log();
                return null;
        }

        // The five remember blocks below must keep their order and count, because each
        // rememberedValue call reads the composer's next slot; reordering them would hand one
        // callback's cached object to another.
        boolean changed = composer.changedInstance(stateA);
        changed |= composer.changedInstance(stateB);
        changed |= composer.changed(mode);
        changed |= composer.changedInstance(stateC);
        changed |= composer.changedInstance(stateD);
        changed |= composer.changedInstance(stateE);
        changed |= composer.changedInstance(stateF);
        changed |= composer.changedInstance(stateG);
        changed |= composer.changedInstance(stateH);
        changed |= composer.changedInstance(stateI);
        changed |= composer.changedInstance(nestedProvider);
        changed |= composer.changedInstance(selectedValue);
        Object remembered = composer.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        // The screen handler is rebuilt when mode changes value, any listed object changes
        // instance, or the slot still holds the empty marker on first composition.
        if (changed || remembered == empty) {
            remembered = new ScreenActionHandler2(nestedProvider, mode, (app.chat.ChatActivityHolder) stateA, (app.chat.ChatActivityHolder) stateB, (app.chat.ChatActivityHolder) stateC, (app.chat.ChatActivityHolder) stateD, (app.chat.ChatActivityHolder) stateE, (app.chat.ChatActivityHolder) stateF, (app.chat.ChatActivityHolder) stateG, (app.chat.ChatActivityHolder) stateH, (app.chat.ChatActivityHolder) stateI, (androidx.compose.runtime.MutableState) selectedValue);
            composer.updateRememberedValue(remembered);
        }

        kotlin.jvm.functions.Function1 screenHandler = (kotlin.jvm.functions.Function1) remembered;
        // The conversation opener depends only on valueHolder and actionOne.
        changed = composer.changedInstance(valueHolder);
        changed |= composer.changedInstance(actionOne);
        remembered = composer.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new ChatConversationOpener(actionOne, valueHolder);
            composer.updateRememberedValue(remembered);
        }

        kotlin.jvm.functions.Function1 conversationOpener = (kotlin.jvm.functions.Function1) remembered;
        changed = composer.changedInstance(valueHolder);
        changed |= composer.changedInstance(flowOne);
        changed |= composer.changedInstance(actionTwo);
        remembered = composer.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new DeleteConversationAction(flowOne, valueHolder, actionTwo, extraState);
            composer.updateRememberedValue(remembered);
        }

        kotlin.jvm.functions.Function1 deleteAction = (kotlin.jvm.functions.Function1) remembered;
        changed = composer.changedInstance(stateA);
        changed |= composer.changedInstance(stateB);
        changed |= composer.changed(mode);
        changed |= composer.changedInstance(stateC);
        changed |= composer.changedInstance(stateD);
        changed |= composer.changedInstance(stateE);
        changed |= composer.changedInstance(stateF);
        changed |= composer.changedInstance(stateG);
        changed |= composer.changedInstance(stateH);
        changed |= composer.changedInstance(stateI);
        changed |= composer.changedInstance(nestedProvider);
        // & binds tighter than ^, so this is (flags & 112) ^ 48. For flags 0 it gives 48, so the
        // composer compares type.ordinal(); for flags 32 it gives 16, but (flags & 48) == 32
        // forces a change; for flags 48 it gives 0, neither test passes, and type counts as
        // unchanged.
        int typeFlags = flags & 112 ^ 48;
        // The type counts as changed when the caller says so or the composer detects it
        changed |= typeFlags > 32 && composer.changed(type.ordinal()) || (flags & 48) == 32;
        remembered = composer.rememberedValue();
        if (changed || remembered == empty) {
            // Both state actions are StateAction objects built from the same inputs in different
            // argument orders, since mode is an int, which selects a different constructor for
            // each.
            remembered = new StateAction(type, nestedProvider, mode, (app.chat.ChatActivityHolder) stateA, (app.chat.ChatActivityHolder) stateB, (app.chat.ChatActivityHolder) stateC, (app.chat.ChatActivityHolder) stateD, (app.chat.ChatActivityHolder) stateE, (app.chat.ChatActivityHolder) stateF, (app.chat.ChatActivityHolder) stateG, (app.chat.ChatActivityHolder) stateH, (app.chat.ChatActivityHolder) stateI);
            composer.updateRememberedValue(remembered);
        }

        kotlin.jvm.functions.Function0 firstStateAction = (kotlin.jvm.functions.Function0) remembered;
        changed = composer.changedInstance(valueHolder);
        changed |= composer.changedInstance(actionTwo);
        remembered = composer.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new FeedEventHolder(actionTwo, valueHolder, extraState);
            composer.updateRememberedValue(remembered);
        }

        kotlin.jvm.functions.Function0 feedEventHolder = (kotlin.jvm.functions.Function0) remembered;
        changed = composer.changedInstance(stateA);
        changed |= composer.changedInstance(stateD);
        changed |= composer.changedInstance(stateE);
        changed |= composer.changedInstance(stateF);
        changed |= composer.changedInstance(stateG);
        changed |= composer.changedInstance(stateH);
        changed |= composer.changedInstance(stateI);
        changed |= composer.changedInstance(stateB);
        // Same key set as the first state action, checked in a different order, with mode and
        // stateC folded in one step.
        changed = changed | composer.changed(mode) | composer.changedInstance(stateC);
        changed |= composer.changedInstance(nestedProvider);
        // Same type test as for the first state action, reusing typeFlags.
        changed = changed | (typeFlags > 32 && composer.changed(type.ordinal()) || (flags & 48) == 32);
        remembered = composer.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new StateAction(type, nestedProvider, (app.chat.ChatActivityHolder) stateA, (app.chat.ChatActivityHolder) stateD, (app.chat.ChatActivityHolder) stateE, (app.chat.ChatActivityHolder) stateF, (app.chat.ChatActivityHolder) stateG, (app.chat.ChatActivityHolder) stateH, (app.chat.ChatActivityHolder) stateI, mode, (app.chat.ChatActivityHolder) stateB, (app.chat.ChatActivityHolder) stateC);
            composer.updateRememberedValue(remembered);
        }

        kotlin.jvm.functions.Function0 secondStateAction = (kotlin.jvm.functions.Function0) remembered;
        // With visible true and selectedValue holding this type, the tab is drawn as selected;
        // with visible false, no tab is.
        boolean selected = visible && type == (NoticeType) selectedValue.getValue();
        // Shift binds tighter than &, so this moves bits 4 to 6 of flags down to bits 1 to 3 for
        // the type passed first: flags 48 gives 6, flags 32 gives 4.
        int tabFlags = flags >> 3 & 14;
        NotificationsKt.notificationTabs(type, tabValue, marker, source, compact, screenHandler, conversationOpener, deleteAction, actionThree, actionFour, callbackFlow, listener, actionFive, firstStateAction, feedEventHolder, secondStateAction, selected, density, composer, tabFlags);
        return kotlin.Unit.INSTANCE;
    }
}
