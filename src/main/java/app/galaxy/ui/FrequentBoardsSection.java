/*
 * Builds a 40dp-tall horizontal strip of frequently used boards and keeps its adapter in step with
 * a list of board JSON objects. The constructor lays out the recycler, optionally inside a card,
 * and fills it from a value remembered under a page-state key when one exists. loadFromNetwork
 * either clears the list when there is no token or starts a fetch. parseBoards filters a JSON
 * array down to boards with a positive id. updateBoards applies each new list.
 */
package app.galaxy.ui;

import app.notifications.ActivityStateSupplier;

import app.ui2.RecyclerViewFactory;
import app.ui2.ViewHelper;

import app.grid.OverscrollRecyclerView;

import app.adapter.ActivityHolder;
import app.adapter.ResponseCallback;

import app.upload.ForumClient;

import app.theme.ColorUtils;

import app.base.BaseActivity;

import com.google.android.material.card.MaterialCardView;



import androidx.recyclerview.widget.DiffUtil;

import app.session.AppSettings;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FrequentBoardsSection {
    public final LinearLayout rootView;
    public final OverscrollRecyclerView recyclerView;
    public final ActivityHolder adapter;
    public final ArrayList items = new ArrayList();
    public final BaseActivity hostContext;
    public final ForumClient loader;
    public final int columns;
    public final EventListener listener;
    public boolean loading;

    public FrequentBoardsSection(BaseActivity hostContext, ForumClient loader, int cardColor, int columns, boolean wrapInCard, EventListener listener) {
        this.hostContext = hostContext;
        this.loader = loader;
        this.columns = columns;
        this.listener = listener;
        LinearLayout root = new LinearLayout(hostContext);
        this.rootView = root;
        root.setOrientation(1);
        // Orientation 1 is vertical, and gravity 16 centers the child vertically.
        root.setGravity(16);
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, ColorUtils.dipToPx(40)));
        OverscrollRecyclerView recycler = RecyclerViewFactory.createHorizontalRecyclerView(hostContext);
        this.recyclerView = recycler;
        recycler.setPadding(ColorUtils.dipToPx(10), ColorUtils.dipToPx(10), ColorUtils.dipToPx(10), ColorUtils.dipToPx(10));
        ActivityHolder boardAdapter = new ActivityHolder(this, (byte) 13);
        this.adapter = boardAdapter;
        recycler.setAdapter(boardAdapter);
        if (wrapInCard) {
            // When wrapped, the card gets the 40dp height and the recycler fills the card.
            // Clipping to the outline keeps scrolled items inside the card's outline.
            MaterialCardView card = ViewHelper.createCardView(hostContext, cardColor, 14, 0);
            root.addView(card, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(40)));
            card.addView(recycler, new ViewGroup.LayoutParams(-1, -1));
            card.setClipToOutline(true);
        } else {
            root.addView(recycler, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(40)));
        }
        List list = (List) WuiPageState.rememberState(hostContext, "galaxy.frequentTopics", new ActivityStateSupplier(this, (byte) 18));
        // A null remembered value leaves the strip empty until loadFromNetwork or parseBoards
        // supplies a list.
        if (list != null) {
            updateBoards(list);
        }
    }

    public static String coverUrlOf(JSONObject board) {
        String cover = board.optString("cover", "");
        return TextUtils.isEmpty(cover) ? board.optString("cover_image", "") : cover;
    }

    public final void loadFromNetwork() {
        // While a fetch is marked as running, further calls do nothing, so repeated triggers start
        // only one request.
        if (this.loading) {
            return;
        }
        if (TextUtils.isEmpty(AppSettings.getToken())) {
            updateBoards(new ArrayList());
        } else {
            this.loading = true;
            this.loader.fetchFrequentTopics(new ResponseCallback(this, (byte) 12));
        }
    }

    public final void parseBoards(JSONArray boards) {
        ArrayList parsed = new ArrayList();
        for (int i = 0; i < boards.length(); i++) {
            JSONObject board = boards.optJSONObject(i);
            // board_id is read first, so {"board_id":0,"id":7} is dropped while {"id":7} is kept.
            // Entries that are not objects are skipped too.
            if (board != null && board.optInt("board_id", board.optInt("id", 0)) > 0) {
                parsed.add(board);
            }
        }
        updateBoards(parsed);
    }

    public final void updateBoards(List list) {
        boolean emptinessChanged = this.items.isEmpty() != list.isEmpty();
        // The diff reads a snapshot of the current items, so the old contents survive the clear
        // and refill below.
        ArrayList previous = new ArrayList(this.items);
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new BoardDiffCallback(this, previous, list));
        this.items.clear();
        this.items.addAll(list);
        // Items are replaced before dispatching, so adapter callbacks triggered by the updates
        // already see the new list.
        calculateDiff.dispatchUpdatesTo(this.adapter);
        // Going from 0 to 3 boards notifies the listener, but going from 3 to 5 does not.
        if (emptinessChanged) {
            EventListener eventListener = this.listener;
            if (eventListener != null) {
                eventListener.onDismiss();
            }
        }
    }
}
