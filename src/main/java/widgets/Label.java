package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import matching.Params;

// A label: its content is composed with the label's text and style as the Params give them.
public final class Label {
   private Label() {
   }

   public static void render(Params params, ComposableLambda content, Composer composer, int changed) {
      composer.startReplaceableGroup(params.text == null ? 0 : params.text.hashCode());
      content.invoke(params, composer, changed & 1);
      composer.endReplaceGroup();
   }

   /** material3's Text with its colour and sizes packed (see material.Texts). */
   public static void text(String text, androidx.compose.ui.Modifier modifier, long color, long fontSize,
                           androidx.compose.ui.text.font.FontWeight fontWeight, long letterSpacing,
                           androidx.compose.ui.text.style.TextAlign textAlign, long lineHeight, int overflow, boolean softWrap,
                           int maxLines, int minLines, androidx.compose.ui.text.TextStyle style, Composer composer, int changed,
                           int changed1, int defaults) {
      material.Texts.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
            maxLines, minLines, style, composer, changed, changed1, defaults);
   }
}
