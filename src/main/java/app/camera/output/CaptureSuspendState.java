/*
 * Suspend state for a call into ColorPickerUtils.invokeSuspend: it holds the owner, the locals
 * kept across suspension points and the resume result, and on resume it passes itself back into
 * the owner's method.
 */
package app.camera.output;

import app.state.StateHolder;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class CaptureSuspendState extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public List list;
    public Object result;
    public List list2;
    public ListCallback callback;
    public int label;
    public ListCallback callback2;
    public StateHolder stateHolder;
    public final ColorPickerUtils this$0;

    public CaptureSuspendState(ColorPickerUtils owner, Continuation continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, while keeping its lower bits, so the
        // owner's method receives a marked label.
        label |= Integer.MIN_VALUE;
        return this$0.invokeSuspend(null, 0, null, this);
    }
}
