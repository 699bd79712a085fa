/*
 * One Runnable class carries many deferred jobs. The kind chosen at construction selects a case,
 * which casts target to the type that case needs and acts on it, so a target of the wrong type for
 * its kind throws ClassCastException. Several cases first check a flag or view state on the
 * target, such as closed, destroyed, attached or idle, and do nothing when the check fails.
 */
package app.widget.picker;

import app.discover.NewsPageView;
import app.discover.CollectionPage;
import app.discover.AppListView;
import app.discover.RankingPageView;
import app.discover.DiscoverTabs;
import app.glass.LiquidGlassView;
import app.session.ActivityTouchTracker;
import app.session.EmergencyNotice;
import app.session.LoginSessionObserver;
import app.session.UpdateDownloader;
import app.webbridge.FormSubmitJsBridge;
import app.surface.ButtonClickListener;
import androidx.camera.core.ImageProxy;
import media.ImageDispatcher;
import androidx.viewpager2.widget.ViewPager2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.ui.web.view.browser.WebViewActivity;

import java.io.File;

public final class ActionRunnable implements Runnable {
   public final byte kind;
   public final Object target;

   public ActionRunnable(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            ValuePickerView picker = (ValuePickerView)target;
            picker.updateSelection();
            return;
         }
         case 1: {
            File file = ((UpdateDownloader)target).tempFile;
            if (file != null) {
               file.delete();
            }
            return;
         }
         case 2: {
            LoginSessionObserver notice = (LoginSessionObserver)target;
            // Runs close and the logout callback only while the observer is not marked closed.
            if (!notice.closed) {
               notice.close();
               notice.onLogoutCallback.invoke();
            }
            return;
         }
         case 3:
            ((EmergencyNotice)target).fetchNotice(true);
            return;
         case 4: {
            ActivityTouchTracker tracker = (ActivityTouchTracker)target;
            // Cleared before touching, so this run no longer counts as scheduled.
            tracker.refreshScheduled = false;
            tracker.touchActivity();
            return;
         }
         case 5:
            ((LiquidGlassView)target).updateCapture(true);
            return;
         case 6: {
            AppListView section = (AppListView)target;
            if (!section.destroyed) {
               section.releaseHolders();
               section.adapter.notifyDataSetChanged();
            }
            return;
         }
         case 7: {
            NewsPageView header = (NewsPageView)target;
            RecyclerView.LayoutManager tabs = header.recyclerView.getLayoutManager();
            boolean collapsed = header.reachedEnd;
            // reachedEnd chooses the margins: true gives 4 top and 8 bottom, false gives 0 and 12;
            // the list is scrolled back to the first item only when it has items.
            int top = collapsed ? 4 : 0;
            int bottom = collapsed ? 8 : 12;
            header.newsAdapter.setMargins(top, bottom);
            if (tabs.getItemCount() > 0) {
               tabs.scrollToPosition(0);
            }
            return;
         }
         case 8:
            ((DiscoverTabs)target).tabsReady = false;
            return;
         case 9: {
            // Pre-create one view holder while everything is idle, until the pool holds enough.
            RankingPageView prefetcher = (RankingPageView)target;
            RecyclerView.RecycledViewPool pool = prefetcher.viewPool;
            View hostView = prefetcher.rootLayout;
            // Cleared first, so the flag is reset even when the checks below skip the work.
            prefetcher.loadScheduled = false;
            if (!prefetcher.destroyed && hostView.isAttachedToWindow() && hostView.isShown()
                  && pool.getRecycledViewCount(0) < (prefetcher.landscape ? 2 : 1) * 14) {
               ViewPager2 pager = prefetcher.pager;
               // Proceeds only when there is no pager or the pager is idle. Below that, it also
               // needs the current page's list to be idle with no pending adapter updates, so
               // creating a holder does not compete with scrolling or layout.
               if (pager == null || pager.getScrollState() == 0) {
                  CollectionPage page = prefetcher.getCurrentTab();
                  if (page != null) {
                     RecyclerView recyclerView = page.recyclerView;
                     if (recyclerView.getScrollState() == 0 && !recyclerView.hasPendingAdapterUpdates()) {
                        pool.putRecycledView(page.adapter.createViewHolder(recyclerView, 0));
                        prefetcher.loadMoreIfNeeded();
                     }
                  }
               }
            }
            return;
         }
         case 10: {
            ViewPager2 pager = (ViewPager2)target;
            // Advances one page unless the user is dragging or the pager has left the window.
            if (pager.isAttachedToWindow() && pager.getScrollState() != ViewPager2.SCROLL_STATE_DRAGGING) {
               pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
            return;
         }
         case 11: {
            Runnable runnable = (Runnable)target;
            // A negative value raises this thread's priority, and it stays raised after the
            // wrapped job returns.
            android.os.Process.setThreadPriority(-3);
            runnable.run();
            return;
         }
         case 12: {
            ImageDispatcher dispatcher = (ImageDispatcher)target;
            // Under the lock the pending task is cleared, and the pending image is taken and
            // nulled before dispatch, so each image is dispatched at most once here.
            synchronized (dispatcher.lock) {
               dispatcher.pendingTask = null;
               ImageProxy image = dispatcher.pendingImage;
               if (image != null) {
                  dispatcher.pendingImage = null;
                  dispatcher.dispatch(image);
               }
            }
            return;
         }
         case 13:
            ((ButtonClickListener)target).dispatchClick();
            return;
         default: {
            // Close the page once the account deletion form has been submitted.
            WebViewActivity activity = ((FormSubmitJsBridge)target).activity;
            if (!activity.deletionSubmitted) {
               WebView webView = activity.webView;
               // The live WebView's current URL is preferred; the activity's url is used when no
               // WebView exists.
               String url;
               if (webView != null) {
                  url = webView.getUrl();
               } else {
                  url = activity.url;
               }

               if (!TextUtils.isEmpty(url)) {
                  Uri uri = Uri.parse(url);
                  Uri serviceUri = Uri.parse("https://service.example/");
                  String path = uri.getPath();
                  // A match needs the same scheme and authority as the service base URI and a path
                  // under the account deletion prefix; the same path on another host does not
                  // match.
                  if (TextUtils.equals(uri.getScheme(), serviceUri.getScheme())
                        && TextUtils.equals(uri.getAuthority(), serviceUri.getAuthority()) && path != null
                        && path.startsWith("/web/account_deletion/")) {
                     // Set before finishing, so later runs skip this block. The result is set once
                     // as -1, RESULT_OK, with the submitted flag as an extra.
                     activity.deletionSubmitted = true;
                     Intent intent = new Intent();
                     intent.putExtra("account_deletion_submitted", true);
                     activity.setResult(-1, intent);
                     activity.finish();
                  }
               }
            }
            return;
         }
      }
   }
}
