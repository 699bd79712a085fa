package app.ui.draw;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DropShadowScope;
import androidx.compose.ui.draw.ShadowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shadow of the toolbar's glass buttons: a drop shadow behind the round (pill) button shape,
 * configured by the caller's block.
 */
public final class BrushFactory {

    private BrushFactory() {
    }

    public static Modifier shadow(Modifier modifier, Function1<? super DropShadowScope, Unit> block) {
        return ShadowKt.dropShadow(modifier, RoundedCornerShapeKt.getCircleShape(), block);
    }
}
