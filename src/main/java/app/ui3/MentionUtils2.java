/*
 * Turns user JSON into mention objects and loads recent mentions from the community_mentions
 * preferences. The list is keyed by the current username, or guest when none is set. Each stored
 * entry passes through toMentionUser, which takes the id from getUserId.
 */
package app.ui3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

import app.session.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MentionUtils2 {
   public static JSONObject toMentionUser(JSONObject source) {
      if(source == null) {
         return null;
      } else {
         String userId = getUserId(source);
         // display_name falls back to username, then to empty, and is trimmed. An entry without
         // both a non-empty id and a non-empty name yields null.
         String displayName = source.optString("display_name", source.optString("username", "")).trim();
         if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(displayName)) {
            JSONObject result = new JSONObject();

            JSONObject mention;
            try {
               // The id is written under both user_id and uid, so readers of either key find it.
               result.put("user_id", userId);
               result.put("uid", userId);
               result.put("display_name", displayName);
               result.put("username", source.optString("username", displayName));
               result.put("avatar_url", source.optString("avatar_url", ""));
            } catch (JSONException e) {
               mention = null;
               return mention;
            }

            mention = result;
            return mention;
         } else {
            return null;
         }
      }
   }

   public static ArrayList<JSONObject> loadRecentMentions(search activity) {
      ArrayList list = new ArrayList();
      Context applicationContext = activity.getApplicationContext();
      SharedPreferences preferences = applicationContext.getSharedPreferences("community_mentions", 0);
      String user = AppSettings.getUsername();
      if(TextUtils.isEmpty(user)) {
         user = "guest";
      }

      String stored = preferences.getString("recent_users:" + user, "[]");

      try {
         JSONArray array = new JSONArray(stored);
         int i = 0;

         while(true) {
            // Stops after 20 mentions. Invalid or non-object entries are skipped without counting,
            // so 25 stored entries with 3 invalid give the first 20 valid ones.
            if(i >= array.length() || list.size() >= 20) {
               break;
            }

            JSONObject mention = toMentionUser(array.optJSONObject(i));
            if(mention != null) {
               list.add(mention);
            }

            ++i;
         }
      } catch (JSONException e) {
         ;
      }

      return list;
   }

   public static String getUserId(JSONObject source) {
      String userId;
      if(source == null) {
         userId = "";
      } else {
         // uid takes precedence over user_id. A source with neither gives an empty string.
         userId = source.optString("uid", source.optString("user_id", "")).trim();
      }

      return userId;
   }
}
