package actions;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Ends the fade of a background: leaves the drawable fully transparent, also when the transition
 * that faded it was cut short. kind tells the places that create it apart.
 */
public final class DrawableCallback implements Function0 {
    public final byte kind;
    public final Drawable drawable;

    public DrawableCallback(Drawable drawable, byte kind) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke() {
        drawable.setAlpha(0);
        return Unit.INSTANCE;
    }
}
