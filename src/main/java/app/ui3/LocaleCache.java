/*
 * Caches a snapshot of the default locale list as LocaleTag wrappers inside a shared store,
 * rebuilding it under the store's lock.
 */
package app.ui3;

import android.os.LocaleList;

import java.util.ArrayList;

import app.chat2.PostDraftStore;
import app.locale.LocaleConstants;
import app.locale.LocaleSnapshot;
import app.locale.LocaleTag;
import app.sync.Lock;

public abstract class LocaleCache {
   public static LocaleSnapshot getLocales() {
      PostDraftStore cache = LocaleConstants.postDraftStore;
      LocaleList locales = LocaleList.getDefault();
      LocaleSnapshot snapshot;
      synchronized ((Lock) cache.mediaDir) {
         snapshot = (LocaleSnapshot) cache.dbPath;
         // Rebuild only when the default locale list has changed
         if (snapshot == null || locales != (LocaleList) cache.context) {
            int size = locales.size();
            ArrayList tags = new ArrayList<>(size);

            for(int index = 0; index < size; ++index) {
               tags.add(new LocaleTag(locales.get(index)));
            }

            LocaleSnapshot created = new LocaleSnapshot(tags);
            cache.context = locales;
            cache.dbPath = created;
            return created;
         }
      }

      return snapshot;
   }
}
