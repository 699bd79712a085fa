/*
 * Handles the report and block items of a user's action sheet. Both first dismiss the sheet, then
 * check the login token and the profile's userId. Reporting opens a web report page in
 * WebViewActivity. Blocking uses the profile's busy and blockedByMe fields to send either a block
 * or an unblock through its ForumClient, with FollowResultCallback kind 1 handling the reply.
 */
package app.profile;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.session.AppSettings;
import app.session.SessionUtils;
import app.sheet.BottomSheetDialog;
import app.upload.ForumClient;

import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.ui.web.view.browser.WebViewActivity;

/**
 * 用户「···」操作菜单的举报/拉黑，按 action 分派：0=举报，其他=拉黑或解除拉黑。
 */
public final class ProfileActionClickListener implements View.OnClickListener {
    public final byte action;
    public final Profile profile;
    public final BottomSheetDialog dialog;

    public ProfileActionClickListener(Profile profile, BottomSheetDialog dialog, byte action) {
        this.action = action;
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        byte act = this.action;
        BottomSheetDialog dialog = this.dialog;
        Profile p = this.profile;
        switch (act) {
            case 0: {
                String[] labels = Profile.labels;
                dialog.dismiss();
                String targetUserId = p.userId;
                // Reporting needs a non-empty user id other than "0"; a missing id or "0" shows an
                // invalid-id toast.
                if (!TextUtils.isEmpty(targetUserId) && !"0".equals(targetUserId)) {
                    String token = AppSettings.getToken();
                    if (TextUtils.isEmpty(token)) {
                        // Without a token, the user is sent to login instead.
                        SessionUtils.redirectToLogin(p);
                    } else {
                        // Both the user id and the token are URL-encoded into the query.
                        String web = "https://service.example/web/report_post/index.php?user_id=" +
                                Uri.encode(targetUserId) + "&token=" + Uri.encode(token);
                        Intent intent = new Intent(p, WebViewActivity.class);
                        intent.putExtra("tablet_rotation", true);
                        intent.putExtra("url", web);
                        p.startActivity(intent);
                    }
                } else {
                    Toast.makeText(p, "用户ID不正确", 0).show();
                }
                return;
            }
            default: {
                String[] labels = Profile.labels;
                dialog.dismiss();
                // If a block or unblock is already in flight, the tap does nothing beyond closing
                // the sheet.
                if (p.busy) {
                    return;
                }
                String token = AppSettings.getToken();
                if (TextUtils.isEmpty(token)) {
                    SessionUtils.redirectToLogin(p);
                } else if (TextUtils.isEmpty(p.userId)) {
                    Toast.makeText(p, "用户ID不正确", 0).show();
                } else {
                    // busy is set before the request, so further taps return early at the check
                    // above.
                    p.busy = true;
                    // blockedByMe picks both the call and the success label: true unblocks and
                    // false blocks, and the callback also receives the prior state.
                    boolean alreadyBlocked = p.blockedByMe;
                    String successMessage = alreadyBlocked ? "解除拉黑" : "拉黑";
                    FollowResultCallback callback =
                            new FollowResultCallback(p, successMessage, alreadyBlocked, (byte) 1);
                    ForumClient apiClient = p.forumClient;
                    String userId = p.userId;
                    if (alreadyBlocked) {
                        apiClient.unblockUser(callback, userId);
                    } else {
                        apiClient.blockUser(callback, userId);
                    }
                }
                return;
            }
        }
    }
}
