package readiness;

import androidx.compose.runtime.State;

/**
 * A readiness answer that is known at once and never changes.
 */
public final class ImmediateResult implements State<Boolean> {
    private final boolean value;

    public ImmediateResult(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }
}
