/*
 * Turns a button's interaction stream into the two snapshot flags of PressState, which the glass
 * press animation reads. Compose runs it as a suspend lambda: create copies it for a new
 * continuation, invoke starts that copy, and invokeSuspend is a two-step state machine that starts
 * collecting and, if collection suspends, is later resumed only to finish.
 */
package app.ui.toolbar;

import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Effect of a glass button: follows its interaction source for as long as the effect runs and
 * keeps the press state's pressed and hovered flags as the interactions say (a press until its
 * release or cancel, a hover until its exit).
 */
public final class PressCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InteractionSource source;
    public final PressState pressState;
    /**
     * Step of the state machine: 0 before the first run, 1 once collection has begun.
     */
    private int label;

    public PressCollector(InteractionSource source, PressState pressState, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.pressState = pressState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new PressCollector(source, pressState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((PressCollector) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(object);
                // Set before collecting, so a resume after suspension lands in case 1 instead of
                // starting a second collection.
                label = 1;
                FlowCollector collector = (value, continuation) -> {
                    // Each interaction sets at most one flag; any other kind of interaction
                    // changes nothing.
                    if (value instanceof PressInteraction.Press) {
                        pressState.pressed.setValue(Boolean.TRUE);
                    } else if (value instanceof PressInteraction.Release || value instanceof PressInteraction.Cancel) {
                        pressState.pressed.setValue(Boolean.FALSE);
                    } else if (value instanceof HoverInteraction.Enter) {
                        pressState.hovered.setValue(Boolean.TRUE);
                    } else if (value instanceof HoverInteraction.Exit) {
                        pressState.hovered.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                };
                Object result = source.getInteractions().collect(collector, this);
                // If collection suspends, the suspended marker goes back to the caller; otherwise
                // the flow has ended and the lambda finishes.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                // Resumed after suspension: the result is only checked for a failure, which is
                // rethrown, and the lambda ends.
                kotlin.ResultKt.throwOnFailure(object);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
