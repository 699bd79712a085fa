package app.flow;

import app.flow.a47690_2;

import a48538.a1576_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateMachineContinuation extends ContinuationImpl {
    public a1576_2 result;
    public SuspendLambda frame;
    public int label;
    public Object pendingValue;
    public final a47690_2 owner;

    public StateMachineContinuation(a47690_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        // Setting the sign bit of label marks the call as a resumption before the owner is entered
        // again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a90(null, null, this);
    }
}
