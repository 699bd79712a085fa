/*
 * Link type for a community post identified by postId. It accepts a raw URL only when ProfileCache
 * parses the same id from it, and it opens the post detail screen only for accepted URLs. Its
 * title is a cached one while unexpired, otherwise a fixed fallback label. resolve always returns
 * null, so this type never recognises links in free text.
 */
package link;

import android.content.Context;
import android.os.SystemClock;

import app.content.ProfileCache;


import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

public final class PostLink implements Link {
   public final long postId;

   @Override
   public final String getLinkName() {
      return "SailboatPostLink";
   }

   public PostLink(long postId) {
      this.postId = postId;
   }

   @Override
   public final match.LinkMatch resolve(String text) {
      return null;
   }

   @Override
   public final boolean matches(String raw) {
      return ProfileCache.parsePostIdFromUrl(raw) == this.postId;
   }

   @Override
   public final void open(Context context, String raw) {
      if (this.matches(raw)) {
         TopicPostDetail.openPost(context, this.postId);
      }
   }

   @Override
   public final String getTitle() {
      // Entries are keyed by the boxed postId. An expired entry is ignored here but stays in the
      // cache.
      CachedTitle cached = (CachedTitle)LinkTitleCache.titleCache.get(this.postId);
      if (cached != null && cached.expiresAt > SystemClock.elapsedRealtime()) {
         return cached.title;
      } else {
         return "云舟帖子";
      }
   }

   @Override
   public final int getIconResId() {
      return R.drawable.ic_publish_article;
   }
}
