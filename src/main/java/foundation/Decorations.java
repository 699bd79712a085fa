package foundation;

import androidx.compose.ui.Modifier;

import app.notifications.NotificationWidgets;
import app.vote.VoteModifiers;
import shape.RoundedShape;

import kotlin.jvm.functions.Function0;

/** Background fill and click handling of a modifier. */
public final class Decorations {
    private Decorations() {
    }

    public static Modifier background(Modifier modifier, long color, RoundedShape shape) {
        return VoteModifiers.background(modifier, color, shape.shape);
    }

    /**
     * Runs onClick when tapped while enabled. Bit 0 of defaults leaves enabled at its default
     * (true), bit 1 the click label (none).
     */
    public static Modifier clickable(Modifier modifier, boolean enabled, String label, Object role, Function0 onClick, int defaults) {
        return NotificationWidgets.clickable(modifier, (defaults & 1) != 0 || enabled, (defaults & 2) != 0 ? null : label, onClick);
    }
}
