package app.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.vote.VoteModifiers;

/** Fills the modifier's bounds, inside shape, with a packed colour (Modifier.background). */
public final class Backgrounds {
    private Backgrounds() {
    }

    public static Modifier background(Modifier modifier, long color, Shape shape) {
        return VoteModifiers.background(modifier, color, shape);
    }
}
