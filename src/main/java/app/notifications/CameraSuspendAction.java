package app.notifications;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import app.ui.toolbar.PressState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A suspending effect bound to a payload and an extra, selected by kind. Kind 15 lets a glass
 * button's press show in full: a press released before the animated press value came near 1 is
 * held until it gets there, then let go.
 */
public final class CameraSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object payload;
    public final Object extra;
    public final byte kind;
    private int label;
    /** Kind 15: the press began and the value has not yet come near 1. */
    private boolean rising;
    /** Kind 15: the press flag is up only because this effect holds it. */
    private boolean holding;

    public CameraSuspendAction(Object payload, Object extra, Continuation continuation, byte kind) {
        super(2, continuation);
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new CameraSuspendAction(payload, extra, continuation, kind);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((CameraSuspendAction) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(object);
                label = 1;
                if (kind == 12 || kind == 16) {
                    // The vote screen's: kind 12 is VotePresenter's quiet refresh of the event,
                    // kind 16 voteFeedback's press watch on the button's interaction source.
                    Object done = kind == 12
                            ? app.vote.VoteEffects.refresh((app.vote.PhotoEvent) payload, (app.vote.VotePresenter) extra, this)
                            : app.vote.VoteEffects.trackPress((androidx.compose.foundation.interaction.InteractionSource) payload, (MutableState) extra, this);
                    if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return done;
                    }
                    break;
                }
                if (kind != 15) {
                    throw new IllegalStateException("CameraSuspendAction kind " + kind);
                }
                PressState pressState = (PressState) payload;
                State progress = (State) extra;
                MutableState pressed = pressState.pressed;
                FlowCollector collector = (value, continuation) -> {
                    boolean isPressed = (Boolean) pressed.getValue();
                    boolean shown = ((Number) progress.getValue()).floatValue() >= 0.95F;
                    if (isPressed) {
                        if (shown) {
                            rising = false;
                            if (holding) {
                                holding = false;
                                pressed.setValue(Boolean.FALSE);
                            }
                        } else {
                            rising = true;
                        }
                    } else if (rising) {
                        holding = true;
                        pressed.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                };
                Object result = SnapshotStateKt.snapshotFlow(() -> new Pair(pressed.getValue(), progress.getValue())).collect(collector, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(object);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
