/*
 * Derives a string id for a notification JSON object, so that the same event yields the same id
 * each time. Award and shipped activities with a 32-character hex claim id use that claim id
 * directly. Objects without a positive timestamp fall back to id plus type. All other objects are
 * hashed with SHA-256 over a JSON array of identifying fields.
 */
package app.ui3;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONObject;

import compat.MediaExtractorsFactory;
import app.util.CommonUtils;

public abstract class EventIdGenerator
{
    public static String computeEventId(JSONObject jSONObject)
    {
        String optString = jSONObject.optString("type");
        // The claim id must be exactly 32 lowercase hex characters; any other value sends the
        // object on to the timestamp and hash rules.
        if (("activity_award".equals(optString) || "activity_shipped".equals(optString)) && jSONObject.optString("activity_claim_id").matches("[a-f0-9]{32}"))
        {
            StringBuilder A0Q = CommonUtils.builderOf("activity-", optString, "-");
            A0Q.append(jSONObject.optString("activity_claim_id"));
            return A0Q.toString();
        }
        long optLong = jSONObject.optLong("timestamp");
        // A missing timestamp reads as 0 through optLong and takes this path, so id 7 with type
        // like gives "7-like".
        if (optLong <= 0)
        {
            StringBuilder A0N = new StringBuilder();
            A0N.append(jSONObject.optString("id"));
            A0N.append("-");
            A0N.append(optString);
            return A0N.toString();
        }
        String optString2 = jSONObject.optString("actor_user_id");
        // An empty actor id, or the literal text "null", counts as absent, and the username is
        // hashed in its place.
        if (optString2.isEmpty() || "null".equals(optString2))
        {
            optString2 = jSONObject.optString("actor_username");
        }
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(optString);
        jSONArray.put(optLong);
        jSONArray.put(optString2);
        jSONArray.put(jSONObject.optLong("target_id"));
        jSONArray.put(jSONObject.optLong("related_comment_id"));
        // For these five types the message text joins the hashed fields, so two events that differ
        // only in their message get distinct ids.
        if ("weekly_crew_pick".equals(optString) || "system".equals(optString) || "topic_review".equals(optString) || "report".equals(optString) || "violation".equals(optString))
        {
            jSONArray.put(jSONObject.optString("message"));
        }
        try
        {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(jSONArray.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("event-");
            // Each byte becomes two lowercase hex digits, high nibble first, so the 32-byte digest
            // gives 64 digits after the prefix.
            for (byte b : digest)
            {
                sb.append(Character.forDigit((b & 255) >>> 4, 16));
                sb.append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            MediaExtractorsFactory.__throwISE("SHA-256 不可用", e);
            return null;
        }
    }
}
