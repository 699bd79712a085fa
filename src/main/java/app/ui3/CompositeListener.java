/*
 * Sends each ImageReaderWrapper event to a list of EventHandler instances in list order. The
 * constructor seeds that list with a single CacheBackedSource built from the given context and
 * settings store.
 */
package app.ui3;

import android.content.Context;

import app.imaging.ImageReaderWrapper;

import java.util.ArrayList;

public final class CompositeListener implements EventHandler {
   public final ArrayList listeners;

   public CompositeListener(Context context, ModuleRequest settingsStore) {
      ArrayList list = new ArrayList();
      this.listeners = list;
      this.listeners.add(new CacheBackedSource(context, settingsStore));
   }

   @Override
   public final void handle(ImageReaderWrapper event) {
      ArrayList listeners = this.listeners;
      // The size is read once, so handlers added to the public list during dispatch are not called
      // in that pass.
      int size = listeners.size();
      int i = 0;
      while(i < size) {
         Object listener = listeners.get(i);
         i++;
         ((EventHandler)listener).handle(event);
      }
   }
}
