package stub.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** The web API stand-in's post detail: read, like, vote, reply and reply to a reply, delete. */
public class PostActionsTest {

    private static Map<String, String> params(String... pairs) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            p.put(pairs[i], pairs[i + 1]);
        }
        return p;
    }

    @Test
    public void readLikeVoteReplyDelete() throws Exception {
        Store store = new Store();
        Actions actions = new Actions(store);
        Store.User author = store.createUser("13800000001", null);
        String authorToken = store.openSession(author);
        String token = store.openSession(store.createUser("13800000002", null));
        long postId = actions.posts.addPost(author, "标题", "正文", Arrays.asList("甲", "乙")).id;
        String id = String.valueOf(postId);

        JSONObject page = actions.handle("post_replies", params("post_id", id, "page", "1"), token).getJSONObject("data");
        assertEquals("标题", page.getJSONObject("post").getString("title"));
        assertEquals(0, page.getJSONArray("replies").length());
        assertFalse(page.getJSONObject("post").getBoolean("can_delete"));

        JSONObject liked = actions.handle("like_post", params("post_id", id), token).getJSONObject("data");
        assertTrue(liked.getBoolean("is_liked"));
        assertEquals(1, liked.getInt("like_count"));

        JSONObject poll = actions.handle("vote_poll", params("post_id", id, "option_id", "2"), token)
                .getJSONObject("data").getJSONObject("poll");
        assertEquals(1, poll.getInt("total_votes"));
        assertTrue(poll.getJSONArray("options").getJSONObject(1).getBoolean("is_selected"));
        assertEquals(409, actions.handle("vote_poll", params("post_id", id, "option_id", "1"), token).getInt("code"));

        long replyId = actions.handle("reply_post", params("post_id", id, "content", "第一条"), token)
                .getJSONObject("data").getJSONObject("reply").getLong("id");
        actions.handle("reply_post", params("post_id", id, "parent_id", String.valueOf(replyId), "content", "回第一条"), authorToken);
        page = actions.handle("post_replies", params("post_id", id, "page", "1"), token).getJSONObject("data");
        assertEquals(1, page.getJSONArray("replies").length());
        assertEquals(1, page.getJSONArray("replies").getJSONObject(0).getInt("child_reply_count"));
        assertEquals(1, actions.handle("comment_replies", params("comment_id", String.valueOf(replyId)), token)
                .getJSONObject("data").getJSONArray("replies").length());

        assertEquals(403, actions.handle("delete_topic_item", params("target_type", "post", "target_id", id), token).getInt("code"));
        assertEquals(200, actions.handle("delete_topic_item",
                params("target_type", "reply", "target_id", String.valueOf(replyId)), token).getInt("code"));
        assertEquals(0, actions.handle("post_replies", params("post_id", id), token)
                .getJSONObject("data").getJSONObject("post").getInt("reply_count"));
        assertEquals(200, actions.handle("delete_topic_item", params("target_type", "post", "target_id", id), authorToken).getInt("code"));
        assertEquals(404, actions.handle("post_detail", params("post_id", id), token).getInt("code"));
    }
}
