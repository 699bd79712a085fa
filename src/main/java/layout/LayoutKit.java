package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.layout.Layouts;
import app.notifications.NotificationWidgets;
import app.vote.VoteModifiers;

/** Size, padding and spacing modifiers and arrangements (sizes in dp). */
public final class LayoutKit {
    public static final Modifier FILL_MAX_WIDTH = Layouts.fillMaxWidth;
    public static final Modifier FILL_MAX_SIZE = Layouts.fillMaxSize;
    public static final Arrangement.Horizontal ARRANGE_START = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical ARRANGE_TOP = Arrangement.INSTANCE.getTop();

    private LayoutKit() {
    }

    public static Modifier size(Modifier modifier, float size) {
        return Layouts.size(modifier, size);
    }

    public static Modifier width(Modifier modifier, float width) {
        return Layouts.width(modifier, width);
    }

    public static Modifier height(Modifier modifier, float height) {
        return Layouts.height(modifier, height);
    }

    /** At least min and at most max wide (NaN: no bound). */
    public static Modifier widthIn(Modifier modifier, float min, float max) {
        return NotificationWidgets.widthIn(modifier, min, max);
    }

    public static Modifier padding(Modifier modifier, float all) {
        return VoteModifiers.padding(modifier, all);
    }

    public static Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical) {
        return Layouts.padding(modifier, horizontal, vertical);
    }

    /** Padding on each edge; a bit of defaults set leaves that edge (start, top, end, bottom) at 0. */
    public static Modifier paddingEdges(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return NotificationWidgets.padding(modifier, (defaults & 1) != 0 ? 0.0f : start, (defaults & 2) != 0 ? 0.0f : top,
                (defaults & 4) != 0 ? 0.0f : end, (defaults & 8) != 0 ? 0.0f : bottom);
    }

    /** horizontal padding on the left and right; bit 1 of defaults leaves the vertical at 0. */
    public static PaddingSpec paddingValues(int defaults, float horizontal) {
        return new PaddingSpec(VoteModifiers.paddingValues(horizontal, 0.0f));
    }

    /** An empty box that takes the space its modifier gives it. */
    public static void spacer(Composer composer, Modifier modifier) {
        Layouts.spacer(composer, modifier);
    }
}
