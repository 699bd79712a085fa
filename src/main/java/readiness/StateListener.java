package readiness;

import androidx.compose.runtime.MutableState;
import androidx.emoji2.text.EmojiCompat;

/**
 * Waits for the emoji font: once it has loaded, result turns true. A failed load leaves it false.
 */
public final class StateListener extends EmojiCompat.InitCallback {
    public final MutableState result;
    public final Object owner;

    public StateListener(MutableState result, Object owner) {
        this.result = result;
        this.owner = owner;
    }

    @Override
    public void onInitialized() {
        result.setValue(Boolean.TRUE);
    }
}
