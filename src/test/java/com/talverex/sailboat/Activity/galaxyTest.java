/*
 * Runs the galaxy home activity on ApiServer and checks one behaviour per test: tab order from
 * saved preferences, navigation to the discover page, each home tab's filtered list, the hot and
 * ranking tabs, the publish sheet, the profile-setup prompt, the shortcut grid and the apps tab.
 * Each test seeds the store, builds the activity and clicks views located by text through find and
 * clickableParent. It then polls the looper until the expected text appears and reads every text
 * with texts. Display order is checked by comparing indexOf positions in that pre-order list.
 */
package com.talverex.sailboat.Activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import app.discover.GalaxyHotList;
import app.discover.QaFeedView;
import app.session.AppSettings;
import app.upload.ForumClient;

import stub.api.ApiServer;
import stub.api.AppActions;
import stub.api.PostActions;
import stub.api.PublishActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the home screen's category tabs and floating tab bar, and the discover page behind it. */
@RunWith(RobolectricTestRunner.class)
public class galaxyTest {

    /** Job 6: the saved tab order and hidden tabs decide the category tabs; "推荐" stays first. */
    @Test
    public void tabsFollowSavedOrder() throws Exception {
        // Only started; the return value goes unused because this test seeds no data.
        ApiServer.start();
        // commit writes synchronously, so the saved order and the hidden set are in place before
        // galaxy reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("galaxy_primary_tabs", 0).edit()
                .putString("order", "hot,news,mix")
                .putStringSet("hidden", new HashSet<>(Collections.singletonList("video")))
                .commit();
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The saved order hot,news,mix still puts 推荐 first. mix is held at the front, hot and news
        // follow in saved order, and the remaining tabs come after them. video is hidden and
        // absent, which leaves 8 labels.
        assertEquals(Arrays.asList("推荐", "热榜", "资讯", "关注", "精选", "版块", "问答", "应用"), texts(activity.adapter2));
        // pageCount holds the page keys in the same order as the labels, so 推荐 pairs with mix, 热榜
        // with hot and 资讯 with news.
        assertEquals(Arrays.asList("mix", "hot", "news", "follow", "featured", "topics", "qa", "applications"), activity.pageCount);
        // The bottom bar keeps its four labels whatever the saved tab order is.
        assertEquals(Arrays.asList("首页", "发现", "消息", "我的"), texts(activity.pagerController.navBar));
    }

    /** Job 7: tapping "发现" in the tab bar shows the discover page with the server's categories as its tabs. */
    @Test
    public void discoverTabShowsDiscoverPage() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000007", "");
        // Two approved boards around one that is never approved; only the approved two may become
        // discover tabs.
        api.store.createBoard(user, "风光摄影", "山水与日落", null).approved = true;
        api.store.createBoard(user, "待审核版块", "", null);
        api.store.createBoard(user, "手机评测", "新机上手", null).approved = true;
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // pages[0] is the home page, which must hide once discover shows.
        View home = activity.pagerController.pages[0];
        View discover = activity.listController.rootView;
        assertEquals(View.GONE, discover.getVisibility());

        // The nav label is found by its text, and clickableParent climbs to the view that owns the
        // click listener.
        clickableParent(find(activity.pagerController.navBar, "发现")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, discover.getVisibility());
        assertEquals(View.GONE, home.getVisibility());
        // pageVisible becomes 1, the discover page's index, with 0 being home.
        assertEquals(1, activity.pagerController.pageVisible);
        // Up to 100 rounds, each sleeping 100 ms and advancing the looper 100 ms, until the later
        // board shows among the tabs.
        for (int i = 0; i < 100 && find(activity.listController.tabScroller, "手机评测") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Approved boards only, in the order they came (other tests may have added boards of their own).
        ArrayList<String> tabs = texts(activity.listController.tabScroller);
        // indexOf gives -1 for a missing tab, so both boards must be present for 风光摄影's position
        // to come before 手机评测's.
        assertTrue(tabs.indexOf("风光摄影") >= 0 && tabs.indexOf("风光摄影") < tabs.indexOf("手机评测"));
        assertFalse(tabs.contains("待审核版块"));
    }

    /** Job 7: a discover category tab lists the posts published to its board, newest first. */
    @Test
    public void categoryTabListsBoardPosts() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000017", "");
        Store.Board board = api.store.createBoard(user, "星空摄影", "银河与星轨", null);
        board.approved = true;
        // Two posts in the approved board, added oldest first, and one in a separate board that
        // must not appear on this board's tab.
        publish(api, user, board, "第一次拍银河");
        publish(api, user, board, "星轨堆栈心得");
        publish(api, user, api.store.createBoard(user, "别的版块", "", null), "不在这个版块");
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickableParent(find(activity.pagerController.navBar, "发现")).performClick();
        // Waits for the board's tab to exist before clicking it, since find would return null
        // until then.
        for (int i = 0; i < 100 && find(activity.listController.tabScroller, "星空摄影") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        clickableParent(find(activity.listController.tabScroller, "星空摄影")).performClick();
        View content = activity.listController.rootView;
        // Waits for the older post so both posts are present when their order is read.
        for (int i = 0; i < 100 && find(content, "第一次拍银河") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(content);
        // texts lists the view tree in pre-order, which the test takes as display order: 星轨堆栈心得,
        // added second, must come before 第一次拍银河.
        assertTrue(shown.toString(), shown.indexOf("星轨堆栈心得") >= 0 && shown.indexOf("星轨堆栈心得") < shown.indexOf("第一次拍银河"));
        assertFalse(shown.contains("不在这个版块"));
    }

    /** Job 6: the home "精选" tab lists this month's featured posts, the latest pick first. */
    @Test
    public void featuredTabListsFeaturedPosts() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000027", "");
        // Three posts; first and second are featured, in that order, and the middle post is not.
        PostActions.Post first = api.posts().addPost(user, "本周最佳夜景", "城市灯火", null);
        api.posts().addPost(user, "没有入选的帖子", "普通内容", null);
        PostActions.Post second = api.posts().addPost(user, "编辑推荐的航拍", "海岸线", null);
        // second is featured after first, so it is the latest pick and must be listed above first.
        api.discover().feature(first.id);
        api.discover().feature(second.id);
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "精选")).performClick();
        // The 精选 page is reached through listAdapter.listener cast to a View, and its texts are
        // searched there.
        View window = (View) activity.listAdapter.listener;
        for (int i = 0; i < 100 && find(window, "本周最佳夜景") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(window);
        assertTrue(shown.toString(), shown.indexOf("编辑推荐的航拍") >= 0 && shown.indexOf("编辑推荐的航拍") < shown.indexOf("本周最佳夜景"));
        assertFalse(shown.contains("没有入选的帖子"));
    }

    /** Job 7: the discover page's default tab "科技" shows the hot topics, the busiest approved board first. */
    @Test
    public void technologyHomeShowsHotTopics() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000037", "");
        // busy gets 12 posts and quiet gets 9, so busy ranks higher. pending also gets 12 but is
        // never approved, so its count must not bring it into the list.
        Store.Board busy = api.store.createBoard(user, "折叠屏讨论", "", null);
        busy.approved = true;
        Store.Board quiet = api.store.createBoard(user, "耳机音质", "", null);
        quiet.approved = true;
        Store.Board pending = api.store.createBoard(user, "未审核热帖", "", null);
        for (int i = 0; i < 12; i++) {
            publish(api, user, busy, "折叠屏帖子" + i);
            publish(api, user, pending, "未审核帖子" + i);
        }
        for (int i = 0; i < 9; i++) {
            publish(api, user, quiet, "耳机帖子" + i);
        }
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.pagerController.navBar, "发现")).performClick();
        View discover = activity.listController.rootView;
        // Waits for the quieter board, the last expected entry.
        for (int i = 0; i < 100 && find(discover, "耳机音质") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(activity.listController.recommendSection.container);
        int hot = shown.indexOf("热门话题");
        // The 热门话题 heading must come first, then 折叠屏讨论 with 12 posts, then 耳机音质 with 9.
        assertTrue(shown.toString(), hot >= 0 && hot < shown.indexOf("折叠屏讨论") && shown.indexOf("折叠屏讨论") < shown.indexOf("耳机音质"));
        assertFalse(shown.contains("未审核热帖"));
    }

    /** Job 6: the home's "版块" tab, on "我关注的", lists the approved boards the signed-in user follows. */
    @Test
    public void topicsTabListsFollowedBoards() throws Exception {
        ApiServer api = ApiServer.start();
        // userPrefs and StateBinder.instance are reset to null before this user's session is
        // saved.
        AppSettings.userPrefs = null;
        app.session.StateBinder.instance = null;
        Store.User me = api.store.createUser("13800000047", "");
        Store.Board followed = api.store.createBoard(me, "胶片冲洗", "", null);
        followed.approved = true;
        Store.Board other = api.store.createBoard(me, "没关注的版块", "", null);
        other.approved = true;
        // galaxy is created before the session is saved and before the follow request is made.
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        // A one-element array lets the callback record the result, because a local captured by a
        // lambda must be effectively final.
        boolean[] done = {false};
        // Follows the board through ForumClient; done[0] becomes true only when the result reports
        // success.
        ForumClient.getInstance().followBoard(followed.id, result -> done[0] = result.isSuccess());
        // Polls up to 100 rounds of 100 ms until the follow callback has reported success.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        clickableParent(find(activity.adapter2, "版块")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 版块 opens the boards page, and 我关注的 then switches it to the followed boards.
        clickableParent(find(activity.loader.container, "我关注的")).performClick();
        for (int i = 0; i < 100 && find(activity.loader.container, "胶片冲洗") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(activity.loader.container);
        // done[0] is checked again here, so a follow that failed or never answered fails this
        // assertion.
        assertTrue(shown.toString(), done[0] && shown.contains("胶片冲洗"));
        assertFalse(shown.contains("没关注的版块"));
    }

    /** Job 6: the home's first tab "推荐" lists the posts, newest first. */
    @Test
    public void mixTabListsNewestPosts() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000057", "");
        // The lake post is added first and the lens post second, so the lens post is the newer
        // one.
        api.posts().addPost(user, "清晨的湖面", "薄雾", null);
        api.posts().addPost(user, "新到的定焦镜头", "开箱", null);
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        View page = activity.observer.root;
        // Waits on the older post so that both are present before their order is read.
        for (int i = 0; i < 100 && find(page, "清晨的湖面") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(page);
        assertTrue(shown.toString(), shown.indexOf("新到的定焦镜头") >= 0 && shown.indexOf("新到的定焦镜头") < shown.indexOf("清晨的湖面"));
        // The card's title and author read on the card.
        readable(find(page, "新到的定焦镜头"));
        // The author line is located by the username text, so the card must show user.username
        // exactly.
        readable(find(page, user.username));
    }

    /** The text's colour is not its card's, and stands out from it (contrast at least 3). */
    private static void readable(View text) {
        // Climbs from the text to its enclosing MaterialCardView, so the text must sit inside a
        // card.
        View card = text;
        while (!(card instanceof MaterialCardView)) {
            card = (View) card.getParent();
        }
        int background = ((MaterialCardView) card).getCardBackgroundColor().getDefaultColor();
        int color = ((TextView) text).getCurrentTextColor();
        // Identical text and card colours are rejected outright before any ratio is taken.
        assertNotEquals(background, color);
        // calculateContrast needs an opaque background and throws otherwise; 3 is the lowest ratio
        // accepted.
        assertTrue(ColorUtils.calculateContrast(color, background) >= 3);
    }

    /** Job 6: the home's "关注" tab lists the posts of the users the signed-in user follows only. */
    @Test
    public void followTabListsFollowedUsersPosts() throws Exception {
        ApiServer api = ApiServer.start();
        AppSettings.userPrefs = null;
        app.session.StateBinder.instance = null;
        Store.User me = api.store.createUser("13800000067", "");
        Store.User friend = api.store.createUser("13800000068", "");
        Store.User stranger = api.store.createUser("13800000069", "");
        // The follow is written straight into the store's user record rather than requested
        // through the app.
        me.following.add(friend.id);
        api.posts().addPost(friend, "关注的人拍的晚霞", "好看", null);
        api.posts().addPost(stranger, "陌生人的帖子", "路过", null);
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        // The session is saved after the activity is created, and the 关注 tab is opened only after
        // that.
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));

        clickableParent(find(activity.adapter2, "关注")).performClick();
        View page = activity.loader2.root;
        for (int i = 0; i < 100 && find(page, "关注的人拍的晚霞") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("关注的人拍的晚霞"));
        assertFalse(shown.contains("陌生人的帖子"));
    }

    /** Job 6: the home's "视频" tab lists the posts with a video only. */
    @Test
    public void videoTabListsVideoPosts() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000077", "");
        // Only this post gets a videoUrl; the other post has none and must stay off the 视频 tab.
        api.posts().addPost(user, "延时摄影成片", "城市车流", null).videoUrl = "https://cdn.example/timelapse.mp4";
        api.posts().addPost(user, "只有文字的帖子", "没有视频", null);
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "视频")).performClick();
        View page = activity.bannerGroup.refreshLayout;
        for (int i = 0; i < 100 && find(page, "延时摄影成片") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("延时摄影成片"));
        assertFalse(shown.contains("只有文字的帖子"));
    }

    /** Job 6: the home's "版块" tab lists the server's board categories; a category lists its approved boards. */
    @Test
    public void topicsTabListsCategoryBoards() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000087", "");
        // addBoardCategory returns the category's id, and the boards below are filed under it
        // through categoryId.
        int category = api.store.addBoardCategory("航拍器材");
        // Of three boards, only 无人机航拍 is both approved and in the category; one is in the category
        // but unapproved, and one is approved but has no category.
        Store.Board filed = api.store.createBoard(user, "无人机航拍", "", null);
        filed.approved = true;
        filed.categoryId = category;
        api.store.createBoard(user, "未审核的航拍版块", "", null).categoryId = category;
        api.store.createBoard(user, "没归类的版块", "", null).approved = true;
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "版块")).performClick();
        // Two waits: first for the category entry, then, after it is clicked, for its board list.
        for (int i = 0; i < 100 && find(activity.loader.container, "航拍器材") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        clickableParent(find(activity.loader.container, "航拍器材")).performClick();
        for (int i = 0; i < 100 && find(activity.loader.container, "无人机航拍") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(activity.loader.container);
        assertTrue(shown.toString(), shown.contains("无人机航拍"));
        assertFalse(shown.contains("未审核的航拍版块"));
        assertFalse(shown.contains("没归类的版块"));
    }

    /** Job 7: the discover page's builtin "榜单" tab shows the topic ranking's categories as its tabs. */
    @Test
    public void rankingTabShowsRankingCategories() throws Exception {
        ApiServer.start();
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickableParent(find(activity.pagerController.navBar, "发现")).performClick();
        // Waits for the 榜单 tab before clicking it, because the discover tabs appear only after
        // loading.
        for (int i = 0; i < 100 && find(activity.listController.tabScroller, "榜单") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        clickableParent(find(activity.listController.tabScroller, "榜单")).performClick();
        View discover = activity.listController.rootView;
        // Waits on 新晋榜, then requires all three ranking categories among the discover page's
        // texts.
        for (int i = 0; i < 100 && find(discover, "新晋榜") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(discover);
        assertTrue(shown.toString(), shown.contains("热度榜") && shown.contains("关注榜") && shown.contains("新晋榜"));
    }

    /** Job 6: the home's "热榜" tab shows the ranking page with its title and periods. */
    @Test
    public void hotTabShowsRankingPeriods() throws Exception {
        ApiServer.start();
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "热榜")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ArrayList<String> shown = texts(activity.hotPage.rootLayout);
        // The 热榜 page must show its title and five period tabs, and rootLayout must actually be
        // shown.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("云舟排行", "今日热门", "周榜", "月榜", "收藏榜", "新增机主")));
        assertTrue(activity.hotPage.rootLayout.isShown());
    }

    /** Job 6: the 热榜 page's "今日热门" tab lists today's busiest post first; tapping "周榜" loads that tab. */
    @Test
    public void hotTabRanksBusiestPostFirst() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000127", "");
        PostActions.Post today = api.posts().addPost(user, "今天讨论最多的帖子", "大家都来了", null);
        PostActions.Post older = api.posts().addPost(user, "三天前的热帖", "还在讨论", null);
        // older is dated three days back in Asia/Shanghai time, in the yyyy-MM-dd HH:mm:ss form,
        // which puts it inside the week but outside today.
        older.createdAt = LocalDateTime.now(ZoneId.of("Asia/Shanghai")).minusDays(3)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // older collects 400 like ids, 700000 to 700399, and today collects the first 300 of them.
        // So older has more likes, while today is the only post from today.
        for (int i = 0; i < 400; i++) {
            older.likes.add(700000 + i);
            if (i < 300) {
                today.likes.add(700000 + i);
            }
        }
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "热榜")).performClick();
        // tabs.get(0) is the 今日热门 list and tabs.get(1) is the 周榜 list.
        GalaxyHotList day = (GalaxyHotList) activity.hotPage.tabs.get(0);
        waitFor(day.recyclerView, "今天讨论最多的帖子");
        // getChildAt(0) is the first row laid out, which must be today's post; older must be
        // absent from today's list altogether.
        assertTrue(texts(day.recyclerView.getChildAt(0)).contains("今天讨论最多的帖子"));
        assertEquals(null, find(day.recyclerView, "三天前的热帖"));

        clickableParent(find(activity.hotPage.categoryTabs, "周榜")).performClick();
        GalaxyHotList week = (GalaxyHotList) activity.hotPage.tabs.get(1);
        waitFor(week.recyclerView, "三天前的热帖");
        // On the week tab older, with 400 likes against 300, must be the first row.
        assertTrue(texts(week.recyclerView.getChildAt(0)).contains("三天前的热帖"));
    }

    /** Job 6: the home's "问答" tab lists the questions, not the other posts. */
    @Test
    public void qaTabListsQuestions() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000107", "");
        // The question gets a form with postType question and no board.
        PostActions.Post question = api.posts().addPost(user, "新手该买哪支广角镜头", "预算三千", null);
        PublishActions.Published form = new PublishActions.Published();
        form.postType = "question";
        api.publishes().published.put(question.id, form);
        // publish() attaches a form with a board but no postType, so this post is not a question
        // and must not show.
        publish(api, user, api.store.createBoard(user, "问答外的版块", "", null), "普通分享帖");
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "问答")).performClick();
        View page = activity.adapter.container;
        for (int i = 0; i < 100 && find(page, "新手该买哪支广角镜头") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("新手该买哪支广角镜头"));
        assertFalse(shown.contains("普通分享帖"));
    }

    /** Job 6: on the "问答" page, picking "全部提问" loads that tab's own list. */
    @Test
    public void qaQuestionsTabLoadsWhenPicked() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000108", "");
        PostActions.Post question = api.posts().addPost(user, "三脚架该选碳纤维吗", "常带出门", null);
        PublishActions.Published form = new PublishActions.Published();
        form.postType = "question";
        api.publishes().published.put(question.id, form);
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "问答")).performClick();
        waitFor(activity.adapter.container, "三脚架该选碳纤维吗");
        // Once the default tab has loaded, 全部提问 is picked; its list is tabs.get(1), which must
        // load the question by itself.
        clickableParent(find(activity.adapter.tabBar, "全部提问")).performClick();
        QaFeedView questions = (QaFeedView) activity.adapter.tabs.get(1);
        waitFor(questions.recyclerView, "三脚架该选碳纤维吗");
        assertTrue(find(questions.recyclerView, "三脚架该选碳纤维吗") != null);
    }

    /** Job 6: the home's "资讯" tab lists the articles, not the other posts. */
    @Test
    public void newsTabListsArticles() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000117", "");
        PostActions.Post article = api.posts().addPost(user, "全画幅相机选购指南", "从传感器说起", null);
        PublishActions.Published form = new PublishActions.Published();
        // postType article makes this post the only article; the board post added next has no
        // type.
        form.postType = "article";
        api.publishes().published.put(article.id, form);
        publish(api, user, api.store.createBoard(user, "资讯外的版块", "", null), "随手拍一张");
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "资讯")).performClick();
        View page = activity.feedController.rootBox;
        for (int i = 0; i < 100 && find(page, "全画幅相机选购指南") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ArrayList<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("全画幅相机选购指南"));
        assertFalse(shown.contains("随手拍一张"));
    }

    /** Job 6: the publish button opens the publish panel; its entries open the video publisher, the wallpaper post, the rating plaza and the drafts. */
    @Test
    public void publishButtonOpensPublishPanel() throws Exception {
        ApiServer api = ApiServer.start();
        // userPrefs is reset to null before the draft and the session are written.
        AppSettings.userPrefs = null;
        Store.User me = api.store.createUser("13800000137", "");
        long now = System.currentTimeMillis();
        // Saves one draft owned by me.username, so the panel's draft entry reads 你有 1 篇草稿. Its
        // last two values are now and 86400000 ms, that is 24 hours, after now.
        app.chat2.PostDraftStore.of(RuntimeEnvironment.getApplication()).saveDraft(new app.chat2.PostDraft(now, me.username,
                "post", "草稿", "", 0, "", "", 0, Collections.emptyList(), Collections.emptyMap(), Collections.emptyList(),
                Collections.emptyList(), false, "", 0, 0, "", "public", now, now + 86400000L));
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The session is saved after galaxy starts and before the publish button is pressed.
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));

        // entries[i] pairs with screens[i]: each tap must start the screen at the same index,
        // under the com.talverex.sailboat.Activity package.
        String[] entries = {"视频", "壁纸", "评分广场", "你有 1 篇草稿"};
        String[] screens = {"community.publish.VideoPublishActivity", "community.publish.TopicPublish",
                "community.topic.RatingPlazaActivity", "community.publish.PostDraftsActivity"};
        for (int i = 0; i < entries.length; i++) {
            // The sheet is reopened every round, because each tap closes it.
            activity.pagerController.floatingButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The sheet is the last view on the window.
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View sheet = decor.getChildAt(decor.getChildCount() - 1);
            // Every opening must offer at least 帖子, 长文, 视频, 评分广场 and 取消.
            assertTrue(texts(sheet).containsAll(Arrays.asList("帖子", "长文", "视频", "评分广场", "取消")));
            clickableParent(find(sheet, entries[i])).performClick();
            // The sheet slides away (a spring left running would stall the next tests' springs).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(sheet.isAttachedToWindow());
            android.content.Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.talverex.sailboat.Activity." + screens[i], started.getComponent().getClassName());
            // Only the 壁纸 entry, at index 1, adds extra_post_type wallpaper to its TopicPublish
            // intent; every other intent lacks the extra and reads null.
            assertEquals(i == 1 ? "wallpaper" : null, started.getStringExtra("extra_post_type"));
        }
    }

    /** Job 6: a signed-in user whose profile setup is pending (first sign-in) is asked for it when home opens. */
    @Test
    public void newUserIsAskedForProfileSetup() throws Exception {
        ApiServer api = ApiServer.start();
        AppSettings.userPrefs = null;
        Store.User me = api.store.createUser("13800000147", "");
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        // Marks the user as pending with the key "pending:" plus the user id in
        // new_user_profile_setup, and commit writes it before galaxy is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("new_user_profile_setup", 0).edit()
                .putBoolean("pending:" + me.id, true).commit();
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The setup sheet is taken to be the decor view's last child, the view added most
        // recently.
        View sheet = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(texts(sheet).containsAll(Arrays.asList("欢迎来到 Sailboat", "保存资料", "稍后再说")));
        // Dismissing with 稍后再说 must detach the sheet within a second of looper time.
        clickableParent(find(sheet, "稍后再说")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isAttachedToWindow());
    }

    /** Job 6: the 我的 page's shortcut grid takes fewer columns when its width shrinks (a rotation back to portrait). */
    @Test
    public void meShortcutGridFollowsItsWidth() throws Exception {
        ApiServer.start();
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        clickableParent(find(activity.pagerController.navBar, "我的")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The grid is the first child of the first child of shortcutsContainer.
        GridLayout grid = (GridLayout) ((ViewGroup) activity.manager.shortcutsContainer.getChildAt(0)).getChildAt(0);
        View decor = activity.getWindow().getDecorView();
        // The first layout is 470 by 320 and the second 320 by 470, and the narrower second pass
        // must give fewer columns.
        layout(decor, 470, 320);
        int wide = grid.getColumnCount();
        layout(decor, 320, 470);
        assertTrue(grid.getColumnCount() < wide);
        // What the new widths set moving comes to rest before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Measures with exact specs of width by height and lays the view out at the origin with that
     * size.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Files a post under a board with a form that sets no postType; qaTabListsQuestions and
     * newsTabListsArticles rely on this to add a post their tab must leave out.
     */
    private static void publish(ApiServer api, Store.User user, Store.Board board, String title) {
        PostActions.Post post = api.posts().addPost(user, title, title + "的正文", null);
        PublishActions.Published form = new PublishActions.Published();
        form.boardIds.add(board.id);
        api.publishes().published.put(post.id, form);
    }

    /**
     * Polls up to 100 rounds of 100 ms sleep plus 100 ms of looper time; it returns either way, so
     * callers check the text themselves afterwards.
     */
    private static void waitFor(View view, String text) throws InterruptedException {
        for (int i = 0; i < 100 && find(view, text) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Gathers every non-empty text under view in pre-order: a parent before its children, and
     * children in index order.
     */
    private static ArrayList<String> texts(View view) {
        ArrayList<String> list = new ArrayList<>();
        collect(view, list);
        return list;
    }

    private static void collect(View view, ArrayList<String> list) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), list);
            }
        }
    }

    /**
     * Returns view itself if it has a click listener, otherwise the nearest ancestor that has one;
     * a null view, as when find matched nothing, comes back as null.
     */
    private static View clickableParent(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Pre-order search for the first TextView whose text equals text exactly, returning null when
     * none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Job 19: the home's "应用" tab shows the app store's home, with a reviewed app and not a pending one. */
    @Test
    public void applicationsTabListsReviewedApps() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User owner = api.store.createUser("13800000197", null);
        // Two apps from the same owner, keyed by their ids; only the approved one may reach the
        // apps tab.
        api.apps().apps.put(96061L, app(owner, 96061L, "潮汐日历", "approved"));
        api.apps().apps.put(96062L, app(owner, 96062L, "未审核相机", "pending"));
        galaxy activity = Robolectric.buildActivity(galaxy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        clickableParent(find(activity.adapter2, "应用")).performClick();
        // The apps page is read from activity.callback.root.
        View page = activity.callback.root;
        for (int i = 0; i < 100 && find(page, "潮汐日历") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(texts(page).toString(), texts(page).contains("潮汐日历"));
        assertFalse(texts(page).contains("未审核相机"));
    }

    /** An app as app_create keeps it, with one version; the reviewer's mark is the status. */
    private static AppActions.App app(Store.User owner, long id, String name, String status) {
        // Builds an app record with one version. The version id is ten times the app id, so 96061
        // gives 960610, and the package name ends in the app id. status is copied to both the app
        // and its version.
        AppActions.App app = new AppActions.App();
        app.id = id;
        app.ownerId = owner.id;
        app.publisherRole = "developer";
        app.name = name;
        app.description = name + "的介绍";
        app.icpNumber = "";
        app.status = status;
        AppActions.Version version = new AppActions.Version();
        version.id = id * 10;
        version.packageName = "com.example.app" + id;
        version.versionName = "1.0";
        version.versionCode = 1;
        version.changelog = "";
        version.status = status;
        app.versions.add(version);
        return app;
    }
}
