package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.function.Consumer;

/**
 * Hands the system bar insets of each insets pass to listener, but only when they differ from the
 * last ones handed on, which lastState keeps in its one slot. The insets go on to the view
 * unconsumed.
 */
public final class InsetsState implements OnApplyWindowInsetsListener {
    public final Insets[] lastState;
    public final Consumer listener;
    public final byte kind;

    public InsetsState(Insets[] lastState, Consumer listener, byte kind) {
        this.lastState = lastState;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (!bars.equals(lastState[0])) {
            lastState[0] = bars;
            listener.accept(bars);
        }
        return insets;
    }
}
