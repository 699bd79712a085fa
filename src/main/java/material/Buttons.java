/*
 * Calls material3's Button from Java through wrapper types: the shape, colours and padding arrive
 * wrapped and are unwrapped to the values they hold, while the other arguments pass through in
 * Button's parameter order.
 */
package material;

import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import layout.PaddingSpec;
import shape.RoundedShape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** material3's Button; the flags are Button's own (changed bits, and defaults for elevation, border, interaction source). */
public final class Buttons {
    private Buttons() {
    }

    public static void button(Function0 onClick, Modifier modifier, boolean enabled, RoundedShape shape, ButtonColorSet colors,
                              ButtonElevation elevation, PaddingSpec padding, Function3 content, Composer composer, int changed, int defaults) {
        // The two nulls sit in Button's border slot, between elevation and padding, and its
        // interaction-source slot, between padding and content.
        ButtonKt.Button(onClick, modifier, enabled, shape.shape, colors.colors, elevation, null, padding.values, null, content, composer, changed,
                defaults);
    }
}
