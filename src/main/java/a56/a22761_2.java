package a56;

/**
 * The state of a value that settles on anchors (Compose's AnchoredDraggableState, obfuscated):
 * a248 holds the current value, a248() reads it.
 */
public class a22761_2 {
    public final androidx.compose.runtime.MutableState a248;

    public a22761_2(androidx.compose.runtime.MutableState current) {
        this.a248 = current;
    }

    public Object a248() {
        return a248.getValue();
    }

    /**
     * Moves state to target (animateTo). The value is set at once, so the move never suspends and
     * spec is not needed.
     */
    public static Object a22761(a22761_2 state, Object target, androidx.compose.animation.core.AnimationSpec spec, kotlin.coroutines.Continuation continuation) {
        state.a248.setValue(target);
        return kotlin.Unit.INSTANCE;
    }
}
