/*
 * Drives the topic post detail screen against the stub ApiServer, entirely by reflection. The
 * class is loaded from SCREEN, public fields are read with field(), and flags such as detailLoaded
 * are polled through await(). Each test adds a post to the server, opens the screen with its
 * post_id extra, and usually waits for detailLoaded before acting. The tests check both the
 * screen's fields and the server's stored state: likes, votes, replies, follows, edits, and the
 * video page with its media notification service.
 */
package com.talverex.sailboat.Activity.community.PostDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import stub.api.ApiServer;
import stub.api.PostActions;
import stub.api.PublishActions;
import stub.api.Store;

/**
 * Job 9: the post detail on the web API stand-in. Opens a post with a poll, likes it, votes,
 * replies to it and to that reply, and deletes the first reply. The screen's fields are read by
 * name.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPostDetailTest {
    /**
     * The screen is named only here and reached through Class.forName, so a rename breaks these
     * tests at run time, not at compile time.
     */
    private static final String SCREEN = "com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail";

    /**
     * getField reaches only public fields, inherited ones included; a missing name throws
     * NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws Exception {
        return target.getClass().getField(name).get(target);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each draining the main looper and then sleeping 10 ms so the server's
        // threads can answer, about 5 s in all. The final idle and assert turn a timeout into a
        // test failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Wraps reflection errors in IllegalStateException because BooleanSupplier lambdas cannot
     * throw checked exceptions; a null field fails on unboxing.
     */
    private static boolean flag(Object target, String name) {
        try {
            return (Boolean) field(target, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void readLikeVoteReplyDelete() throws Exception {
        // asSubclass fails at once if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(SCREEN).asSubclass(Activity.class);
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000021", null);
        // AppSettings is reached by reflection too, saving token, username and id as the signed-in
        // session.
        Class.forName("app.session.AppSettings").getMethod("saveSession", String.class, String.class, String.class)
                .invoke(null, api.store.openSession(user), user.username, String.valueOf(user.id));
        // The post carries a two-option poll, so the screen builds pollView with its option views.
        PostActions.Post post = api.posts().addPost(user, "周末出海", "风很好", Arrays.asList("去", "不去"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("post_id", post.id);
        Activity detail = Robolectric.buildActivity(type, intent).setup().get();

        await(() -> flag(detail, "detailLoaded"));
        assertEquals("周末出海", ((TextView) field(detail, "titleView")).getText().toString());

        ((View) field(detail, "likeIcon")).performClick();
        // likeRequestPending clears once the like request answers. At that point the screen's
        // count and the post's like set on the server must both be 1.
        await(() -> !flag(detail, "likeRequestPending"));
        assertEquals(1, field(detail, "likeCount"));
        assertEquals(1, post.likes.size());

        // The first option's card of the poll: ClickHandler -> submitVote -> vote_poll.
        List<?> options = (List<?>) field(field(detail, "pollView"), "optionViews");
        ((View) options.get(0)).performClick();
        // votes maps user id to the chosen option. Tapping the first option view must be stored as
        // 1 for this user.
        await(() -> post.votes.size() == 1);
        assertEquals(Integer.valueOf(1), post.votes.get(user.id));

        ((View) field(detail, "commentBar")).performClick();
        // commentInputDialog is read only after the tap on commentBar. Its editor and send button
        // post the reply to the post.
        Object input = field(detail, "commentInputDialog");
        TextView editor = (TextView) field(input, "inputEditText");
        editor.setText("一起去");
        ((View) field(input, "sendButton")).performClick();
        await(() -> api.posts().repliesOf(post.id).size() == 1);
        // Waits for the reload after posting, that is, until isLoading is false and
        // getCommentCount reports 1.
        await(() -> !flag(detail, "isLoading") && invokeCount(detail) == 1);

        long replyId = api.posts().repliesOf(post.id).get(0).id;
        // The reply is taken from index 1 of items, and its itemId must equal the server's id for
        // that reply.
        Object item = ((List<?>) field(detail, "items")).get(1);
        assertEquals(replyId, field(item, "itemId"));
        // The reply's card as the list binds it: "回复" makes the next comment answer it.
        LinearLayout card = (LinearLayout) type.getMethod("buildHeaderView").invoke(detail);
        type.getMethod("bindItem", LinearLayout.class, item.getClass(), boolean.class, long.class)
                .invoke(detail, card, item, true, 0L);
        // The card's third child is its action row. Child 3 of that row answers the reply and
        // child 4 deletes it, so reordering the row breaks these indices.
        LinearLayout actions = (LinearLayout) card.getChildAt(2);
        actions.getChildAt(3).performClick();
        editor = (TextView) field(input, "inputEditText");
        editor.setText("几点出发");
        ((View) field(input, "sendButton")).performClick();
        await(() -> api.posts().repliesOf(post.id).size() == 2);
        // The second reply's parentId must be the first reply's id, so the comment went to the
        // reply and not to the post.
        assertEquals(replyId, api.posts().repliesOf(post.id).get(1).parentId);

        // The list again: the reply now links to its own reply, which the replies sheet shows.
        await(() -> !flag(detail, "isLoading"));
        // After the reload the reply item is bound again onto the same card. Its child 3 then
        // opens repliesSheet.
        Object again = ((List<?>) field(detail, "items")).get(1);
        type.getMethod("bindItem", LinearLayout.class, again.getClass(), boolean.class, long.class)
                .invoke(detail, card, again, true, 0L);
        card.getChildAt(3).performClick();
        Object sheet = field(detail, "repliesSheet");
        // Exactly one row of type 2 must appear in the sheet once it loads.
        await(() -> countType(sheet, 2) == 1);

        // "删除" on the reply, confirmed: it goes with the reply under it.
        actions.getChildAt(4).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the first reply, once confirmed, must leave the server's reply list empty, the
        // nested reply included.
        await(() -> api.posts().repliesOf(post.id).isEmpty());
    }

    /** Taps an entry of the more menu, the sheet on top of the screen's window. */
    private static void moreMenu(Activity detail, String entry) throws Exception {
        // Uses the screen's moreView as the menu button. The overload below accepts any button,
        // such as the video page's moreButton.
        moreMenu(detail, (View) field(detail, "moreView"), entry);
    }

    private static void moreMenu(Activity detail, View more, String entry) throws Exception {
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup decor = (android.view.ViewGroup) detail.getWindow().getDecorView();
        // The sheet is taken as the decor view's last child, the view the tap added on top of the
        // window.
        View sheet = decor.getChildAt(decor.getChildCount() - 1);
        View item = find(sheet, entry);
        // The matched label may carry no listener itself, so the walk climbs to the first ancestor
        // that has a click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // The sheet slides away (a spring left running would stall the next tests' springs).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The one-second idle must let the sheet detach; a sheet still attached fails here.
        assertTrue(!sheet.isAttachedToWindow());
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; returns null when
     * none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Jobs 9 and 10: the author edits the post from its more menu in the publish screen, which
     * shows the post and saves the new text; the post shows it, its edit history opens, and the
     * author asks for a home recommendation.
     */
    @Test
    public void authorEditsThePostFromItsMoreMenu() throws Exception {
        Class<? extends Activity> type = Class.forName(SCREEN).asSubclass(Activity.class);
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000027", null);
        Class.forName("app.session.AppSettings").getMethod("saveSession", String.class, String.class, String.class)
                .invoke(null, api.store.openSession(author), author.username, String.valueOf(author.id));
        // The post gets a publish record naming an approved board and one recorded edit, so both
        // the publish screen and the history have data for it.
        Store.Board board = api.store.createBoard(author, "环岛航行", "", null);
        board.approved = true;
        PostActions.Post post = api.posts().addPost(author, "环岛记", "第一天", Arrays.asList());
        PublishActions.Published form = new PublishActions.Published();
        form.boardIds.add(board.id);
        api.publishes().published.put(post.id, form);
        api.store.recordEdit(post.id, author.username, post.title, post.content);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("post_id", post.id);
        Activity detail = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> flag(detail, "detailLoaded"));

        moreMenu(detail, "编辑");
        // The edit screen is started for a result with the post id in extra_edit_post_id, and the
        // publish screen is built from that same intent.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(post.id, edit.getLongExtra("extra_edit_post_id", 0L));
        Activity publish = Robolectric.buildActivity(Class.forName(edit.getComponent().getClassName()).asSubclass(Activity.class), edit).setup().get();
        TextView content = (TextView) field(publish, "contentInput");
        await(() -> "第一天".equals(content.getText().toString()));
        content.setText("第一天，风很大");
        ((View) field(publish, "publishButton")).performClick();
        await(() -> "第一天，风很大".equals(post.content) && publish.isFinishing());
        // The publish screen's result is delivered to the detail by hand. The detail must then
        // show the new content in postJson.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
        await(() -> "第一天，风很大".equals(((org.json.JSONObject) fieldOf(detail, "postJson")).optString("content")));

        moreMenu(detail, "编辑历史");
        Intent history = shadowOf(detail).getNextStartedActivity();
        assertEquals(PostEditHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(post.id, history.getLongExtra("post_id", 0L));

        moreMenu(detail, "申请首页推荐");
        await(() -> api.discover().homeRequests.containsKey(post.id));
        // The toast text is polled because it appears only after the home request has reached the
        // server.
        await(() -> "已申请首页推荐，等待官方审核".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        Class<? extends Activity> type = Class.forName(SCREEN).asSubclass(Activity.class);
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000022", null);
        Store.User reader = api.store.createUser("13800000023", null);
        Class.forName("app.session.AppSettings").getMethod("saveSession", String.class, String.class, String.class)
                .invoke(null, api.store.openSession(reader), reader.username, String.valueOf(reader.id));
        PostActions.Post post = api.posts().addPost(author, "新镜头", "样张", Arrays.asList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("post_id", post.id);
        Activity detail = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> flag(detail, "detailLoaded"));

        // The author line opens the author's profile.
        ((View) field(detail, "authorView")).performClick();
        // The author line starts a screen whose extra_target_uid holds the author's id as text.
        assertEquals(String.valueOf(author.id), shadowOf(detail).getNextStartedActivity().getStringExtra("extra_target_uid"));

        TextView follow = (TextView) field(detail, "followButton");
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // followPending clears when the follow request answers. The reader's following set and the
        // button label must then agree.
        await(() -> !flag(detail, "followPending"));
        assertTrue(reader.following.contains(author.id));
        assertEquals("已关注", follow.getText().toString());

        follow.performClick();
        await(() -> !flag(detail, "followPending"));
        assertTrue(reader.following.isEmpty());
        assertEquals("关注", follow.getText().toString());

        // A reader's more menu: less like this (not_interested_post).
        moreMenu(detail, "不感兴趣");
        await(() -> "已减少此类内容推荐".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** A title sent as HTML shows decoded and trimmed, and is found as the title view. */
    @Test
    public void anHtmlTitleShowsTrimmed() throws Exception {
        Class<? extends Activity> type = Class.forName(SCREEN).asSubclass(Activity.class);
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000028", null);
        // The title is stored wrapped in a paragraph tag, and the screen must show only its text.
        PostActions.Post post = api.posts().addPost(author, "<p>环岛日记</p>", "第二天", Arrays.asList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("post_id", post.id);
        Activity detail = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> flag(detail, "detailLoaded"));
        assertEquals("环岛日记", ((TextView) field(detail, "titleView")).getText().toString());
    }

    @Test
    public void aVideoPostShowsItsPlayerAndMediaNotification() throws Exception {
        Class<? extends Activity> type = Class.forName(SCREEN).asSubclass(Activity.class);
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000024", null);
        PostActions.Post post = api.posts().addPost(author, "试航", "逆风", Arrays.asList());
        post.videoUrl = "https://media.example/v/1.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("post_id", post.id);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup();
        Activity detail = controller.get();
        await(() -> flag(detail, "detailLoaded"));

        // The player sits in the post's row, above the card that renderPost filled.
        View player = (View) field(detail, "videoView");
        LinearLayout header = (LinearLayout) field(detail, "headerView");
        // The player must sit directly above postCard in headerView, one index before it.
        assertEquals(header.indexOfChild((View) field(detail, "postCard")) - 1, header.indexOfChild(player));
        assertEquals("试航", ((TextView) field(detail, "titleView")).getText().toString());

        // PendingTask hands the post to the media notification, and takes it down with the screen.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().get(0);
        assertEquals("com.talverex.sailboat.action.POST_VIDEO_SHOW", shown.getAction());
        assertEquals("com.talverex.ui.waterui.view.media.PostVideoMediaNotificationService", shown.getComponent().getClassName());
        assertEquals("试航", shown.getStringExtra("title"));
        assertEquals(author.username, shown.getStringExtra("author"));
        assertEquals(post.id, shown.getLongExtra("post_id", 0L));
        // Tearing the screen down must leave a stop action as the last started service.
        controller.pause().stop().destroy();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        Intent stopped = sent.get(sent.size() - 1);
        assertEquals("com.talverex.sailboat.action.POST_VIDEO_STOP", stopped.getAction());
    }

    @Test
    public void aVideoOfTheFeedOpensInTheSwipeablePage() throws Exception {
        Class<? extends Activity> type = Class.forName(SCREEN).asSubclass(Activity.class);
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000025", null);
        PostActions.Post next = api.posts().addPost(author, "晨航", "薄雾", Arrays.asList());
        next.videoUrl = "https://media.example/v/3.mp4";
        PostActions.Post post = api.posts().addPost(author, "夜航", "灯塔", Arrays.asList());
        post.videoUrl = "https://media.example/v/2.mp4";
        // video_feed opens the post in the swipeable video page. The post added first is the other
        // video the feed can move to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("post_id", post.id).putExtra("video_feed", true);
        Activity detail = Robolectric.buildActivity(type, intent).setup().get();

        // VideoCheckCallback makes a feed of the post; its page plays it and names the post.
        await(() -> present(detail, "feedController") && flag(detail, "videoReady"));
        Object feed = field(detail, "feedController");
        // The feed's player must hold the opened post's video, not the one added before it.
        assertEquals(post.videoUrl, field(field(feed, "player"), "currentSource"));
        Object page = field(detail, "messageView");
        assertEquals("夜航", ((TextView) field(page, "contentText")).getText().toString());
        assertEquals(author.username, ((TextView) field(page, "titleText")).getText().toString());
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().get(0);
        assertEquals("com.talverex.sailboat.action.POST_VIDEO_SHOW", shown.getAction());
        assertEquals(post.id, shown.getLongExtra("post_id", 0L));

        // The comment button slides up the sheet with the post's replies (none yet).
        ((View) ((View) field(page, "commentLabel")).getParent()).performClick();
        assertTrue((Boolean) field(page, "expanded"));
        await(() -> flag(detail, "detailLoaded"));
        assertEquals("0 条回复", ((TextView) field(detail, "repliesView")).getText().toString());

        // The page's 更多 opens the post's more menu: its edit history.
        View more = (View) field(page, "moreButton");
        assertEquals(View.VISIBLE, more.getVisibility());
        moreMenu(detail, more, "编辑历史");
        Intent history = shadowOf(detail).getNextStartedActivity();
        assertEquals(PostEditHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(post.id, history.getLongExtra("post_id", 0L));

        // The feed loads the next videos (feed_visible); a swipe up plays the next one.
        await(() -> ((List<?>) fieldOf(feed, "items")).size() > 1);
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) field(feed, "pager");
        pager.beginFakeDrag();
        // A fake drag by a negative 60% of the pager height moves toward the next page. Two
        // seconds of looper time let it settle.
        pager.fakeDragBy(-pager.getHeight() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        await(() -> next.videoUrl.equals(fieldOf(fieldOf(feed, "player"), "currentSource")));
        // Moving to the next page must update the detail's postId and the page text to that post.
        assertEquals(next.id, field(detail, "postId"));
        assertEquals("晨航", ((TextView) field(page, "contentText")).getText().toString());
    }

    @Test
    public void aPostWithoutVideoClosesTheVideoPage() throws Exception {
        Class<? extends Activity> type = Class.forName(SCREEN).asSubclass(Activity.class);
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000026", null);
        PostActions.Post post = api.posts().addPost(author, "无视频", "文字", Arrays.asList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("post_id", post.id).putExtra("video_feed", true);
        Activity detail = Robolectric.buildActivity(type, intent).setup().get();
        // With no video, the video page must finish and show this exact toast.
        await(detail::isFinishing);
        assertEquals("视频暂不可用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Same as field() but unchecked, for use inside lambdas.
     */
    private static Object fieldOf(Object target, String name) {
        try {
            return field(target, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True once the named field is non-null; reflection errors become IllegalStateException.
     */
    private static boolean present(Object target, String name) {
        try {
            return field(target, name) != null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows of the given type in the replies sheet. */
    private static int countType(Object sheet, int type) {
        // Counts items whose numeric type field equals the given type; reflection errors become
        // IllegalStateException.
        try {
            int n = 0;
            for (Object item : (List<?>) field(sheet, "items")) {
                if (((Number) field(item, "type")).intValue() == type) {
                    n++;
                }
            }
            return n;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Calls the public getCommentCount and expects an Integer; a null return fails on unboxing.
     */
    private static int invokeCount(Object detail) {
        try {
            return (Integer) detail.getClass().getMethod("getCommentCount").invoke(detail);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
