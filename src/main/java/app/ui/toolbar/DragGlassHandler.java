package app.ui.toolbar;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Pointer handler of a glass button's drag. A drag starts from the pose the animations show at
 * that moment (a button still springing back is picked up where it is), adds up the pointer's
 * movement in the drag state while it lasts, and on release or cancel clears the offsets so the
 * button springs back to rest.
 */
public final class DragGlassHandler implements PointerInputEventHandler {
    public final ActivityListState state;
    public final State size;
    public final State stretch;
    public final State shiftX;
    public final State shiftY;

    public DragGlassHandler(ActivityListState state, State size, State stretch, State shiftX, State shiftY) {
        this.state = state;
        this.size = size;
        this.stretch = stretch;
        this.shiftX = shiftX;
        this.shiftY = shiftY;
    }

    @Override
    public Object invoke(PointerInputScope scope, Continuation continuation) {
        return DragGestureDetectorKt.detectDragGestures(scope, start -> {
            float s = ((Number) size.getValue()).floatValue();
            float d = ((Number) stretch.getValue()).floatValue();
            state.scaleX = s + d;
            state.scaleY = s - d;
            state.translationX = ((Number) shiftX.getValue()).floatValue();
            state.translationY = ((Number) shiftY.getValue()).floatValue();
            state.offsetX.setValue(0.0F);
            state.offsetY.setValue(0.0F);
            state.active = true;
            return Unit.INSTANCE;
        }, this::release, this::release, (PointerInputChange change, Object amount) -> {
            change.consume();
            state.offsetX.setValue(state.offsetX.value() + ToolbarBridge.offsetX(amount));
            state.offsetY.setValue(state.offsetY.value() + ToolbarBridge.offsetY(amount));
            return Unit.INSTANCE;
        }, continuation);
    }

    private Unit release() {
        state.active = false;
        state.offsetX.setValue(0.0F);
        state.offsetY.setValue(0.0F);
        return Unit.INSTANCE;
    }
}
