/*
 * Handles like, user, link, topic and vote-result actions from a topic feed, and can also hold a
 * proxy list built from a network address. The feed constructor wires in the activity, view
 * colors, the shared ForumClient and name and ID callbacks. The address constructor stores the
 * endpoint, route data and call, then resolves proxies into postIterator. Like actions go through
 * toggleVote, which checks login, parses the ID, updates the like state at once and sends the
 * request with a LikeResultHandler holding the old and new values. Fields are Object-typed and
 * cast per method, so each method depends on the matching constructor having filled them.
 */
package app.topic.presenter;

import app.base.BaseActivity;
import app.community.feed.TopicActionListener;
import app.community.feed.ViewConfig;
import app.profile.LikeResultHandler;
import app.session.SessionUtils;
import app.upload.ForumClient;
import java.util.Collections;
import app.like.LikeController;
import live.LongCallback;
import okhttp3.Address;
import okhttp3.HttpUrl;
import okhttp3.internal.connection.RealCall;
import profile.NameCallback;
import profile.ProfileNameCallback;
import okhttp3.internal.connection.RouteDatabase;
import app.collections.ListUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.LongConsumer;

import org.json.JSONObject;

public final class TopicPostPresenter implements TopicActionListener {
    public final Object context;
    public final Object topicData;
    public final Object repository;
    public boolean requireLogin;
    public Object postIterator;
    public Object iterator;
    public final Object replyIterator;
    /**
     * Position in the proxy list checked by hasNext; onVoteResult also compares codes against it.
     */
    public int nextIndex;

    public TopicPostPresenter(Address endpoint, RouteDatabase routeHistory, RealCall call, boolean requireLogin) {
        // null check
        routeHistory.getClass();
        this.context = endpoint;
        this.topicData = routeHistory;
        this.repository = call;
        this.requireLogin = requireLogin;
        // Both start as empty lists so they are never null before the proxies are resolved.
        iterator = postIterator = Collections.emptyList();
        replyIterator = new ArrayList<>();
        HttpUrl url = endpoint.url();
        // null check
        call.getEventListener$okhttp().getClass();
        URI uri = url.uri();
        List list;
        // A URI with no host skips the proxy selector and gets a single direct-connection entry.
        if (uri.getHost() == null) {
            list = ListUtils.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
        } else {
            List<Proxy> proxies = endpoint.proxySelector().select(uri);
            // A null or empty selector result falls back to NO_PROXY, so the list built here is
            // never empty.
            list = proxies != null && !proxies.isEmpty() ? ListUtils.toImmutableList(proxies)
                    : ListUtils.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
        }
        postIterator = list;
        // Starts hasNext at the first proxy.
        nextIndex = 0;
        // null check
        call.getEventListener$okhttp().getClass();
    }

    public TopicPostPresenter(BaseActivity context, ViewConfig topicData) {
        this.context = context;
        this.topicData = topicData;
        this.repository = ForumClient.getInstance();
        // Receives each topic ID parsed in onTopicClick.
        this.postIterator = new LongCallback(context, (byte) 2);
        this.iterator = new ProfileNameCallback(context);
        this.replyIterator = new ProfileNameCallback(context);
    }

    @Override
    public void onItemAction(String itemId, boolean currentLiked, int currentCount, LikeController likeController, View button) {
        toggleVote(itemId, false, currentLiked, currentCount, likeController, button);
    }

    @Override
    public void onUserClick(String userId) {
        BaseActivity activity = (BaseActivity) context;
        // An empty ID shows a short toast and returns before any login check.
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(activity, "无法获取用户 ID", Toast.LENGTH_SHORT).show();
            return;
        }
        // Login is only demanded when requireLogin is set; the feed constructor leaves it false.
        if (requireLogin && !SessionUtils.requireLogin(activity)) {
            return;
        }
        ((NameCallback) iterator).onName(userId);
    }

    @Override
    public void onLinkClick(String topic) {
        openTopic(topic);
    }

    @Override
    public void onVoteResult(int code, String postId, String type) {
        // Only positive codes that differ from nextIndex open the board; with nextIndex 0, code 3
        // opens it while 0 or -1 does nothing.
        if (code > 0 && code != nextIndex) {
            TopicBoard.open(code, ((ProfileNameCallback) replyIterator).owner, postId, type);
        }
    }

    @Override
    public void onTopicClick(String postId) {
        Long id = parseId(postId);
        if (id != null) {
            ((LongConsumer) postIterator).accept(id);
        }
    }

    @Override
    public void onPostAction(JSONObject post, String fallbackId, boolean likedValue, int likeCountValue, LikeController likeController, View button) {
        // A post is an answer if either post_type or item_type equals answer, ignoring case.
        boolean itemIsAnswer = "answer".equalsIgnoreCase(post.optString("post_type")) ||
                "answer".equalsIgnoreCase(post.optString("item_type"));
        // Answers use answer_id, then id, then 0; for example {post_type: Answer, id: 42} gives
        // "42". Other posts use fallbackId.
        String itemId = itemIsAnswer
                ? String.valueOf(post.optLong("answer_id", post.optLong("id")))
                : fallbackId;
        toggleVote(itemId, itemIsAnswer, likedValue, likeCountValue, likeController, button);
    }

    public boolean hasNext() {
        // True while proxies remain past nextIndex or the reply list holds entries.
        return nextIndex < ((List) postIterator).size() || !((ArrayList) replyIterator).isEmpty();
    }

    public void toggleVote(String itemId, boolean isReply, boolean currentLiked, int currentCount, LikeController likeController, View button) {
        BaseActivity activity = (BaseActivity) context;
        // Returns without any message when login is not granted.
        if (!SessionUtils.requireLogin(activity)) {
            return;
        }
        Long id = parseId(itemId);
        if (id == null) {
            return;
        }

        // Stays disabled until the callback, which is handed the button.
        button.setEnabled(false);
        boolean nextLiked = !currentLiked;
        // Liked with count 5 becomes unliked with 4; unliking from 0 gives -1, which
        // updateVoteState clamps to 0.
        int nextCount = currentCount + (nextLiked ? 1 : -1);
        updateVoteState(likeController, nextLiked, nextCount);

        // Carries both the previous and the new state so the result can be confirmed or rolled
        // back.
        LikeResultHandler callback = new LikeResultHandler(
                this, likeController, currentLiked, currentCount, nextLiked, nextCount, button);
        ForumClient forumClient = (ForumClient) repository;
        // isReply is true only for answers from onPostAction; everything else goes to likePost.
        if (isReply) {
            forumClient.likeReply(id, callback);
        } else {
            forumClient.likePost(id, callback);
        }
    }

    public void updateVoteState(LikeController likeController, boolean liked, int count) {
        ((AtomicBoolean) likeController.liked).set(liked);
        // Negative counts are shown as 0.
        likeController.likeCount.set(Math.max(0, count));
        ViewConfig config = (ViewConfig) topicData;
        // Recolors with the accent and base colors from the ViewConfig.
        likeController.setColors(config.accentColor, config.color);
    }

    private Long parseId(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }
        // Reached for an empty or non-numeric value; callers stop when they get null.
        Toast.makeText((BaseActivity) context, "帖子 ID 异常", Toast.LENGTH_SHORT).show();
        return null;
    }
}
