/*
 * Shared preference listener whose kind picks both the target type it expects and the key it
 * reacts to. Each branch casts target to its own type, so a mismatched target throws
 * ClassCastException on the first change. Changes to other keys are ignored. Branches either
 * update the target directly or hand work to the UI thread or a view.
 */
package app.vote;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import app.ui.compat.TaskRunnable;
import app.community.detail.PostDetailActionListener;
import app.adapter.UiTask;
import app.grid.GridConfig;
import app.media2.VideoPlaybackPolicy;
import app.galaxy.ui.GalaxyBottomBar;
import app.publish.ui.GalaxyActionRunnable;
import app.session.BooleanResultListener;
import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.galaxy;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public final byte kind;
    public final Object target;

    public PreferenceChangeListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        switch (this.kind) {
            default: {
                final TaskRunnable task = (TaskRunnable)this.target;
                // Reacts only to the ai_summary key; the preference value itself is not read.
                if ("ai_summary".equals(s)) {
                    task.run();
                }
                return;
            }
            case 6: {
                final PostDetailActionListener listener = (PostDetailActionListener)this.target;
                if ("post_detail_video_autoplay".equals(s)) {
                    // Defaults to true when the key has been removed; the update runs on the
                    // activity's UI thread.
                    final boolean boolean1 = sharedPreferences.getBoolean("post_detail_video_autoplay", true);
                    final Activity activity = listener.detail;
                    final int pageIndex = TopicPostDetail.pageIndex;
                    activity.runOnUiThread(new UiTask((byte)1, activity, boolean1));
                }
                return;
            }
            case 5: {
                final BooleanResultListener resultListener = (BooleanResultListener)this.target;
                if ("hdr_display".equals(s)) {
                    // The new value, defaulting to true, is delivered straight to the listener on
                    // the calling thread.
                    resultListener.onResult(sharedPreferences.getBoolean("hdr_display", true));
                }
                return;
            }
            case 4: {
                final VideoPlaybackPolicy videoPlaybackPolicy = (VideoPlaybackPolicy)this.target;
                // A null key, which Android reports after the preferences are cleared, also
                // reloads the flag (default false) before the pending tasks run.
                if (s == null || "video_wifi_only".equals(s)) {
                    videoPlaybackPolicy.wifiOnly = sharedPreferences.getBoolean("video_wifi_only", false);
                    videoPlaybackPolicy.runPendingTasks();
                }
                return;
            }
            case 3: {
                final galaxy galaxyActivity = (galaxy)this.target;
                final int pageIndex = galaxy.pageIndex;
                if ("last_unread_count".equals(s)) {
                    // Only the key is checked; the runnable is queued on the activity's UI thread.
                    galaxyActivity.runOnUiThread(new GalaxyActionRunnable(galaxyActivity, (byte)6));
                }
                return;
            }
            case 2: {
                final GalaxyBottomBar galaxyBottomBar = (GalaxyBottomBar)this.target;
                if (s == null || "new_bottom_navigation".equals(s)) {
                    // This reads from SessionUtils.getPrefs(), not the instance passed in.
                    final boolean boolean2 = SessionUtils.getPrefs().getBoolean("new_bottom_navigation", false);
                    // Tabs are rebuilt only when the value differs from the one already held.
                    if (boolean2 != galaxyBottomBar.newBottomNav) {
                        galaxyBottomBar.newBottomNav = boolean2;
                        galaxyBottomBar.rebuildTabs();
                    }
                }
                return;
            }
            case 1: {
                final GridConfig gridConfig = (GridConfig)this.target;
                // Either a null key or the column count key schedules a grid update.
                if (s == null || "post_feed_column_count".equals(s)) {
                    gridConfig.scheduleUpdate();
                }
                return;
            }
            case 0: {
                final RefreshRecyclerLayout refreshRecyclerLayout = (RefreshRecyclerLayout)this.target;
                // Unlike kind 1, a null key is ignored here; the key must pass both the hash
                // comparison and the equals test.
                if (s != null && s.hashCode() == -845357560 && s.equals("post_feed_column_count")) {
                    final View recyclerView = refreshRecyclerLayout.recyclerView;
                    final LoadMoreChecker layoutRunnable = refreshRecyclerLayout.layoutRunnable;
                    // Removing before posting keeps at most one pending layout run, however many
                    // changes arrive.
                    recyclerView.removeCallbacks(layoutRunnable);
                    recyclerView.post(layoutRunnable);
                }
                return;
            }
        }
    }
}
