/*
 * Immutable bundle of a TopicPostDetail activity, a JSON object and a byte op code, which
 * PageState stores in its data field.
 */
package app.community.detail;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONObject;

public final class TopicInfo {
    public final byte opCode;
    public final TopicPostDetail activity;
    public final JSONObject data;

    public TopicInfo(TopicPostDetail topicPostDetail, JSONObject jSONObject, byte b) {
        this.opCode = b;
        this.activity = topicPostDetail;
        this.data = jSONObject;
    }
}
