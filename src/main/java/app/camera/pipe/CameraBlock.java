package app.camera.pipe;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Kind 0: keeps each state the owner's flow emits as the owner's latest state. */
public final class CameraBlock implements FlowCollector {
    public final CameraOwner owner;
    public final int kind;

    public CameraBlock(CameraOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        owner.state = value;
        return Unit.INSTANCE;
    }
}
