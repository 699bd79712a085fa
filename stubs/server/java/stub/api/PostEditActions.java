/*
 * Stand-in (stubs/) for the app's own web API: a post's edit history of the community job
 * (PostEditHistoryActivity). post_edit_history lists Store.postEdits of post_id, newest first,
 * each version with its edit_version (0 the first text), title, content, its author's username and
 * created_at (as the post lists send it). The server keeps the versions that Store.recordEdit
 * writes (publish_topic and edit_topic of PublishActions).
 */
package stub.api;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PostEditActions {
    private final Store store;

    PostEditActions(Store store) {
        this.store = store;
    }

    JSONObject handle(Map<String, String> p) throws JSONException {
        long postId;
        try {
            postId = Long.parseLong(p.getOrDefault("post_id", "").trim());
        } catch (NumberFormatException e) {
            return Actions.error(400, "帖子ID不正确");
        }
        List<JSONObject> edits = store.postEdits.get(postId);
        if (edits == null) {
            return Actions.error(404, "帖子不存在");
        }
        JSONArray versions = new JSONArray();
        for (int i = edits.size() - 1; i >= 0; i--) {
            versions.put(edits.get(i));
        }
        return Actions.ok(new JSONObject().put("post_id", postId).put("versions", versions));
    }
}
