/*
 * Runs one post action on a screen, chosen by actionType. Type 0 marks a post as not interesting,
 * which needs a login and a positive id. Type 1 opens the post detail screen. Type 2 opens a web
 * page for reporting the post, with the stored token. Any other type sets the scrim animation
 * duration of a TopicBoard's collapsing toolbar. The long field is a post id for types 0 to 2 and
 * a duration otherwise.
 */
package app.auth;

import app.profile.FolderUpdateCallback;

import app.base.BaseActivity;
import app.content.ProfileCache;
import app.session.AppSettings;
import app.session.SessionUtils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.web.view.browser.WebViewActivity;

public final class PostActionRunnable implements Runnable {

    public final byte actionType;
    public final BaseActivity target;
    /**
     * A post id for types 0 to 2; for any other type, a scrim animation duration.
     */
    public final long itemIndex;

    public PostActionRunnable(final BaseActivity galaxySh, final long PostId, final byte type) {
        this.actionType = type ;
        this.target = galaxySh;
        this.itemIndex= PostId;
    }

    @Override
    public final void run() {
        byte ActionType = this.actionType;
        long PostId = this.itemIndex;
        final BaseActivity target = this.target;
        switch (ActionType) {
            case 0: {
                // Types 0 to 2 cast the target to galaxy, so any other activity throws
                // ClassCastException.
                final galaxy activity = (galaxy) target;
                final int primaryKey = galaxy.primaryKey;
                if (!SessionUtils.isLoggedIn()) {
                    SessionUtils.redirectToLogin(activity);
                    return;
                }
                // Ids of zero or below only show a toast and make no request.
                if (PostId <= 0) {
                    Toast.makeText(activity, "帖子 ID 异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The callback gets the activity, the post id and type 2.
                activity.extras.markNotInterested(PostId, new FolderUpdateCallback(activity, PostId, (byte) 2));
                return;
            }
            case 1: {
                final galaxy activity = (galaxy) target;
                final int primaryKey = galaxy.primaryKey;
                TopicPostDetail.open(activity, PostId);
                return;
            }
            case 2: {
                final galaxy activity = (galaxy) target;
                final int primaryKey = galaxy.primaryKey;
                // The id is checked before the token, so a bad id shows the toast even when no one
                // is logged in.
                if (PostId <= 0) {
                    Toast.makeText(activity, "帖子 ID 异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String token = AppSettings.getToken();
                if (TextUtils.isEmpty(token)) {
                    SessionUtils.redirectToLogin(activity);
                    return;
                }
                // The one encoded id fills both target_id and post_id. For id 42 the query holds
                // "target_id=42&post_id=42&token=" followed by the encoded token.
                final String encodedPostId = Uri.encode(String.valueOf(PostId));
                final String url = "https://forum-api.example/web/report_post/?target_type=post&target_id=" + encodedPostId
                        + "&post_id=" + encodedPostId
                        + "&token=" + Uri.encode(token);
                final Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("tablet_rotation", true);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return;
            }
            default: {
                final long duration = PostId;
                // The default branch needs a TopicBoard target, or it throws ClassCastException.
                final TopicBoard tb = ((TopicBoard) target);
                final int boardIndex = TopicBoard.boardIndex;
                tb.collapsingToolbar.setScrimAnimationDuration(duration);
                return;
            }
        }
    }
}
