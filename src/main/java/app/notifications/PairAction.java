/*
 * Replays a stored call to draw the notifications screen. The constructor saves thirteen function
 * arguments, two flags, a count and a fraction. invoke, called with a composer, passes them
 * unchanged to NotificationsKt.notificationScreen together with freshly computed change flags. All
 * stored fields are final, so every replay uses the same arguments and only the composer differs
 * between calls.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

/**
 * Keeps every argument of NotificationsKt.notificationScreen, so the screen can be drawn again for a
 * given composer.
 */
public final class PairAction implements Function2 {
    public final Function0 action;
    public final Function4 listener;
    public final Function1 callback;
    public final Function1 secondCallback;
    public final Function2 pairCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function3 handler;
    public final Function2 secondPairCallback;
    public final Function1 fifthCallback;
    public final Function1 sixthCallback;
    public final Function1 seventhCallback;
    public final Function1 eighthCallback;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int count;
    public final float fraction;
    /**
     * Each argument goes to its own field, in the same order notificationScreen takes them.
     */
    public PairAction(Function0 action,
            Function4 listener, Function1 callback,
            Function1 secondCallback, Function2 pairCallback,
            Function1 thirdCallback, Function1 fourthCallback,
            Function3 handler, Function2 secondPairCallback,
            Function1 fifthCallback, Function1 sixthCallback,
            Function1 seventhCallback, Function1 eighthCallback,
            boolean firstFlag, boolean secondFlag, int count, float fraction, int mask) {
        this.action = action;
        this.listener = listener;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.pairCallback = pairCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.handler = handler;
        this.secondPairCallback = secondPairCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.seventhCallback = seventhCallback;
        this.eighthCallback = eighthCallback;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.count = count;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        // The change flags come from ContextLookup.computeFlags(1) on every call, not from the
        // second argument.
        int changedFlags = ContextLookup.computeFlags(1);
        NotificationsKt.notificationScreen(this.action, this.listener, this.callback,
                this.secondCallback, this.pairCallback, this.thirdCallback,
                this.fourthCallback, this.handler, this.secondPairCallback,
                this.fifthCallback, this.sixthCallback, this.seventhCallback,
                this.eighthCallback, this.firstFlag, this.secondFlag, this.count,
                this.fraction, composer, changedFlags);
        return Unit.INSTANCE;
    }

}
