/*
 * Finishes a folder or feed request on the activity held as target, with kind choosing the branch.
 * Kind 0 updates a favorites folder's public state, kind 1 reacts to a folder operation by
 * resetting to the folder overview when the open folder is the one affected, and any other kind
 * removes matching items from galaxy's feed. Only the first two branches skip their work when the
 * activity is finishing or destroyed. target must be a favorites for kinds 0 and 1 and a galaxy
 * otherwise, or the cast fails.
 */
package app.profile;

import android.text.TextUtils;
import android.widget.Toast;

import app.base.BaseActivity;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.galaxy;

import app.auth.FeedPage;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FolderUpdateCallback implements ResultCallback {

    public final byte kind;
    public final BaseActivity target;
    public final long folderId;

    public FolderUpdateCallback(BaseActivity target, long folderId, byte kind) {
        this.kind = kind;
        this.target = target;
        this.folderId = folderId;
    }

    /**
     * 根据 kind 分发到对应 Activity 的收尾逻辑。
     */
    @Override
    public void onResult(UploadResult result) {
        long folderId = this.folderId;
        BaseActivity activity = target;
        switch (kind) {
            case 0: {
                favorites host = (favorites) activity;
                // The id leaves selectedIds before the lifecycle check, so it is cleared even if
                // the screen has closed.
                host.selectedIds.remove(folderId);
                if (!host.isFinishing() && !host.isDestroyed()) {
                    JSONObject data = result.data == null ? null : (JSONObject) result.data;
                    JSONObject folder = data == null ? null : data.optJSONObject("folder");
                    if (result.isSuccess() && folder != null) {
                        // Same rule as the list loader: a default folder is never public.
                        boolean isPublic = !folder.optBoolean("is_default") && folder.optBoolean("is_public");
                        if (host.targetId == folderId) {
                            host.isNotify = isPublic;
                        }
                        ArrayList entries = host.itemList;
                        // Each favorite_folder entry with this id is patched in place, so the list
                        // shows the new state without reloading.
                        for (Object entry : entries) {
                            JSONObject item = (JSONObject) entry;
                            if (item.optBoolean("favorite_folder") && item.optLong("id") == folderId) {
                                try {
                                    item.put("is_public", isPublic);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        host.scrollListener.notifyDataChanged();
                        Toast.makeText(host, isPublic ? "已设为公开" : "已设为私密", Toast.LENGTH_SHORT).show();
                        host.scrollToTop();
                    } else {
                        String message = result.error;
                        Toast.makeText(host, TextUtils.isEmpty(message) ? "修改失败，请重试" : message, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 1: {
                favorites host = (favorites) activity;
                if (!host.isFinishing() && !host.isDestroyed()) {
                    if (!result.isSuccess()) {
                        // The server error text is shown as it is; unlike kind 0, there is no
                        // fallback when it is empty.
                        Toast.makeText(host, result.error, Toast.LENGTH_SHORT).show();
                    } else if (host.targetId == folderId) {
                        host.hideAll = true;
                        host.targetId = 0L;
                        host.sourceTag = host.hasUpdate ? "TA的收藏夹" : "我的收藏";
                        host.isEditMode = false;
                        host.isNotify = false;
                        host.reset();
                    } else {
                        host.scrollToTop();
                    }
                }
                return;
            }
            default: {
                galaxy host = (galaxy) activity;
                if (!result.isSuccess()) {
                    Toast.makeText(host, result.error, Toast.LENGTH_SHORT).show();
                } else {
                    FeedPage source = host.observer;
                    if (source != null) {
                        boolean changed = false;
                        // Walks backwards so removing index i does not shift the indexes still to
                        // be checked; every JSONObject with the id is removed and other item types
                        // are skipped.
                        for (int i = source.items.size() - 1; i >= 0; i--) {
                            if (source.items.get(i) instanceof JSONObject
                                    && ((JSONObject) source.items.get(i)).optLong("id", -1L) == folderId) {
                                source.items.remove(i);
                                changed = true;
                            }
                        }
                        // The adapter is notified only when something was removed, and
                        // refreshCachedState runs only if the cached source is this same page.
                        if (changed) {
                            source.adapter.notifyDataSetChanged();
                            if (host.cachedSource == source) {
                                host.refreshCachedState();
                            }
                        }
                    }
                    Toast.makeText(host, "已减少此类内容推荐", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
