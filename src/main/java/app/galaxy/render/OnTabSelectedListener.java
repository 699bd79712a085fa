/*
 * A function object that stores eleven arguments around an AnnotatedString. Each time it is
 * invoked with a Composer and an Integer, it passes them with the composer to
 * TabSelectListener.render and returns Unit. Nothing is recomputed between invocations.
 */
package app.galaxy.render;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

import app.ui3.TabSelectListener;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import java.util.Map;

public final class OnTabSelectedListener implements Function2 {
    public final AnnotatedString hostContext;
    public final Modifier stateHolder;
    public final TextStyle measureScope;
    public final Function1 content;
    public final byte flags;
    public final boolean visible;
    public final int textStyle;
    public final boolean clipped;
    public final Map attributes;
    public final int minWidth;
    public final int minHeight;

    /**
     * Flags is narrowed to a byte, keeping only its low eight bits, and clipped becomes true for
     * any nonzero value, so 2 and 1 both store true.
     */
    public OnTabSelectedListener(AnnotatedString hostContext, Modifier stateHolder, TextStyle measureScope, Function1 content, int flags, boolean visible, int textStyle, int clipped, Map attributes, int minWidth, int minHeight) {
        this.visible = visible;
        this.textStyle = textStyle;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.hostContext = hostContext;
        this.stateHolder = stateHolder;
        this.measureScope = measureScope;
        this.content = content;
        this.flags = (byte) flags;
        this.clipped = clipped != 0;
        this.attributes = attributes;
    }

    @Override // app.function.BiMapper
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Forcing bit 0 means an even minWidth such as 4 is sent as 5, while an odd one passes
        // unchanged.
        int changedFlags = 1 | this.minWidth;
        boolean clipped = this.clipped;
        boolean visible = this.visible;
        byte flags = this.flags;
        Map attributes = this.attributes;
        TextStyle measureScope = this.measureScope;
        Function1 content = this.content;
        AnnotatedString hostContext = this.hostContext;
        Modifier stateHolder = this.stateHolder;
        // Clipped is converted back to 1 or 0, and minHeight goes through keyOf without the bit 0
        // adjustment.
        TabSelectListener.render(hostContext, stateHolder, measureScope, content, flags, visible, this.textStyle, clipped ? 1 : 0, attributes, composer, ContextLookup.keyOf(changedFlags), ContextLookup.keyOf(this.minHeight));
        return Unit.INSTANCE;
    }
}
