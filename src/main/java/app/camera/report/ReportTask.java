package app.camera.report;

import app.camera.output.ChunkEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that reports one chunk of output, started in the sink's scope for each chunk
 * event (kind 2). A chunk whose data is a report action runs it; other data has nothing to run.
 */
public final class ReportTask implements Function2 {
    public final ChunkEvent event;
    public final Continuation completion;
    public final byte kind;

    public ReportTask(ChunkEvent event, Continuation completion, byte kind) {
        this.event = event;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Object data = event.data;
        if (data instanceof Function0) {
            ((Function0) data).invoke();
        } else if (data instanceof Runnable) {
            ((Runnable) data).run();
        }
        return Unit.INSTANCE;
    }
}
