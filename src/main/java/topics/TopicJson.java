/*
 * Turns a list of TopicTag objects into a JSONArray of objects, and reads an array back through
 * TopicTags.
 */
package topics;

import app.community.feed.TopicTag;
import app.community.feed.TopicTags;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Writes topic tags as a JSON array and reads them back, in the shape TopicTags.parseTag reads. */
public final class TopicJson {
    private TopicJson() {}

    public static JSONArray toJson(List topics) throws JSONException {
        JSONArray array = new JSONArray();
        // A null list gives an empty array, not an exception.
        if (topics == null) return array;
        for (Object item : topics) {
            // Every element must be a TopicTag; anything else throws ClassCastException.
            TopicTag tag = (TopicTag) item;
            JSONObject json = new JSONObject();
            // The tag's id is written under the key board_id.
            json.put("board_id", tag.id);
            json.put("name", tag.name);
            json.put("cover", tag.cover);
            array.put(json);
        }
        return array;
    }

    public static List fromJson(JSONArray array) {
        return TopicTags.parseTags(array);
    }
}
