package com.talverex.sailboat.Activity.community.topic;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.TabEntry;
import app.discover.CollectionPage;
import app.discover.RankingPageView;
import app.hot.topic.HotTopicItemView;

import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.Activity.galaxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.PostActions;
import stub.api.PublishActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: the heat ranking lists the approved topic boards from the web API stand-in, hottest
 * first; the discover page's ranking first loads the ranking's categories as its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicHeatRankingActivityTest {

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** A board with one post that has the given number of likes (its heat is likes + 1). */
    private static Store.Board hotBoard(ApiServer api, Store.User author, String name, int likes, boolean approved) {
        Store.Board board = api.store.createBoard(author, name, "", null);
        board.approved = approved;
        PostActions.Post post = api.posts().addPost(author, name + "的帖子", "正文", null);
        for (int i = 0; i < likes; i++) {
            post.likes.add(900000 + i);
        }
        PublishActions.Published form = new PublishActions.Published();
        form.postType = "post";
        form.boardIds.add(board.id);
        api.publishes().published.put(post.id, form);
        return board;
    }

    /** The names of the ranked rows of a page, in list order. */
    private static ArrayList<String> names(CollectionPage page) {
        ArrayList<String> names = new ArrayList<>();
        for (Object item : page.items) {
            if (item instanceof JSONObject) {
                names.add(((JSONObject) item).optString("name"));
            }
        }
        return names;
    }

    private static void texts(View view, ArrayList<String> list) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), list);
            }
        }
    }

    @Test
    public void rankingListsBoardsHottestFirst() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000914", null);
        Store.Board rated = hotBoard(api, author, "热榜第二", 70, true);
        // Its post is a rating of 4 stars.
        PublishActions.Published rating = api.publishes().published.values().stream().filter(form -> form.boardIds.contains(rated.id)).findFirst().get();
        rating.ratingStars = 4;
        hotBoard(api, author, "热榜第一", 90, true);
        hotBoard(api, author, "未审核话题", 95, false);

        // As the discover page's ranking footer opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHeatRankingActivity.class)
                .putExtra("digital_category_id", 0)
                .putExtra("title", "热度榜");
        TopicHeatRankingActivity screen = Robolectric.buildActivity(TopicHeatRankingActivity.class, intent).setup().get();
        CollectionPage page = screen.rankingView.getCurrentTab();
        await(() -> !page.loading && names(page).size() >= 2);

        ArrayList<String> names = names(page);
        assertEquals(Arrays.asList("热榜第一", "热榜第二"), names.subList(0, 2));
        assertFalse(names.contains("未审核话题"));
        // One request went out, and its reply was the one taken into the list.
        assertEquals(1, page.generation);

        RecyclerView list = page.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ArrayList<String> shown = new ArrayList<>();
        texts(list.findViewHolderForAdapterPosition(0).itemView, shown);
        assertTrue(shown.toString(), shown.contains("热榜第一") && shown.contains("91热度  0关注"));
        // The board's name and the right-hand text (in the colour of the ranks from 4 on) read on the card.
        MaterialCardView card = (MaterialCardView) list.findViewHolderForAdapterPosition(0).itemView;
        int background = card.getCardBackgroundColor().getDefaultColor();
        HotTopicItemView row = (HotTopicItemView) card.getTag();
        assertTrue(ColorUtils.calculateContrast(((TextView) row.titleView).getCurrentTextColor(), background) >= 3);
        assertTrue(ColorUtils.calculateContrast(((TextView) row.noScoreView).getCurrentTextColor(), background) >= 3);
        // The rated board shows its score on 10 points instead of 暂无评分.
        HotTopicItemView second = (HotTopicItemView) list.findViewHolderForAdapterPosition(1).itemView.getTag();
        assertEquals(View.GONE, ((TextView) second.noScoreView).getVisibility());
        assertEquals("8.0", ((TextView) second.scoreView).getText().toString());
        // The rating plaza's test wants its own board as the only rated one.
        rating.ratingStars = 0;
    }

    @Test
    public void discoverRankingShowsCategoriesAsTabs() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000924", null);
        hotBoard(api, author, "老牌话题", 80, true);
        hotBoard(api, author, "刚建的话题", 60, true);
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();
        RankingPageView ranking = home.listController.latestFeed;

        // As the discover page's built-in ranking tab starts it.
        ranking.loadInitial();
        await(() -> ranking.tabHolders.size() == 3 && !ranking.tabHolders.get(0).loading
                && !ranking.tabHolders.get(2).loading);

        ArrayList<String> tabs = new ArrayList<>();
        for (TabEntry tab : ranking.tabBar.tabs) {
            tabs.add(tab.label);
        }
        assertEquals(Arrays.asList("热度榜", "关注榜", "新晋榜"), tabs);
        assertEquals(View.VISIBLE, ranking.tabBarContainer.getVisibility());
        ArrayList<String> hottest = names(ranking.tabHolders.get(0));
        assertTrue(hottest.toString(), hottest.indexOf("老牌话题") >= 0 && hottest.indexOf("老牌话题") < hottest.indexOf("刚建的话题"));
        assertEquals(Arrays.asList("刚建的话题", "老牌话题"), names(ranking.tabHolders.get(2)).subList(0, 2));
    }
}
