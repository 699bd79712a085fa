package link;

import android.os.SystemClock;
import android.view.View;

import app.content.LinkExtractor;
import app.content.PostLinkMatch;
import app.galaxy.ui.TaskRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Watches the post links shown in one text view. The check task (TaskRunner type 16) registers the
 * view's link ids with LinkTitleCache and queues the ids without a fresh title. key is the titles
 * snapshot taken when the text was bound; once fetched titles change it, rebindTask redraws the
 * view.
 */
public final class ItemHolder {
   public final View view;
   public final Runnable rebindTask;
   public final Runnable task;
   public Set linkIds = new LinkedHashSet();
   public Object key;

   public ItemHolder(View view, Runnable rebindTask) {
      this.view = view;
      this.rebindTask = rebindTask;
      this.task = new TaskRunner(this, (byte) 16);
   }

   /**
    * The titles the cache holds now for linkIds, in id order; an expired or missing title counts
    * as null.
    */
   public final Object getKey() {
      ArrayList titles = new ArrayList();
      for (Object id : linkIds) {
         CachedTitle cached = (CachedTitle)LinkTitleCache.titleCache.get(id);
         titles.add(cached != null && cached.expiresAt > SystemClock.elapsedRealtime() ? cached.title : null);
      }
      return titles;
   }

   /**
    * Collects the post ids of text and posts the check task. A text without post links only
    * cancels what was pending.
    */
   public final void fetchTitles(CharSequence text) {
      cancel();
      LinkedHashSet ids = new LinkedHashSet();
      if (text != null) {
         for (PostLinkMatch match : LinkExtractor.extractPostLinks(text)) {
            ids.add(match.postId);
         }
      }
      linkIds = ids;
      if (ids.isEmpty()) {
         return;
      }
      key = getKey();
      view.post(task);
   }

   public final void schedule(CharSequence text) {
      fetchTitles(text);
   }

   public final void cancel() {
      view.removeCallbacks(task);
      LinkTitleCache.viewRefs.remove(this);
   }
}
