package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import app.galaxy.render.TextBridge;
import app.reflect.Internals;

import kotlin.jvm.functions.Function1;

import java.util.Map;

/**
 * State errors of the tab and subscription managers, and foundation's BasicText calls that the
 * galaxy render lambdas (ChatScreen, OnTabSelectedListener, BarcodeDetectorInterface) replay.
 */
public final class TabSelectListener {

    /** The held value; SwitchFunction kind 25 hands it back as is. */
    public Object value;

    private TabSelectListener() {
    }

    /** Always throws IllegalStateException(message). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * BasicText of a plain string (no layout callback or colour); overflow is TextOverflow's value.
     */
    public static void bind(String text, Modifier modifier, TextStyle style, int overflow, boolean softWrap,
            int maxLines, int minLines, Composer composer, int changed) {
        TextBridge.basicText(text, modifier, style, overflow, softWrap, maxLines, minLines, composer, changed);
    }

    /** BasicText of an AnnotatedString with its inline content; defaults as foundation's. */
    public static void render(AnnotatedString text, Modifier modifier, TextStyle style, Function1 onTextLayout,
            int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, Composer composer,
            int changed, int defaults) {
        TextBridge.annotatedText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines,
                inlineContent, composer, changed, defaults);
    }

    /**
     * foundation's private LayoutWithLinksAndInlineContent (the text with links or inline content),
     * with no selection controller, colour or auto size. Its first ten parameters are these, so
     * changed goes through as is; of changed1 the font family resolver's slot stays and the
     * translation callback's moves to its slot (the fourth of that word).
     */
    public static void apply(Modifier modifier, AnnotatedString text, Function1 onTextLayout, boolean hasInlineContent,
            Map inlineContent, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines,
            FontFamily.Resolver fontFamilyResolver, Function1 onShowTranslation, Composer composer, int changed,
            int changed1) {
        int translationBits = (changed1 >> 4) & 7;
        Internals.callStatic("androidx.compose.foundation.text.BasicTextKt", "LayoutWithLinksAndInlineContent-11Od_4g",
                modifier, text, onTextLayout, hasInlineContent, inlineContent, style, overflow, softWrap, maxLines,
                minLines, fontFamilyResolver, null, null, onShowTranslation, null, composer, changed,
                (changed1 & 0xf) | (translationBits << 10), 0);
    }
}
