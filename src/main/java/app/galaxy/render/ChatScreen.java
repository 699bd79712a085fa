/*
 * A function object that holds fourteen captured arguments around an AnnotatedString. When invoked
 * with a Composer and an Integer, it forwards them with the composer to TabSelectListener.apply.
 * The stored values never change after construction, so each invocation repeats the same call and
 * only the composer differs.
 */
package app.galaxy.render;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

import app.ui3.TabSelectListener;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.Unit;

import java.util.Map;

public final class ChatScreen implements Function2 {
    public final Modifier hostContext;
    public final AnnotatedString stateHolder;
    public final Function1 callback;
    public final Map attributes;
    public final TextStyle modifier;
    public final byte flags;
    public final int textStyle;
    public final boolean manageContext;
    public final boolean visible;
    public final boolean clipped;
    public final FontFamily.Resolver theme;
    public final Function1 content;
    public final int minWidth;
    public final int minHeight;

    /**
     * Flags keeps only its low byte, so 258 becomes 2, and clipped is true for any nonzero int.
     */
    public ChatScreen(Modifier hostContext, AnnotatedString stateHolder, Function1 callback, boolean manageContext, Map attributes, TextStyle modifier, int flags, boolean visible, int textStyle, int clipped, FontFamily.Resolver theme, Function1 content, int minWidth, int minHeight) {
        this.theme = theme;
        this.textStyle = textStyle;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.hostContext = hostContext;
        this.stateHolder = stateHolder;
        this.callback = callback;
        this.manageContext = manageContext;
        this.attributes = attributes;
        this.modifier = modifier;
        this.flags = (byte) flags;
        this.visible = visible;
        this.clipped = clipped != 0;
        this.content = content;
    }

    @Override // app.function.BiMapper
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 of minWidth is forced on before the value goes through ContextLookup.keyOf, while
        // minHeight passes through keyOf unchanged.
        int changedFlags = 1 | this.minWidth;
        boolean clipped = this.clipped;
        int textStyle = this.textStyle;
        boolean visible = this.visible;
        byte flags = this.flags;
        boolean manageContext = this.manageContext;
        Map attributes = this.attributes;
        TextStyle modifier = this.modifier;
        FontFamily.Resolver theme = this.theme;
        Function1 callback = this.callback;
        Function1 content = this.content;
        Modifier hostContext = this.hostContext;
        AnnotatedString stateHolder = this.stateHolder;
        // The callee's parameter order is not the field order: callback and manageContext come
        // right after stateHolder. Clipped is turned back into 1 or 0 here.
        TabSelectListener.apply(hostContext, stateHolder, callback, manageContext, attributes, modifier, flags, visible, textStyle, clipped ? 1 : 0, theme, content, composer, ContextLookup.keyOf(changedFlags), ContextLookup.keyOf(this.minHeight));
        // Always returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
