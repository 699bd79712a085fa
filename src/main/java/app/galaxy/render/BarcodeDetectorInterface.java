/*
 * A function object that captures the arguments for one call. When invoked with a Compose Composer
 * and an Integer, it passes those arguments to TabSelectListener.bind and returns Unit.
 */
package app.galaxy.render;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

import app.ui3.TabSelectListener;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class BarcodeDetectorInterface implements Function2 {
    public final String text;
    public final Modifier stateHolder;
    public final TextStyle measureScope;
    public final byte flags;
    public final boolean visible;
    public final int textStyle;
    public final boolean clipped;
    public final int minWidth;

    /**
     * The int flags value is cut to its low byte, so 300 is stored as 44, and any nonzero clipped
     * counts as true.
     */
    public BarcodeDetectorInterface(String text, Modifier stateHolder, TextStyle measureScope, int flags, boolean visible, int textStyle, int clipped, int minWidth) {
        this.clipped = clipped != 0;
        this.minWidth = minWidth;
        this.text = text;
        this.stateHolder = stateHolder;
        this.measureScope = measureScope;
        this.flags = (byte) flags;
        this.visible = visible;
        this.textStyle = textStyle;
    }

    @Override // app.function.BiMapper
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Clipped goes back out as 1 or 0, and the low bit of minWidth is set before the value
        // reaches ContextLookup.keyOf.
        TabSelectListener.bind(this.text, this.stateHolder, this.measureScope, this.flags, this.visible, this.textStyle, this.clipped ? 1 : 0, composer, ContextLookup.keyOf(1 | this.minWidth));
        return Unit.INSTANCE;
    }
}
