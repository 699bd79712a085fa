package app.notifications;

import app.chat2.CacheCategory;
import app.community.publish.ResultCollector;
import app.reflect.Internals;
import androidx.media3.common.util.ListenerSet;
import app.gallery.BadgeView;
import app.image.ImageEntry;
import app.image.MediaKey;
import app.image.MediaQuery;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;
import app.listeners.CacheSizeUpdater;
import app.network.BaseHttpClient;
import app.profile.PageResponseTask;
import app.result.PostHolder;
import app.search.view.SuggestionPanel;
import app.session.AgreementGate;
import app.session.UpdateInfo;
import app.holder.DialogHolder;
import app.ui.settings.SettingItem;
import app.ui3.CacheCleaner2;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.setting.CacheManagementActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of several small tasks on three captured values, selected by taskId. Each branch casts
 * first and third to the types it expects; second is an int in every branch.
 */
public final class TaskRunnable3 implements Runnable {
   public final byte taskId;
   public final Object first;
   public final int second;
   public final Object third;
   public final String text;

   public TaskRunnable3(Object first, int second, Object third, byte taskId) {
      this.taskId = taskId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.text = third instanceof String ? (String) third : null;
   }

   public TaskRunnable3(Object first, Object third, int second, byte taskId) {
      this.taskId = taskId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.text = third instanceof String ? (String) third : null;
   }

   /**
    * Delivers a loaded legal notice (task 0): generation is the load it belongs to, info the parsed
    * notice or null.
    */
   public TaskRunnable3(int generation, UpdateInfo info, SharedPreferences prefs) {
      this.taskId = 0;
      this.first = prefs;
      this.second = generation;
      this.third = info;
      this.text = null;
   }

   @Override
   public final void run() {
      switch (taskId) {
         case 0:
            deliverNotice();
            return;
         case 3: {
            // The new frame grows from the height recorded for it to its natural height.
            SettingItem item = (SettingItem) first;
            View frame = (View) third;
            item.animateHeight(frame, second, item.measureHeight(frame), true, null);
            return;
         }
         case 9:
            // An http(s) image is kept as it is: its address is the result for that slot.
            ((ResultCollector) first).accept(second, third == null ? null : third.toString());
            return;
         case 10: {
            BaseHttpClient client = (BaseHttpClient) first;
            ((ResultCallback) client.context).onResult(UploadResult.failure(second, text));
            return;
         }
         case 11:
            loadImages();
            return;
         case 13: {
            SuggestionPanel panel = (SuggestionPanel) first;
            // A reset or pause since scheduling drops the lookup.
            if (panel.paused || panel.generation != second) return;
            panel.source.fetchSearchSuggestions(text, new PageResponseTask(panel, second, text, (byte) 3));
            return;
         }
         case 15:
            measureCache();
            return;
         case 16: {
            // The shared icon color changes, then every action button refreshes with it.
            int[] iconColor = (int[]) first;
            iconColor[0] = second;
            ScaffoldConfig config = (ScaffoldConfig) third;
            for (DialogButtonModel action : config.actions) {
               if (action.view != null && action.pendingUpdate != null) {
                  action.view.post(action.pendingUpdate);
               }
            }
            return;
         }
         case 17: {
            ImageButton button = ToolbarHelper.findNavigationButton((Toolbar) first);
            if (button != null) {
               ToolbarHelper.applyButtonStyle(button, second, (ScaffoldConfig) third);
            }
            return;
         }
         case 19:
            ((DialogHolder) first).updateProgress(second, text);
            return;
         case 20: {
            // Each observer of the snapshot gets the task, in insertion order.
            for (Object observer : (CopyOnWriteArraySet) first) {
               Internals.call(observer, "invoke", second, (ListenerSet.Event) third);
            }
            return;
         }
         default:
            return;
      }
   }

   private void deliverNotice() {
      SharedPreferences prefs = (SharedPreferences) first;
      UpdateInfo info = (UpdateInfo) third;
      // A newer load has started meanwhile: this result is stale.
      if (second != AgreementGate.loadGeneration) return;
      // A usable notice replaces the cached one, and the cache is then read back, so an online
      // and an offline load give the same notice. Without one the cached notice stays in use.
      if (info != null) {
         prefs.edit()
               .putBoolean("UserAgreement_Cached_Enabled", info.force)
               .putString("UserAgreement_Cached_Version", info.versionName)
               .putString("UserAgreement_Cached_Title", info.changelog)
               .putString("UserAgreement_Cached_Summary", info.url)
               .putString("UserAgreement_Cached_Effective_At", info.hash)
               .putBoolean("UserAgreement_Cached_Require_Consent", info.silent)
               .putString("UserAgreement_Cached_Url", info.message)
               .apply();
      }
      AgreementGate.cachedNotice = AgreementGate.readCachedNotice(prefs);
      AgreementGate.loading = false;
      AgreementGate.loaded = true;
      AgreementGate.showAgreementIfNeeded();
   }

   /**
    * Reads the images (newest first) with their albums into an image set, which the query keeps
    * (pendingLoad) and BackgroundTask2 6 hands to the picker's onImagesLoaded unless a newer query
    * started; the albums come in the order of their newest image, each with its image count.
    */
   private void loadImages() {
      MediaQuery loader = (MediaQuery) first;
      ArrayList images = new ArrayList();
      ArrayList categories = new ArrayList();
      String error = null;
      Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      try (Cursor cursor = loader.queryImages(collection, new String[]{"_id", "bucket_display_name"})) {
         LinkedHashMap<String, Integer> albums = new LinkedHashMap<>();
         while (cursor != null && cursor.moveToNext()) {
            if (loader.closed || loader.generation.get() != second) return;
            String album = cursor.getString(1);
            images.add(new ImageEntry(Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0))), album));
            if (album != null) albums.merge(album, 1, Integer::sum);
         }
         for (Map.Entry<String, Integer> album : albums.entrySet()) {
            categories.add(new MediaKey(album.getValue(), album.getKey(), album.getKey()));
         }
      } catch (RuntimeException e) {
         error = String.valueOf(e.getMessage());
      }
      BadgeView result = new BadgeView(images, categories);
      if (error == null) loader.pendingLoad = result;
      loader.mainHandler.post(new BackgroundTask2(loader, second, third, new PostHolder(result, error, (byte) 0), (byte) 6));
   }

   private void measureCache() {
      CacheManagementActivity activity = (CacheManagementActivity) first;
      EnumMap sizes = new EnumMap(CacheCategory.class);
      long total = 0L;
      for (CacheCategory category : CacheCategory.values()) {
         long size = CacheCleaner2.cacheSize(activity, text, category);
         sizes.put(category, size);
         total += size;
      }
      // CacheSizeUpdater drops the sizes if another measurement started meanwhile.
      activity.runOnUiThread(new CacheSizeUpdater(activity, second, sizes, total));
   }
}
