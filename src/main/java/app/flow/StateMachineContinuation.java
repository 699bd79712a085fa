package app.flow;

import app.flow.a47690_2;

import a48538.a1576_2;

public final class StateMachineContinuation extends a20038.a90_2 {
    public a1576_2 result;
    public a20038.a46990_2 frame;
    public int label;
    public Object pendingValue;
    public final a47690_2 owner;

    public StateMachineContinuation(a47690_2 owner, a20038.a90_2 completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object a45711(Object obj) {
        this.pendingValue = obj;
        // Setting the sign bit of label marks the call as a resumption before the owner is entered
        // again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a90(null, null, this);
    }
}
