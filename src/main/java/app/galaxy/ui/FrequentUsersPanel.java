/*
 * Builds a vertical panel that starts hidden and holds a three-tab bar above a horizontal list of
 * users. It keeps the user JSON objects, the selected user id and a visibility flag. The
 * constructor creates every view, routes tab selection through a dispatcher to the given listener,
 * and refills users from page state remembered under a fixed key. setSelectedUser redraws only the
 * rows it affects. updateVisibility must be called after visible or users change, so the views
 * match them.
 */
package app.galaxy.ui;

import app.notifications.ActivityStateSupplier;

import app.upload.ForumClient;
import app.grid.OverscrollRecyclerView;
import app.callback2.TabBarView;
import app.callback2.TabEntry;
import app.adapter.TaggedDispatcher;
import app.adapter.ActivityHolder;
import app.ui2.DeviceSizeUtil;
import app.ui2.RecyclerViewFactory;
import app.theme.ColorUtils;
import app.theme.AccentColors;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.publish.host.PostRunnable;

public final class FrequentUsersPanel {
    public final galaxy activity;
    public final ForumClient owner;
    public final int sourceType;
    public final PostRunnable tabListener;

    public final LinearLayout container;
    public final TabBarView tabBar;
    public final OverscrollRecyclerView recyclerView;
    public final ActivityHolder userAdapter;
    /**
     * Entries are cast to JSONObject in setSelectedUser, so any other type added here fails there.
     */
    public final ArrayList users = new ArrayList();
    public boolean visible = false;
    /**
     * An empty string means no user is selected; setSelectedUser turns a null argument into this
     * value.
     */
    public String selectedUserId = "";
    /**
     * Key of the current tab. It starts as following_all while the tab bar selects tab id 0.
     */
    public String currentTab = "following_all";

    public FrequentUsersPanel(galaxy activity, ForumClient owner, int sourceType, PostRunnable tabListener) {
        this.activity = activity;
        this.owner = owner;
        this.sourceType = sourceType;
        this.tabListener = tabListener;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setVisibility(View.GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the children.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        tabBar = new TabBarView(activity, Arrays.asList(new TabEntry(0, "\u5168\u90e8"), new TabEntry(1, "\u5173\u6ce8\u7684\u4eba"), new TabEntry(2, "\u5173\u6ce8\u7684\u8bdd\u9898")));
        tabBar.setTextSizeSp(12.0f);
        tabBar.setIncludeFontPadding(false);
        tabBar.setTabPadding(14, 6);
        tabBar.setItemGapDp(2);
        tabBar.setCornerRadiusDp(14.0f);
        tabBar.setTextColors(AccentColors.getAccentColor(), sourceType);
        tabBar.setBgColors(AccentColors.accentWithAlpha(24), 0);
        tabBar.setMaxOverscrollDistanceDp(60.0f);
        // This runs before setOnTabSelectedListener, so no listener is attached yet for this first
        // selection.
        tabBar.selectTabById(0);
        tabBar.setOnTabSelectedListener(new TaggedDispatcher(this, tabListener, (byte) 19));
        LinearLayout.LayoutParams tabLp = new LinearLayout.LayoutParams(-1, -2);
        int hPad = DeviceSizeUtil.getScaledSizeDp(activity);
        // The same scaled inset is used on the left and right, with a 7 dp top margin.
        tabLp.setMargins(hPad, ColorUtils.dipToPx(7), hPad, 0);
        tabBar.setLayoutParams(tabLp);
        // The tab bar starts hidden like the container; updateVisibility shows it once visible is
        // set.
        tabBar.setVisibility(View.GONE);
        container.addView(tabBar);
        recyclerView = RecyclerViewFactory.createHorizontalRecyclerView(activity);
        recyclerView.setPadding(0, 0, ColorUtils.dipToPx(4), 0);
        userAdapter = new ActivityHolder(this, (byte) 12);
        recyclerView.setAdapter(userAdapter);
        // The horizontal list has a fixed height of 78 dp.
        container.addView(recyclerView, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(78)));
        List cached = (List)WuiPageState.rememberState(activity, "galaxy.frequentUsers", new ActivityStateSupplier(this, (byte) 17));
        // Any list returned for this key is copied into users; a null result leaves the list
        // empty.
        if (cached != null) {
            users.addAll(cached);
        }
    }

    public final void setSelectedUser(String selectedId) {
        if (selectedId == null) {
            selectedId = "";
        }
        String oldId = selectedUserId;
        // Passing the same id again returns early without redrawing any row.
        if (oldId.equals(selectedId)) {
            return;
        }
        selectedUserId = selectedId;
        // Refresh the rows of both the previously and the newly selected user
        for (int i = 0; i < users.size(); i++) {
            String userId = ((JSONObject) users.get(i)).optString("user_id", "");
            if (userId.equals(oldId) || userId.equals(selectedId)) {
                // The payload lets the adapter rebind just part of the row instead of doing a full
                // bind.
                userAdapter.notifyItemChanged(i, (Boolean) true);
            }
        }
    }

    public final void updateVisibility() {
        // The tab bar depends only on visible. The container also needs at least one user, and the
        // list depends only on whether users is empty. For example, visible with no users hides
        // the container, so nothing shows.
        tabBar.setVisibility((visible ? View.VISIBLE : View.GONE));
        container.setVisibility((((visible && !users.isEmpty()) ? View.VISIBLE : View.GONE)));
        recyclerView.setVisibility((((!users.isEmpty() ? View.VISIBLE : View.GONE))));
    }
}
