/*
 * An image view that shows itself only for posts that can be summarized. bindPost derives a post
 * id from the post JSON, and updateVisibility combines that id with the "ai_summary" preference
 * and a non-empty session token. While the view is attached, a preference listener re-checks
 * visibility when settings change, and it is unregistered on detach.
 */
package app.community.feed;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import org.json.JSONObject;

import app.content.PublishSchedule;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.ui.compat.TaskRunnable;
import app.vote.PreferenceChangeListener;

public final class AiSummaryView extends AppCompatImageView {
    public PreferenceChangeListener prefListener;
    public long summaryPostId = 0;

    public AiSummaryView(Context context) {
        super(context);
    }

    public final void updateVisibility() {
        // Visibility needs all three: a positive summaryPostId, the ai_summary setting (true when
        // unset) and a non-empty token. The values 0 and 8 are View.VISIBLE and View.GONE.
        boolean visible = this.summaryPostId > 0 && SessionUtils.getPrefs().getBoolean("ai_summary", true) && !TextUtils.isEmpty(AppSettings.getToken());
        setVisibility(visible ? 0 : 8);
    }

    public final void bindPost(JSONObject postData) {
        boolean visible = postData != null
                && "article".equalsIgnoreCase(postData.optString("post_type"))
                && "public".equals(postData.optString("visibility", "public"))
                && !postData.optBoolean("is_author_only", false)
                && !PublishSchedule.isScheduledPending(postData);

        // The id falls back to post_id when id is absent, so {"post_id": 42} gives 42. With
        // neither key it is 0, which keeps the view hidden.
        this.summaryPostId = visible ? postData.optLong("id", postData.optLong("post_id")) : 0;
        updateVisibility();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        TaskRunnable refresh = new TaskRunnable(this, (byte) 14);
        PreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(refresh, (byte) 7);
        PreferenceChangeListener listener = preferenceChangeListener;
        // The listener is kept in prefListener because SharedPreferences holds registered
        // listeners only weakly; without that field it could be collected and stop firing.
        SessionUtils.getPrefs().registerOnSharedPreferenceChangeListener(listener);
        this.prefListener = listener;
        updateVisibility();
    }

    @Override
    public final void onDetachedFromWindow() {
        PreferenceChangeListener listener = this.prefListener;
        // Pairs with the registration in onAttachedToWindow so the preferences stop calling back
        // into a detached view.
        SessionUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(listener);
        this.prefListener = null;
        super.onDetachedFromWindow();
    }
}
