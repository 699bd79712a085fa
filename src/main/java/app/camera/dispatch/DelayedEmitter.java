/*
 * Suspend lambda that takes a CameraSession and has the session's CameraDispatch dispatch its
 * dispatching value at the stored time, with 1 as the last argument.
 */
package app.camera.dispatch;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.UnitValue;
import kotlin.coroutines.Continuation;
import app.ui2.ThrowableUtil;
import kotlin.jvm.functions.Function2;

public final class DelayedEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final long time;

    public DelayedEmitter(long time, Continuation completion) {
        super(2, completion);
        this.time = time;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each invocation gets a fresh copy carrying the same time, with the session bound in L$0.
        DelayedEmitter lVar = new DelayedEmitter(this.time, completion);
        lVar.L$0 = value;
        return lVar;
    }

    /**
     * Runs the body once right away and returns Unit; the body never suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CameraSession session = (CameraSession) obj;
        DelayedEmitter emitter = (DelayedEmitter) create(session, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure.
        ThrowableUtil.throwIfFailure(result);
        CameraDispatch dispatch = ((CameraSession) this.L$0).dispatching;
        dispatch.dispatch(dispatch.dispatching, this.time, 1);
        return UnitValue.INSTANCE;
    }
}
