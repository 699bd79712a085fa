package app.ui3;

import app.activity.PhotoEventInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PhotoEventParser {
  // 一条摄影活动：id、标题、阶段、封面与四个时间必须存在；封面与参与人数可缺省为 null
  public static final PhotoEventInfo parse(JSONObject item) {
    try {
      String cover = item.optString("cover_url", "");
      // An empty cover is kept as null, so the list leaves the card's cover cleared.
      String thumbnailUrl = cover.length() == 0 ? null : prependBaseUrl(cover);
      Integer participants = item.isNull("participant_count") ? null : Integer.valueOf(item.getInt("participant_count"));
      List prizes = new ArrayList();
      JSONArray prizeArray = item.optJSONArray("prizes");
      if (prizeArray != null) {
        for (int i = 0; i < prizeArray.length(); i++) {
          prizes.add(prizeArray.getString(i));
        }
      }
      return new PhotoEventInfo(
        item.getInt("id"),
        item.getString("title"),
        item.getString("phase"),
        thumbnailUrl,
        item.getString("entry_start_at"),
        item.getString("entry_end_at"),
        item.getString("vote_start_at"),
        item.getString("vote_end_at"),
        participants,
        item.optString("description", ""),
        item.optString("rules", ""),
        prizes
      );
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String prependBaseUrl(String url) {
    return TextFormatUtils.prependBaseUrl(url);
  }
}
