/*
 * A ViewPager2 page-change callback shared by two screens, chosen by mode. In mode 0, for the
 * photo activity list, it keeps the tab strip in step with the selected page and loads a page's
 * card the first time that page is selected. When scrolling settles, it also reselects the tab of
 * the pager's current item. In any other mode, for the app downloads screen, it syncs the tab,
 * enables the button model only on page 0 and activates the updates view only on page 1. It then
 * either runs an update check or posts a list refresh. In both modes, scroll offsets are forwarded
 * to the strip.
 */
package app.activity;

import app.appversions.AppUpdateView;
import app.appversions.DownloadsRefreshRunnable;
import app.appversions.UpdateChecker;
import app.callback2.TabStripView;
import app.largetitle.DialogButtonModel;
import androidx.viewpager2.widget.ViewPager2;

import android.view.KeyEvent;
import android.view.View;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;

public final class PagerPageListener extends ViewPager2.OnPageChangeCallback {
   public final byte mode;
   public final TabStripView pager;
   /**
    * In mode 0 this is the PhotoActivityListActivity; otherwise it is the DialogButtonModel
    * toggled by page.
    */
   public final Object target;
   /**
    * In mode 0 this is the ViewPager2 read when scrolling goes idle; otherwise it is the
    * AppDownloadsActivity.
    */
   public final KeyEvent.Callback owner;

   public PagerPageListener(TabStripView pager, Object target, KeyEvent.Callback owner, byte mode) {
      this.mode = mode;
      this.pager = pager;
      this.target = target;
      this.owner = owner;
   }

   @Override
   public void onPageSelected(int position) {
      switch (this.mode) {
         case 0:
            this.pager.selectTab(position, false);
            PhotoActivityListActivity activity = (PhotoActivityListActivity)this.target;
            PhotoRankingModel model = activity.model;
            // This is a Kotlin lateinit check: an unset model throws before any card is read, and
            // the throw null after it is never reached.
            if (model == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
               throw null;
            }

            // Cards are indexed by page position, so the list must hold an entry for every page.
            // The started flag keeps a revisited page from loading again.
            if (!((LoadState)model.cards.get(position)).started) {
               model = activity.model;
               if (model == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
                  throw null;
               }

               model.loadCard(position, false);
            }
            break;
         default:
            AppDownloadsActivity downloads = (AppDownloadsActivity)this.owner;
            this.pager.selectTab(position, false);
            ((DialogButtonModel)this.target).setEnabled(position == 0);
            AppUpdateView updates = downloads.refreshLayout;
            if (updates == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("updates");
               throw null;
            }

            updates.setActive(position == 1);
            if (position == 1) {
               updates = downloads.refreshLayout;
               if (updates == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("updates");
                  throw null;
               }

               // The check runs first, then the views are redrawn from the current state.
               UpdateChecker.check(updates.activity, false);
               updates.updateViews();
            } else {
               View list = downloads.recyclerView;
               if (list == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("list");
                  throw null;
               }

               // post queues the refresh on the list's message queue, so it runs after this
               // callback returns instead of inside it.
               list.post(new DownloadsRefreshRunnable(downloads, (byte)1));
            }
      }
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      switch (this.mode) {
         case 0:
            // State 0 is SCROLL_STATE_IDLE; after a drag or fling ends, the strip is re-synced to
            // the page the pager actually settled on.
            if (state == 0) {
               int currentItem = ((ViewPager2)this.owner).getCurrentItem();
               this.pager.selectTab(currentItem, false);
            }
         default:
      }
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      switch (this.mode) {
         case 0:
            // Both branches forward the same arguments, so the strip's indicator follows the drag
            // in every mode.
            this.pager.onPageScrolled(position, positionOffset, false);
            break;
         default:
            this.pager.onPageScrolled(position, positionOffset, false);
      }

   }
}
