package a48538;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.vote.VoteModifiers;

/** Fills the modifier's bounds, inside shape, with a packed colour (Modifier.background, obfuscated). */
public final class a200_2 {
    private a200_2() {
    }

    public static Modifier a31674(Modifier modifier, long color, Shape shape) {
        return VoteModifiers.background(modifier, color, shape);
    }
}
