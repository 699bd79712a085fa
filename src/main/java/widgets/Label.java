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
}
