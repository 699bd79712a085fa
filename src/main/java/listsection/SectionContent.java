package listsection;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Composes one item of a section, in a group keyed by the section's key and the item's index;
// an item that is its own content (a composable lambda) is invoked there.
public final class SectionContent {
   private SectionContent() {
   }

   public static void sectionItem(SectionItems items, Object key, int index, Object value, Composer composer, int changed) {
      composer.startMovableGroup(index, key);
      if (value instanceof Function2) {
         ((Function2) value).invoke(composer, 0);
      }
      composer.endMovableGroup();
   }
}
