/*
 * Callback object for DiscoverTabs, reading and writing its shared state in config. onSelected
 * scrolls the content pager to a valid tab. onSelectionChanged compares the tab editor's result
 * with the stored order and hidden set, and when they differ it saves both and refreshes the tabs.
 * onDataLoaded uses board JSON either to notify the page listener or to start topic publishing.
 */
package app.discover;

import android.widget.Toast;

import app.base.BaseActivity;
import app.callback.UsageDataCallback;
import app.callback2.SelectionListener;
import app.galaxy.ui.SelectionCallback;
import app.galaxy.ui.TabEntry;
import app.order.PagerUtils;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.ui3.TabListUtils;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Callbacks for the discover tabs; kind selects the behaviour of onDataLoaded. */
public final class OrderCallbacks implements SelectionListener, SelectionCallback, UsageDataCallback {
  public final DiscoverTabs config;
  public final byte kind;

  public OrderCallbacks(DiscoverTabs parent, byte type) {
    kind = type;
    config = parent;
  }

  @Override
  public void onSelected(int index) {
    DiscoverTabs tabs = config;
    // An out-of-range index is ignored; userScrolled is cleared before the scroll starts.
    if (tabs.contentPager != null && index >= 0 && index < tabs.tabPages.size()) {
      tabs.userScrolled = false;
      PagerUtils.smoothScrollToPage(tabs.contentPager, index);
    }
  }
  @Override
  public void onSelectionChanged(ArrayList visibleList, HashSet hiddenSet) {
    DiscoverTabs tabs = config;
    ArrayList catalogItems = tabs.catalogItems;
    ArrayList orderedNames = tabs.orderedNames;
    ArrayList sorted = TabListUtils.sortTabs(catalogItems, orderedNames);
    HashSet hiddenNames = tabs.hiddenNames;
    // A change is a different tab count or, position by position, a different label or hidden
    // flag; the pinned default tab's flag is skipped because it is always removed from the hidden
    // set below.
    boolean changed = sorted.size() != visibleList.size();
    if (!changed) {
      String pinnedLabel = TabListUtils.pickDefaultTabId(sorted);
      for (int i = 0; i < sorted.size(); i++) {
        TabEntry entry = (TabEntry) sorted.get(i);
        String label = entry.label;
        if (!label.equals(visibleList.get(i))
            || (!label.equals(pinnedLabel)
                && hiddenNames.contains(label) != hiddenSet.contains(label))) {
          changed = true;
          break;
        }
      }
    }
    if (changed) {
      String pinnedLabel = TabListUtils.pickDefaultTabId(sorted);
      // Visible list comes first, then stored names not already present, e.g. visible [A, B] with
      // stored [C, A] gives [A, B, C].
      Set mergedOrder = new LinkedHashSet(visibleList);
      mergedOrder.addAll(orderedNames);
      orderedNames.clear();
      orderedNames.addAll(mergedOrder);
      for (Object item : sorted) {
        TabEntry entry = (TabEntry) item;
        // Flags of every tab in sorted are cleared and replaced by hiddenSet, so hidden names
        // outside sorted are kept.
        hiddenNames.remove(entry.label);
      }
      hiddenNames.addAll(hiddenSet);
      hiddenNames.remove(pinnedLabel);
      tabs.prefs.edit()
          .putString("order_by_name", new JSONArray(orderedNames).toString())
          .putStringSet("hidden_by_name", new HashSet(hiddenNames))
          .apply();
      tabs.refreshTabs();
      Toast.makeText(tabs.context, "发现分类已更新", 0).show();
    }
  }
  @Override
  public void onDataLoaded(JSONObject json) {
    byte kind = this.kind;
    DiscoverTabs tabs = config;
    switch (kind) {
      case 2:
        {
          ActionCallback listener = tabs.pageListener;
          if (listener != null && json != null) {
            // board_id wins over id; with neither, 0 is used and nothing happens, e.g. {"id": 7}
            // gives 7.
            int boardId = json.optInt("board_id", json.optInt("id", 0));
            if (boardId > 0) {
              listener.onSelected(
                  boardId,
                  json.optString("name", "话题"),
                  json.optString("cover", ""));
            }
          }
        }
        break;
      default:
        {
          BaseActivity freshActivity = tabs.context;
          // Publishing starts only when the payload exists and requireLogin returns true.
          if (json != null && SessionUtils.requireLogin(freshActivity)) {
            int boardId = json.optInt("board_id", json.optInt("id", 0));
            if (boardId > 0) {
              TopicPublish.startPublish(
                  boardId, freshActivity, AppSettings.getUsername(),
                  json.optString("name", ""));
            }
          }
        }
        break;
    }
  }
}
