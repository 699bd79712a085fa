package app.flow;

import app.camera.session.ViewArray;
import app.galaxy.render.ReleasableHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Kind 2 (CameraSuspendLambda body 11): each value the flow emits becomes the holder's resource;
 * views is the array gathered for this collection.
 */
public final class Gate implements FlowCollector {
    public final ViewArray views;
    public final ReleasableHolder holder;
    public final int kind;

    public Gate(ViewArray views, ReleasableHolder holder, int kind) {
        this.views = views;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        holder.resource = value;
        return Unit.INSTANCE;
    }
}
