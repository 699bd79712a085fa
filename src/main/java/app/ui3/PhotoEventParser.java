/*
 * Builds a PhotoEventInfo from one JSON event object, reading only the id, title, phase and three
 * timestamps and passing fixed empty values for every other constructor slot.
 */
package app.ui3;

import app.activity.PhotoEventInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class PhotoEventParser {
  // 一条摄影活动：id、标题、阶段与三个时间必须存在。其余字段在接口里的名称不明，留空：
  // 封面与参与人数为 null，开始投稿时间、说明与规则为空串，奖项为空表
  public static final PhotoEventInfo parse(JSONObject item) {
    try {
      return new PhotoEventInfo(
        item.getInt("id"),
        item.getString("title"),
        item.getString("phase"),
        null,
        "",
        item.getString("entry_end_at"),
        item.getString("vote_start_at"),
        item.getString("vote_end_at"),
        null,
        "",
        "",
        new ArrayList()
      );
    } catch (Exception e) {
      // A missing required key surfaces here as IllegalStateException wrapping the JSON error.
      throw new IllegalStateException(e);
    }
  }
}
