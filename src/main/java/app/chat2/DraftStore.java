package app.chat2;

import android.content.Context;

import app.session.AppSettings;

import com.talverex.sailboat.materialColor;

/**
 * The publish screen's drafts: the pending body under its key in the "topic_publish_drafts"
 * preferences (the file TopicPublish.draftPrefs reads), and the saved post drafts of
 * PostDraftStore, owned by the signed-in user.
 */
public final class DraftStore {
    public static final DraftStore INSTANCE = new DraftStore();

    public DraftStore() {}

    // 保存待发布内容
    public void save(String key, String body) {
        materialColor.getAppContext().getSharedPreferences("topic_publish_drafts", Context.MODE_PRIVATE)
                .edit().putString(key, body).apply();
    }

    /**
     * Deletes the signed-in user's saved draft draftId (the publish screen's discard passes its
     * last save time along).
     */
    public boolean deleteDraft(long draftId, long timestamp) {
        return PostDraftStore.of(materialColor.getAppContext()).deleteDraft(AppSettings.getUsername(), draftId);
    }
}
