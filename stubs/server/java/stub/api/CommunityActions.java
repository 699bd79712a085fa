/*
 * Stand-in (stubs/) for the app's own web API: the favourite folders of the community job (the
 * favourites screen, the feed's save-to-folder sheet). Actions favorite_folders (owner_id 0 is the
 * session's account; folder_id 0 lists the owner's folders, the public ones only for another
 * viewer, each with contains_post for a post_id; a folder_id lists one page of that folder's
 * posts), create_favorite_folder, rename_favorite_folder, delete_favorite_folder and
 * set_favorite_folder_visibility (the session's own folders), and favorite_post (operation "save"
 * puts the post in one of the viewer's folders, "remove" takes it out of all of them), on the
 * posts of PostActions, in the envelope of Actions. feed_visible is the recommended feed (the
 * video feed of the post detail pages through it): one page of the posts, newest first, feed_type
 * "video" only those with a video, without the ones in loaded_ids.
 */
package stub.api;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommunityActions {
    static final int PER_PAGE = 20;

    private final Store store;
    private final PostActions posts;
    private long nextFolderId = 1;

    /** folder id -> folder, in the order they were made */
    final Map<Long, Folder> folders = new LinkedHashMap<>();

    public static final class Folder {
        public long id;
        public int ownerId;
        public String name;
        public boolean isPublic;
        public String createdAt;
        /** the saved posts' ids, the latest saved last */
        public final List<Long> postIds = new ArrayList<>();
    }

    CommunityActions(Store store, PostActions posts) {
        this.store = store;
        this.posts = posts;
        posts.favorites = this;
    }

    /** A new folder of owner, as create_favorite_folder makes it (the tests call it). */
    public Folder addFolder(Store.User owner, String name, boolean isPublic) {
        synchronized (store) {
            Folder folder = new Folder();
            folder.id = nextFolderId++;
            folder.ownerId = owner.id;
            folder.name = name;
            folder.isPublic = isPublic;
            folder.createdAt = LocalDateTime.now(PostActions.ZONE).format(PostActions.TIME);
            folders.put(folder.id, folder);
            return folder;
        }
    }

    /** The folder with this id, or null. */
    public Folder find(long id) {
        synchronized (store) {
            return folders.get(id);
        }
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        switch (action) {
            case "favorite_folders":
                return favoriteFolders(p, viewer);
            case "create_favorite_folder":
                return createFolder(p, viewer);
            case "rename_favorite_folder":
            case "delete_favorite_folder":
            case "set_favorite_folder_visibility":
                return changeFolder(action, p, viewer);
            case "favorite_post":
                return favoritePost(p, viewer);
            default:
                return null;
        }
    }

    private static long number(Map<String, String> p, String name) {
        try {
            return Long.parseLong(p.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JSONObject favoriteFolders(Map<String, String> p, Store.User viewer) throws JSONException {
        long ownerId = number(p, "owner_id");
        if (ownerId <= 0 && viewer == null) {
            return Actions.error(401, "请先登录");
        }
        Store.User owner = ownerId <= 0 ? viewer : store.users.get((int) ownerId);
        if (owner == null) {
            return Actions.error(404, "用户不存在");
        }
        boolean isOwner = viewer != null && viewer.id == owner.id;
        long folderId = number(p, "folder_id");
        if (folderId <= 0) {
            long postId = number(p, "post_id");
            JSONArray list = new JSONArray();
            for (Folder folder : folders.values()) {
                if (folder.ownerId == owner.id && (isOwner || folder.isPublic)) {
                    JSONObject json = folder(folder);
                    if (postId > 0) {
                        json.put("contains_post", folder.postIds.contains(postId));
                    }
                    list.put(json);
                }
            }
            return Actions.ok(new JSONObject()
                    .put("owner_id", owner.id)
                    .put("is_owner", isOwner)
                    .put("list", list));
        }
        Folder folder = folders.get(folderId);
        if (folder == null || folder.ownerId != owner.id || !(isOwner || folder.isPublic)) {
            return Actions.error(404, "收藏夹不存在或未公开");
        }
        // The latest saved first; posts deleted since are left out.
        List<JSONObject> saved = new ArrayList<>();
        for (int i = folder.postIds.size() - 1; i >= 0; i--) {
            JSONObject post = posts.postJson(folder.postIds.get(i), viewer);
            if (post != null) {
                saved.add(post);
            }
        }
        int page = (int) Math.max(1, number(p, "page"));
        int perPage = (int) number(p, "page_size");
        if (perPage <= 0 || perPage > 100) {
            perPage = PER_PAGE;
        }
        int from = Math.min(saved.size(), (page - 1) * perPage);
        int to = Math.min(saved.size(), from + perPage);
        return Actions.ok(new JSONObject()
                .put("owner_id", owner.id)
                .put("is_owner", isOwner)
                .put("folder", folder(folder))
                .put("list", new JSONArray(saved.subList(from, to)))
                .put("pagination", new JSONObject()
                        .put("page", page)
                        .put("per_page", perPage)
                        .put("total", saved.size())
                        .put("has_next", to < saved.size())));
    }

    private JSONObject createFolder(Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        String name = p.get("name") == null ? "" : p.get("name").trim();
        if (name.isEmpty()) {
            return Actions.error(400, "收藏夹名称不能为空");
        }
        for (Folder folder : folders.values()) {
            if (folder.ownerId == viewer.id && folder.name.equals(name)) {
                return Actions.error(409, "已有同名收藏夹");
            }
        }
        return Actions.ok(new JSONObject().put("folder", folder(addFolder(viewer, name, false))));
    }

    private JSONObject changeFolder(String action, Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        Folder folder = folders.get(number(p, "folder_id"));
        if (folder == null || folder.ownerId != viewer.id) {
            return Actions.error(404, "收藏夹不存在");
        }
        if ("delete_favorite_folder".equals(action)) {
            folders.remove(folder.id);
            return Actions.ok(new JSONObject().put("deleted", true).put("folder_id", folder.id));
        }
        if ("set_favorite_folder_visibility".equals(action)) {
            folder.isPublic = "1".equals(p.get("is_public"));
            return Actions.ok(new JSONObject().put("folder", folder(folder)));
        }
        String name = p.get("name") == null ? "" : p.get("name").trim();
        if (name.isEmpty()) {
            return Actions.error(400, "收藏夹名称不能为空");
        }
        folder.name = name;
        return Actions.ok(new JSONObject().put("folder", folder(folder)));
    }

    private JSONObject favoritePost(Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        long postId = number(p, "post_id");
        if (posts.find(postId) == null) {
            return Actions.error(404, "帖子不存在或已删除");
        }
        if ("remove".equals(p.get("operation"))) {
            for (Folder folder : folders.values()) {
                if (folder.ownerId == viewer.id) {
                    folder.postIds.remove(postId);
                }
            }
        } else {
            Folder folder = folders.get(number(p, "folder_id"));
            if (folder == null || folder.ownerId != viewer.id) {
                return Actions.error(404, "收藏夹不存在");
            }
            if (!folder.postIds.contains(postId)) {
                folder.postIds.add(postId);
            }
        }
        return Actions.ok(putFavorite(new JSONObject().put("post_id", postId), postId, viewer));
    }

    /** Puts is_favorited (in one of viewer's folders) and favorite_count (users who saved it). */
    JSONObject putFavorite(JSONObject json, long postId, Store.User viewer) throws JSONException {
        boolean mine = false;
        List<Integer> savers = new ArrayList<>();
        for (Folder folder : folders.values()) {
            if (folder.postIds.contains(postId)) {
                mine |= viewer != null && folder.ownerId == viewer.id;
                if (!savers.contains(folder.ownerId)) {
                    savers.add(folder.ownerId);
                }
            }
        }
        return json.put("is_favorited", mine).put("favorite_count", savers.size());
    }
    private JSONObject folder(Folder folder) throws JSONException {
        int count = 0;
        for (long postId : folder.postIds) {
            if (posts.find(postId) != null) {
                count++;
            }
        }
        return new JSONObject()
                .put("id", folder.id)
                .put("name", folder.name)
                .put("is_public", folder.isPublic)
                .put("is_default", false)
                .put("post_count", count)
                .put("created_at", folder.createdAt);
    }
}
