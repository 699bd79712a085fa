/*
 * Handles the results of two requests for the avatar accessory screen, chosen by kind. Kind 0 is
 * the initial load: it fills the activity's profile object, equipped frame id, owned frame list
 * and catalog list. Any other kind is a frame save: it marks the newly equipped entry in both
 * lists and stores the new frame URL in the activity's profile object and the cached profile. Both
 * paths stop at once if the activity is finishing or destroyed, and both end by updating the
 * activity's adapters and submit button.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.content.ProfileCache;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 头像框列表加载与保存回调
 */
public final class AvatarFrameCallback implements ResultCallback {

    public final AvatarAccessoriesActivity activity;
    /**
     * Selects the branch in onResult: 0 for loading the frame lists, any other value for saving
     * the selected frame.
     */
    public final byte kind;

    public AvatarFrameCallback(AvatarAccessoriesActivity owner, byte kind) {
        this.kind = kind;
        this.activity = owner;
    }

    @Override
    public final void onResult(UploadResult result) {
        AvatarAccessoriesActivity owner = this.activity;
        switch (kind) {
            case 0 -> {
                // A result that arrives after the activity is finishing or destroyed is dropped
                // before any view or flag is touched.
                if (owner.isFinishing() || owner.isDestroyed()) return;
                // The loading flag, both refresh spinners and the progress bar are reset before
                // success is checked, so a failed load also ends the loading UI.
                owner.loading = false;
                if (owner.gridRefreshLayout != null) owner.gridRefreshLayout.setRefreshing(false);
                if (owner.listRefreshLayout != null) owner.listRefreshLayout.setRefreshing(false);
                owner.progressBar.setVisibility(View.GONE);
                if (result.isSuccess() && result.data != null) {
                    JSONObject data = (JSONObject) result.data;
                    ArrayList<JSONObject> catalogItems = owner.itemList;
                    ArrayList<JSONObject> ownedFrames = owner.frameList;
                    // If "profile" is missing, an empty object is used instead, so owner.items is
                    // not null after a successful load. The save branch later writes
                    // avatar_frame_url into it.
                    owner.items = data.optJSONObject("profile");
                    if (owner.items == null) owner.items = new JSONObject();
                    // The selected and equipped ids start equal. Negative or missing values become
                    // 0, so -3 gives 0.
                    owner.selectedId = owner.currentId = Math.max(0, data.optInt("equipped_frame_id", 0));
                    // Each list is cleared before it is refilled, so a reload replaces the entries
                    // rather than appending to them. Array entries that are not JSON objects are
                    // skipped.
                    ownedFrames.clear();
                    JSONArray frames = data.optJSONArray("frames");
                    if (frames != null) {
                        for (int i = 0; i < frames.length(); i++) {
                            JSONObject frame = frames.optJSONObject(i);
                            if (frame != null) ownedFrames.add(frame);
                        }
                    }
                    catalogItems.clear();
                    JSONArray catalog = data.optJSONArray("catalog_frames");
                    if (catalog != null) {
                        for (int j = 0; j < catalog.length(); j++) {
                            JSONObject item = catalog.optJSONObject(j);
                            if (item != null) catalogItems.add(item);
                        }
                    }
                    // Both adapters are notified only after both lists have been rebuilt.
                    owner.gridAdapter.notifyDataSetChanged();
                    owner.listAdapter.notifyDataSetChanged();
                    owner.footerText.setVisibility(View.GONE);
                    owner.contentLayout.setVisibility(View.VISIBLE);
                    owner.updateBottomBarVisibility();
                    owner.updateSubmitButton();
                } else {
                    String message = result.error;
                    // A null or empty server error falls back to a fixed load-failure text.
                    if (TextUtils.isEmpty(message)) message = "挂件暂时无法加载";
                    owner.footerText.setText(message);
                    owner.footerText.setVisibility(View.VISIBLE);
                    owner.updateSubmitButton();
                }
            }
            default -> {
                if (owner.isFinishing() || owner.isDestroyed()) return;
                owner.saving = false;
                if (result.isSuccess() && result.data != null) {
                    // The selection becomes the equipped id only on success. Every entry in both
                    // lists then gets equipped = (id == currentId): with currentId 7, the entry
                    // with id 7 is set true and all others false. An entry with no id reads as 0
                    // through optInt.
                    owner.currentId = owner.selectedId;
                    for (Object frame : owner.frameList) {
                        JSONObject frameItem = (JSONObject) frame;
                        try {
                            frameItem.put("equipped", frameItem.optInt("id") == owner.currentId);
                        } catch (Exception ignored) {}
                    }
                    for (Object catalog : owner.itemList) {
                        JSONObject catalogItem = (JSONObject) catalog;
                        try {
                            catalogItem.put("equipped", catalogItem.optInt("id") == owner.currentId);
                        } catch (Exception ignored) {}
                    }
                    JSONObject data = (JSONObject) result.data;
                    // A missing avatar_frame_url is stored as "". Exceptions from these put calls
                    // are swallowed, so a failed write does not stop the rest of the update.
                    String frameUrl = data.optString("avatar_frame_url", "");
                    try { owner.items.put("avatar_frame_url", frameUrl); } catch (Exception ignored) {}
                    // The cached profile is updated only when one already exists. No new cache
                    // entry is created.
                    JSONObject cached = ProfileCache.loadProfileCache();
                    if (cached != null) {
                        try {
                            cached.put("avatar_frame_url", frameUrl);
                            ProfileCache.cacheCurrentProfile(cached);
                        } catch (Exception ignored) {}
                    }
                    // The refresh broadcast is sent whether or not a cached profile existed.
                    ProfileCache.broadcastProfileRefresh(owner);
                    owner.gridAdapter.notifyDataSetChanged();
                    owner.listAdapter.notifyDataSetChanged();
                    owner.updateSubmitButton();
                    Toast.makeText(owner, "挂件设置已保存", Toast.LENGTH_SHORT).show();
                } else {
                    String message = result.error;
                    // On failure currentId keeps its old value, so the user's selection still
                    // differs from the equipped frame.
                    if (TextUtils.isEmpty(message)) message = "头像框保存失败";
                    Toast.makeText(owner, message, Toast.LENGTH_SHORT).show();
                    owner.updateSubmitButton();
                }
            }
        }
    }

}
