package border;

import androidx.compose.runtime.MutableIntState;

/**
 * A scroll position in whole pixels with its maximum, and the fraction of a pixel that the last
 * scroll left over. DispatchingContinuation (opcode 7) applies each scroll delta to it.
 */
public final class ProgressState {
    public final MutableIntState progress;
    public final MutableIntState max;
    public float offset;

    public ProgressState(MutableIntState progress, MutableIntState max) {
        this.progress = progress;
        this.max = max;
    }
}
