package app.notifications;

/**
 * Binds a tab for one notice type. a31694 picks that type's source, builds or reuses click
 * handlers through the composer, and passes all of it to notificationTabs.
 */
public final class StateBinder implements a22673.a14065_2 {
    public final a44087.a47690_2 firstSource;

    public final a44087.a47690_2 secondSource;

    public final a44087.a47690_2 thirdSource;

    public final a44087.a47690_2 fourthSource;

    public final a44087.a47690_2 fifthSource;

    public final a44087.a47690_2 sixthSource;

    public final a44087.a47690_2 seventhSource;

    public final boolean compact;

    public final int mode;

    public final a46714.a47170_2 stateA;

    public final a46714.a47170_2 stateB;

    public final a46714.a47170_2 stateC;

    public final a46714.a47170_2 stateD;

    public final a46714.a47170_2 stateE;

    public final a46714.a47170_2 stateF;

    public final a46714.a47170_2 stateG;

    public final a46714.a47170_2 stateH;

    public final a46714.a47170_2 stateI;

    public final a22673.a174_2 actionOne;

    public final a22673.a45711_2 flowOne;

    public final a22673.a174_2 actionTwo;

    public final a22673.a174_2 actionThree;

    public final a22673.a174_2 actionFour;

    public final a22673.a62871_2 callbackFlow;

    public final a22673.a45711_2 listener;

    public final a22673.a174_2 actionFive;

    public final a22673.a14065_2 nestedProvider;

    public final a46714.a59458_2 selectedValue;

    public final a46714.a47170_2 valueHolder;

    public final boolean visible;

    public final float density;

    public final a46714.a59458_2 extraState;

    public StateBinder(a44087.a47690_2 firstSource, a44087.a47690_2 secondSource, a44087.a47690_2 thirdSource, a44087.a47690_2 fourthSource, a44087.a47690_2 fifthSource, a44087.a47690_2 sixthSource, a44087.a47690_2 seventhSource, boolean compact, a46714.a47170_2 stateA, a46714.a47170_2 stateB, int mode, a46714.a47170_2 stateC, a46714.a47170_2 stateD, a46714.a47170_2 stateE, a46714.a47170_2 stateF, a46714.a47170_2 stateG, a46714.a47170_2 stateH, a46714.a47170_2 stateI, a22673.a14065_2 nestedProvider, a46714.a59458_2 selectedValue, a46714.a47170_2 valueHolder, a22673.a174_2 actionOne, a22673.a45711_2 flowOne, a22673.a174_2 actionTwo, a22673.a174_2 actionThree, a22673.a174_2 actionFour, a22673.a62871_2 callbackFlow, a22673.a45711_2 listener, a22673.a174_2 actionFive, boolean visible, float density, a46714.a59458_2 extraState) {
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
    public final Object a31694(Object scopeArg, Object typeArg, Object composerArg, Object flagsArg) {
        a5814.a16969_2 scope = (a5814.a16969_2) scopeArg;
        NoticeType type = (NoticeType) typeArg;
        a46714.a30648_2 composer = (a46714.a30648_2) composerArg;
        int flags = (Integer) flagsArg;
        // getClass() here only forces a NullPointerException when scope or type is null.
        scope.getClass();
        type.getClass();
        FeedEvent tabValue = NotificationsKt.selectTabValue(stateA, stateD, stateE, stateF, stateG, stateH, stateI, type);
        Marker marker = (Marker) valueHolder.getValue();
        // Each notice type has its own source
        a44087.a47690_2 source;
        // Ordinals 0 to 6 map to the seven sources in order. Any other ordinal is logged, and
        // a31694 returns null without calling notificationTabs.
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
            default:
                Logs.Logger2.log();
                return null;
        }

        // Each remember block checks its inputs and then reads the cached slot. A new object is
        // built and stored only when an input changed or the slot is still empty. The |= operator
        // does not short-circuit, so every check runs even after changed is true.
        boolean changed = composer.a31674(stateA);
        changed |= composer.a31674(stateB);
        changed |= composer.a64(mode);
        changed |= composer.a31674(stateC);
        changed |= composer.a31674(stateD);
        changed |= composer.a31674(stateE);
        changed |= composer.a31674(stateF);
        changed |= composer.a31674(stateG);
        changed |= composer.a31674(stateH);
        changed |= composer.a31674(stateI);
        changed |= composer.a31674(nestedProvider);
        changed |= composer.a31674(selectedValue);
        // These reads take no key, so each block must keep its place in this sequence to get back
        // its own cached object.
        Object remembered = composer.a15546();
        a46714.a64_2 empty = a46714.a31694_2.a42688;
        if (changed || remembered == empty) {
            remembered = new ScreenActionHandler2(nestedProvider, mode, stateA, stateB, stateC, stateD, stateE, stateF, stateG, stateH, stateI, selectedValue);
            composer.a4846(remembered);
        }

        a22673.a174_2 screenHandler = (a22673.a174_2) remembered;
        changed = composer.a31674(valueHolder);
        changed |= composer.a31674(actionOne);
        remembered = composer.a15546();
        if (changed || remembered == empty) {
            remembered = new ChatConversationOpener(actionOne, valueHolder);
            composer.a4846(remembered);
        }

        a22673.a174_2 conversationOpener = (a22673.a174_2) remembered;
        changed = composer.a31674(valueHolder);
        changed |= composer.a31674(flowOne);
        changed |= composer.a31674(actionTwo);
        remembered = composer.a15546();
        if (changed || remembered == empty) {
            remembered = new DeleteConversationAction(flowOne, valueHolder, actionTwo, extraState);
            composer.a4846(remembered);
        }

        a22673.a174_2 deleteAction = (a22673.a174_2) remembered;
        changed = composer.a31674(stateA);
        changed |= composer.a31674(stateB);
        changed |= composer.a64(mode);
        changed |= composer.a31674(stateC);
        changed |= composer.a31674(stateD);
        changed |= composer.a31674(stateE);
        changed |= composer.a31674(stateF);
        changed |= composer.a31674(stateG);
        changed |= composer.a31674(stateH);
        changed |= composer.a31674(stateI);
        changed |= composer.a31674(nestedProvider);
        // & binds tighter than ^, so this is (flags & 112) ^ 48. Flags 0 gives 48, which asks the
        // composer about the ordinal. Flags 32 gives 16, and (flags & 48) == 32 marks the type
        // changed without asking. Flags 48 gives 0, and the type counts as unchanged.
        int typeFlags = flags & 112 ^ 48;
        // The type counts as changed when the caller says so or the composer detects it
        changed |= typeFlags > 32 && composer.a64(type.ordinal()) || (flags & 48) == 32;
        remembered = composer.a15546();
        if (changed || remembered == empty) {
            remembered = new StateAction(type, nestedProvider, mode, stateA, stateB, stateC, stateD, stateE, stateF, stateG, stateH, stateI);
            composer.a4846(remembered);
        }

        a22673.a42688_2 firstStateAction = (a22673.a42688_2) remembered;
        changed = composer.a31674(valueHolder);
        changed |= composer.a31674(actionTwo);
        remembered = composer.a15546();
        if (changed || remembered == empty) {
            remembered = new FeedEventHolder(actionTwo, valueHolder, extraState);
            composer.a4846(remembered);
        }

        a22673.a42688_2 feedEventHolder = (a22673.a42688_2) remembered;
        changed = composer.a31674(stateA);
        changed |= composer.a31674(stateD);
        changed |= composer.a31674(stateE);
        changed |= composer.a31674(stateF);
        changed |= composer.a31674(stateG);
        changed |= composer.a31674(stateH);
        changed |= composer.a31674(stateI);
        changed |= composer.a31674(stateB);
        // This block checks the same keys as the first StateAction block in a different order. Its
        // StateAction call also passes arguments in a different order, so keep each call's order
        // as written.
        changed = changed | composer.a64(mode) | composer.a31674(stateC);
        changed |= composer.a31674(nestedProvider);
        changed = changed | (typeFlags > 32 && composer.a64(type.ordinal()) || (flags & 48) == 32);
        remembered = composer.a15546();
        if (changed || remembered == empty) {
            remembered = new StateAction(type, nestedProvider, stateA, stateD, stateE, stateF, stateG, stateH, stateI, mode, stateB, stateC);
            composer.a4846(remembered);
        }

        a22673.a42688_2 secondStateAction = (a22673.a42688_2) remembered;
        // The tab counts as selected only when visible and the current selectedValue equals this
        // type. It is read on every call, not cached.
        boolean selected = visible && type == (NoticeType) selectedValue.getValue();
        // Moves bits 4 to 6 of flags down to bits 1 to 3 and keeps only those. Flags 48 gives 6,
        // and flags 112 gives 14.
        int tabFlags = flags >> 3 & 14;
        NotificationsKt.notificationTabs(type, tabValue, marker, source, compact, screenHandler, conversationOpener, deleteAction, actionThree, actionFour, callbackFlow, listener, actionFive, firstStateAction, feedEventHolder, secondStateAction, selected, density, composer, tabFlags);
        return a18161.a45711_2.a42688;
    }
}
