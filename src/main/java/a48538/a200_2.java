package a48538;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.notifications.NotificationWidgets;
import kotlin.jvm.functions.Function0;

import app.vote.VoteModifiers;

/**
 * Fills the modifier's bounds, inside shape, with a packed colour (Modifier.background, obfuscated);
 * a46990 makes it clickable (Modifier.clickable).
 */
public final class a200_2 {
    private a200_2() {
    }

    public static Modifier a31674(Modifier modifier, long color, Shape shape) {
        return VoteModifiers.background(modifier, color, shape);
    }

    /**
     * Clickable with a label for accessibility and a role (none when null); mask is Kotlin's default
     * mask, whose bit 0 leaves enabled at its default, true.
     */
    public static Modifier a46990(Modifier modifier, boolean enabled, String onClickLabel, a26936.a46990_2 role,
            Function0 onClick, int mask) {
        return NotificationWidgets.clickable(modifier, (mask & 1) != 0 || enabled, onClickLabel,
                role == null ? -1 : role.value, onClick);
    }
}
