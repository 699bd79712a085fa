package material;

import androidx.compose.material3.ButtonColors;

/** A button's container and content colours, enabled and disabled. */
public final class ButtonColorSet {
    public final ButtonColors colors;

    public ButtonColorSet(ButtonColors colors) {
        this.colors = colors;
    }
}
