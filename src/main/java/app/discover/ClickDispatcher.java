/*
 * Routes clicks from several screens through one View.OnClickListener. The type byte picks a
 * branch, and each branch casts target and payload to the types it expects, so a mismatched
 * pairing fails with a ClassCastException at click time. Types 0 and 1 select a board at the
 * holder's current adapter position, and 2 calls loadTab with 1 when the featured list has no
 * items. Type 3 opens search with a keyword to run at once, 4 and 5 open a shortcut by name, and 6
 * opens the secondary ranking screen. Every other value switches the selected tab of a
 * TopicBoardView.
 */
package app.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.adapter.MultiTypeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final Object payload; // target 与 payload 的含义由 type 决定
    public final byte type;

    public ClickDispatcher(Object target, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                // The adapter position is read at click time, so a row that moved since binding
                // selects its current index.
                CardViewHolder holder5 = (CardViewHolder) target;
                ((DigitalLibraryView) payload).selectBoard(holder5.getAdapterPosition());
                return;
            case 1:
                AppItemViewHolder holder4 = (AppItemViewHolder) target;
                ((DigitalLibraryView) payload).selectBoard(holder4.getAdapterPosition());
                return;
            case 2:
                GalaxyFeaturedView holder3 = (GalaxyFeaturedView) target;
                FeaturedView view4 = (FeaturedView) payload;
                // Loading only when the list is empty means repeated taps do not reload a tab that
                // already has content.
                if (holder3.items.isEmpty())
                    view4.loadTab(holder3, 1);
                return;
            case 3:
                Context ctx = ((HotPageView) target).activity;
                String keyword2 = (String) payload;
                ArrayList entries = search.entries;
                Intent intent = new Intent(ctx, search.class);
                // The two extras pass the keyword and ask the search screen to run it on open.
                intent.putExtra("extra_initial_keyword", keyword2);
                intent.putExtra("execute_initial_keyword", true);
                ctx.startActivity(intent);
                return;
            case 4:
                String name1 = ((TopicItem) payload).name;
                ShortcutRegistry.openShortcut(((ProfileCardView) target).activity, name1);
                return;
            case 5:
                String name = ((TopicItem) payload).name;
                ShortcutRegistry.openShortcut((ShortcutOrderActivity) ((ShortcutOrderRefHolder) target).activity, name);
                return;
            case 6:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                ApiResponse forum = (ApiResponse) payload;
                Context context2 = ((DiscoverTabs) multiTypeAdapter.host).context;
                // The secondary id comes from the response's total field and the title from its
                // extra field; the primary id is the board id of the adapter's current category.
                int id = forum.total;
                int categoryId = ((TopicFeedPage) multiTypeAdapter.data).category.boardId;
                String title = forum.extra;
                int mode = DigitalSecondaryRankingActivity.mode;
                Intent rankingIntent = new Intent(context2, DigitalSecondaryRankingActivity.class);
                rankingIntent.putExtra("secondary_category_id", id);
                rankingIntent.putExtra("primary_category_id", categoryId);
                rankingIntent.putExtra("category_name", title);
                context2.startActivity(rankingIntent);
                return;
            default:
                BoardListAdapter adapter = (BoardListAdapter) target;
                String key = (String) payload;
                TopicBoardView pageController = adapter.pageController;
                // Tapping the chip that is already selected does nothing.
                if (!key.equals(pageController.selectedTab)) {
                    String oldKey = pageController.selectedTab;
                    pageController.selectedTab = key;
                    pageController.loading = false;
                    // A tab change clears loading, increments requestId and stops the refresh
                    // spinner before the new tab is loaded.
                    pageController.requestId++;
                    pageController.boardList.setRefreshing(false);
                    RecyclerView.Adapter recent = pageController.recentAdapter;
                    int oldTabPos = pageController.findTabPosition(oldKey);
                    int newTabPos = pageController.findTabPosition(pageController.selectedTab);
                    // Both chips are notified with the "mode_selection" payload so
                    // BoardListAdapter fades them instead of fully rebinding them. A negative
                    // position means the key was not found, and the second notify is skipped when
                    // both keys map to the same position.
                    if (oldTabPos >= 0)
                        recent.notifyItemChanged(oldTabPos, "mode_selection");
                    if (newTabPos >= 0 && newTabPos != oldTabPos)
                        recent.notifyItemChanged(newTabPos, "mode_selection");
                    // refreshTab runs only after the selection state and tabLoaded are updated.
                    pageController.tabLoaded = true;
                    pageController.refreshTab();
                }
        }
    }
}
