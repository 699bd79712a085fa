package timers;

import android.os.SystemClock;

import app.vote.VotePresenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * The timer job of VotePresenter: waits until deadline (an elapsedRealtime value, so a changed
 * device clock does not move it) and then refreshes the presenter, whose vote phase changed at
 * that moment. A deadline already past refreshes at once. loadPage cancels the job first.
 */
public final class TimerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long deadline;
    public final VotePresenter presenter;
    public final byte kind;
    public int label;

    public TimerAction(long deadline, VotePresenter presenter, Continuation completion, byte kind) {
        super(2, completion);
        this.deadline = deadline;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TimerAction(this.deadline, this.presenter, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TimerAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (DelayKt.delay(this.deadline - SystemClock.elapsedRealtime(), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        this.presenter.refreshItems();
        return Unit.INSTANCE;
    }
}
