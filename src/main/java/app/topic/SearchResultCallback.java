/*
 * Receives the results of two search requests for the search activity, with the type byte picking
 * which one. Type 0 collects board covers from an "items" array, stores one picked at random in
 * the activity's params under "cover", and redraws the cover rows in every result page. Any other
 * type builds a cleaned keyword list from a "keywords" array and always publishes it to the static
 * search.cache. It then copies that list into the activity's own keyword list, but only when the
 * two differ and the activity is still alive.
 */
package app.topic;

import android.text.TextUtils;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import app.search.view.SearchResultItem;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResultCallback implements ResultCallback {
    public final byte type;
    public final search activity;

    public SearchResultCallback(search activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // app.upload.ResultCallback
    public final void onResult(UploadResult uploadResult) {
        switch (this.type) {
            case 0:
                ArrayList arrayList = search.cache;
                search searchVar = this.activity;
                // A result that arrives after the activity is finishing or destroyed is dropped
                // before any state is touched, including the loading flag.
                if (searchVar.isFinishing() || searchVar.isDestroyed()) {
                    return;
                }
                // Cleared on success and failure alike, whereas hasData is set only when a success
                // carries a JSON object.
                searchVar.loading = false;
                if (uploadResult.isSuccess()) {
                    JSONObject jSONObject = (JSONObject) uploadResult.data;
                    if (jSONObject != null) {
                        searchVar.hasData = true;
                        JSONArray optJSONArray = jSONObject.optJSONArray("items");
                        ArrayList arrayList2 = new ArrayList();
                        if (optJSONArray != null) {
                            for (int i = 0; i < optJSONArray.length(); i++) {
                                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                                // An item counts only if its id, or board_id when id is absent, is
                                // positive. For example,
                                // {"board_id":5,"cover":"","cover_image":"x"} yields "x", because
                                // the empty cover falls back to cover_image.
                                if (optJSONObject != null && optJSONObject.optInt("id", optJSONObject.optInt("board_id", 0)) > 0) {
                                    String optString = optJSONObject.optString("cover", "");
                                    if (TextUtils.isEmpty(optString)) {
                                        optString = optJSONObject.optString("cover_image", "");
                                    }
                                    if (!TextUtils.isEmpty(optString)) {
                                        arrayList2.add(optString);
                                    }
                                }
                            }
                        }
                        if (!arrayList2.isEmpty()) {
                            try {
                                // A JSONException from put is swallowed, and the cover rows are
                                // still refreshed afterwards.
                                searchVar.params.put("cover", arrayList2.get(new Random().nextInt(arrayList2.size())));
                            } catch (JSONException unused) {
                            }
                            // refresh every cover item (type 9) in the result pages
                            for (ItemState itemState : searchVar.itemStates) {
                                // Null page states are skipped.
                                if (itemState != null) {
                                    ArrayList arrayList3 = itemState.entries;
                                    for (int i2 = 0; i2 < arrayList3.size(); i2++) {
                                        if (((SearchResultItem) arrayList3.get(i2)).type == 9) {
                                            itemState.footer.notifyItemChanged(i2);
                                        }
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ArrayList arrayList4 = search.cache;
                search searchVar2 = this.activity;
                ArrayList arrayList5 = searchVar2.keywords;
                if (uploadResult.isSuccess()) {
                    JSONObject jSONObject2 = (JSONObject) uploadResult.data;
                    if (jSONObject2 != null) {
                        JSONArray optJSONArray2 = jSONObject2.optJSONArray("keywords");
                        if (optJSONArray2 != null) {
                            ArrayList arrayList6 = new ArrayList();
                            // At most 20 keywords are kept. The scan stops as soon as 20 unique
                            // ones are collected, so later array entries are never read.
                            for (int i3 = 0; i3 < optJSONArray2.length() && arrayList6.size() < 20; i3++) {
                                String optString2 = optJSONArray2.optString(i3, "");
                                if (optString2 != null) {
                                    String trim = optString2.trim();
                                    if (!TextUtils.isEmpty(trim)) {
                                        // The cut counts code points, not chars, so a surrogate
                                        // pair is never split. For example, a string of 70 emoji
                                        // keeps its first 60, and the result is trimmed again.
                                        if (trim.codePointCount(0, trim.length()) > 60) {
                                            trim = trim.substring(0, trim.offsetByCodePoints(0, 60)).trim();
                                        }
                                        // Duplicates are compared after trimming and truncation,
                                        // so " a" and "a" collapse into one entry.
                                        if (!arrayList6.contains(trim)) {
                                            arrayList6.add(trim);
                                        }
                                    }
                                }
                            }
                            // The static cache is updated before the lifecycle check, so the fresh
                            // list is kept even when this activity has already gone.
                            search.cache = arrayList6;
                            // An equal list skips the clear, the copy and the updateKeywords call,
                            // which avoids a needless redraw.
                            if (searchVar2.isFinishing() || searchVar2.isDestroyed() || arrayList5.equals(arrayList6)) {
                                return;
                            }
                            arrayList5.clear();
                            arrayList5.addAll(arrayList6);
                            searchVar2.updateKeywords();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
