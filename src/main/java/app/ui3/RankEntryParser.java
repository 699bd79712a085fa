/*
 * Builds a PhotoRankEntry from one JSON ranking item, in which only public_id and image_url are
 * required and the rest fall back to defaults.
 */
package app.ui3;

import app.activity.PhotoRankEntry;

import org.json.JSONObject;

public abstract class RankEntryParser {
  // 一条排名作品：作品 id 与图片地址沿用投票列表的字段名（public_id、image_url），必须存在；
  // 名次与票数缺省为 0，作者缺省为空对象；奖项在接口里的名称不明，留空串
  public static final PhotoRankEntry parse(JSONObject item) {
    try {
      // optJSONObject gives null when author is absent or not an object, so the empty object below
      // stands in.
      JSONObject author = item.optJSONObject("author");
      return new PhotoRankEntry(
        item.getString("public_id"),
        item.getString("image_url"),
        item.optInt("rank"),
        item.optInt("vote_count"),
        author != null ? author : new JSONObject(),
        ""
      );
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
