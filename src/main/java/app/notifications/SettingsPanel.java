/*
 * A four-argument composable lambda that draws a panel through Shell.draw. The panel takes the
 * caller's modifier filled by Painter.fill, a corner set built from the stored top and bottom
 * radii, and an 8-unit border shape. Its click handler is a PanelClickHandler remembered in the
 * composition. It is rebuilt only when the stored background feed or click listener changes, so
 * recompositions keep the same handler instance otherwise. When the composer reports nothing
 * changed and skipping is allowed, the body is skipped.
 */
package app.notifications;

import app.align.SpacingAlignment;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.flow.ShapeProvider;
import app.layout.BorderShape;
import app.layout.Painter;
import app.layout.RadiusPx;
import app.shell.Shell;
import androidx.compose.runtime.Composer;
import app.typelib.DrawableFactory;

public final class SettingsPanel implements app.callbacks2.Listener {
    public final float topRadius;
    public final float bottomRadius;
    public final ShapeProvider shape;
    public final NotificationFeed background;
    public final Function1 clickListener;

    public SettingsPanel(float topRadius, float bottomRadius, ShapeProvider shapeProvider, NotificationFeed background, Function1 clickListener) {
        this.topRadius = topRadius;
        this.bottomRadius = bottomRadius;
        this.shape = shapeProvider;
        this.background = background;
        this.clickListener = clickListener;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj2;
        Composer composer = (Composer) obj3;
        int changed = (Integer) obj4;
        // Records whether the modifier changed only if the caller left those bits unset: 32 if it
        // changed, 16 if not. The skip test below depends on this encoding.
        if ((changed & 48) == 0) {
            changed |= composer.changed(modifier) ? 32 : 16;
        }
        // Draws unless the masked bits equal 144, meaning the modifier is unchanged and the lowest
        // bit does not force execution. Otherwise it skips to the group end, which must be called
        // to keep the composition's groups balanced.
        if (composer.shouldExecute((changed & 145) != 144, changed & 1)) {
            androidx.compose.ui.Modifier filled = modifier.then(Painter.fill);
            RadiusPx radiusPx = new RadiusPx(20.0f, this.topRadius, 8.0f, this.bottomRadius);
            BorderShape borderShape = new BorderShape(8.0f, true, new SpacingAlignment((byte) 3));
            NotificationFeed background = this.background;
            boolean backgroundChanged = composer.changed(background);
            Function1 clickListener = this.clickListener;
            boolean anyChanged = backgroundChanged | composer.changed(clickListener);
            Object remembered = composer.rememberedValue();
            // The empty sentinel means this slot has never been filled. Without this check the
            // first composition would pass that sentinel, not a handler, to Shell.draw.
            if (anyChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new PanelClickHandler(background, clickListener, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            // The flag integers are passed through unchanged; the remembered value is cast to
            // Function1, which holds because only a PanelClickHandler is ever stored in this slot.
            Shell.draw(100687872, 232, null, this.shape, (Function1) remembered, borderShape, radiusPx, composer, null, null, filled, false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
