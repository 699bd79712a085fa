package app.actions;

import app.vote.VotePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The vote screen's retry buttons as a bound function reference: receiver is the VotePresenter,
 * and each kind (6, 7, 8: the three places the screen offers a retry) calls its retry().
 */
public final class RetryAction extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public RetryAction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((VotePresenter) this.receiver).retry();
        return Unit.INSTANCE;
    }
}
