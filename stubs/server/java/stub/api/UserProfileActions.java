/*
 * Stand-in (stubs/) for the app's own web API: a user's profile page of the profile job
 * (Profile, through ApiClient2.getUserProfile and ForumClient.fetchUserPosts). get_profile (uid:
 * whose page; none is the session's account) answers that user as get_user_info does, with
 * display_name, is_self, is_following (the session's account follows them), followers and
 * following counts, and recent_posts: one page of that user's posts of PostActions, newest first,
 * for the post tabs ("", home, post; the other tabs have none here), with pagination.has_next,
 * and for the home tab favorite_folders: that user's folders of CommunityActions (the public ones
 * only for another viewer or no viewer); avatar_frame_url is the frame the user wears (AvatarActions).
 * public_profile (signed out) answers the same for the uid, with no viewer.
 */
package stub.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserProfileActions {
    static final int PER_PAGE = 10;

    private final Store store;
    private final PostActions posts;

    UserProfileActions(Store store, PostActions posts) {
        this.store = store;
        this.posts = posts;
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = "public_profile".equals(action) ? null : store.userOfToken(token);
        if (viewer == null && !"public_profile".equals(action)) {
            return Actions.error(401, "请先登录");
        }
        int uid = number(p, "uid");
        Store.User user = uid <= 0 && viewer != null ? viewer : store.users.get(uid);
        if (user == null) {
            return Actions.error(404, "用户不存在");
        }
        int followers = 0;
        for (Store.User other : store.users.values()) {
            if (other.following.contains(user.id)) {
                followers++;
            }
        }
        List<PostActions.Post> own = new ArrayList<>();
        String tab = p.get("post_type") == null ? "" : p.get("post_type");
        if (tab.isEmpty() || "home".equals(tab) || "post".equals(tab)) {
            for (PostActions.Post post : posts.posts.values()) {
                if (post.userId == user.id) {
                    own.add(0, post);
                }
            }
        }
        int page = Math.max(1, number(p, "page"));
        int perPage = number(p, "page_size");
        if (perPage <= 0 || perPage > 100) {
            perPage = PER_PAGE;
        }
        int from = Math.min(own.size(), (page - 1) * perPage);
        int to = Math.min(own.size(), from + perPage);
        JSONArray recent = new JSONArray();
        for (PostActions.Post post : own.subList(from, to)) {
            recent.put(posts.postJson(post.id, viewer));
        }
        JSONObject json = Actions.user(user);
        if ((tab.isEmpty() || "home".equals(tab)) && posts.favorites != null) {
            JSONArray folders = new JSONArray();
            for (CommunityActions.Folder folder : posts.favorites.folders.values()) {
                if (folder.ownerId == user.id && (user == viewer || folder.isPublic)) {
                    int count = 0;
                    for (long postId : folder.postIds) {
                        if (posts.find(postId) != null) {
                            count++;
                        }
                    }
                    folders.put(new JSONObject()
                            .put("id", folder.id)
                            .put("name", folder.name)
                            .put("is_public", folder.isPublic)
                            .put("post_count", count));
                }
            }
            json.put("favorite_folders", folders);
        }
        return Actions.ok(json
                .put("display_name", user.username)
                .put("avatar_url", user.avatar)
                .put("avatar_frame_url", AvatarActions.of(store).frameUrl(user))
                .put("is_self", user == viewer)
                .put("is_following", viewer != null && viewer.following.contains(user.id))
                .put("followers", followers)
                .put("following", user.following.size())
                .put("recent_posts", recent)
                .put("pagination", new JSONObject()
                        .put("page", page)
                        .put("per_page", perPage)
                        .put("total", own.size())
                        .put("has_next", to < own.size())));
    }

    private static int number(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
