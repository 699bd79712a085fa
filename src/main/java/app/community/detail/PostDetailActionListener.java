/*
 * One listener type serving several TopicPostDetail callbacks; the kind byte chosen at
 * construction decides what a result means. For every kind, text callbacks open a user profile and
 * link clicks go to TopicBoard.handleLink. Results feed the comment input dialog: kind 6 adds
 * picked images, kind 9 hands the first picked URI to a background task, and kind 10 inserts an
 * @mention returned by a picker activity. Every other kind reloads the detail when an activity
 * returns RESULT_OK. Toggle events cancel the detail's pending task.
 */
package app.community.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import app.community.feed.OnLinkClickListener;
import app.community.feed.TextCallback;
import app.community.widget.ImagePickerView;
import app.live.player.ToggleCallback;
import app.picker.FileChooserCallback;
import androidx.activity.result.ActivityResult;
import app.emoji2.BackgroundTask;
import app.emoji2.StickerStore;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.util.List;
import java.util.Map;

public final class PostDetailActionListener implements OnLinkClickListener, TextCallback, ToggleCallback, FileChooserCallback {
    public final byte kind;

    public final TopicPostDetail detail;

    public PostDetailActionListener(TopicPostDetail detail, byte kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public void onText(String text) {
        // Each listed kind and the fallback do the same thing, so every kind opens the profile
        // named by the text.
        switch (this.kind) {
            case 1: {
                Profile.openUserProfile(this.detail, text);
                return;
            }
            case 2: {
                Profile.openUserProfile(this.detail, text);
                return;
            }
            case 13: {
                Profile.openUserProfile(this.detail, text);
                return;
            }
        }
        Profile.openUserProfile(this.detail, text);
    }

    @Override
    public void onResult(Object object) {
        switch (this.kind) {
            case 6: {
                List list = (List)object;
                CommentInputDialog commentDialog = this.detail.getCommentDialog();
                // If the dialog's layout holder is gone, the images are dropped, but the input is
                // still hidden or the dialog dismissed.
                if (commentDialog.layoutHolder != null) {
                    ((ImagePickerView)commentDialog.layoutHolder.imagePicker).addImages(list);
                }
                commentDialog.hideInputOrDismiss();
                return;
            }
            case 9: {
                List list = (List)object;
                CommentInputDialog commentDialog = this.detail.getCommentDialog();
                // A null or empty pick, or a null first URI, ends with postDismissCheck instead of
                // loading anything.
                if (list != null && !list.isEmpty()) {
                    Uri uri = (Uri)list.get(0);
                    Context context = commentDialog.host;
                    if (uri == null) {
                        Toast.makeText(context, (CharSequence)"\u6ca1\u6709\u8bfb\u53d6\u5230\u6240\u9009\u56fe\u7247", Toast.LENGTH_SHORT).show();
                        commentDialog.postDismissCheck();
                        return;
                    }
                    TargetHolder targetHolder = new TargetHolder(commentDialog);
                    // The work runs on StickerStore.ioExecutor rather than the calling thread; the
                    // task gets the application context and a TargetHolder wrapping the dialog.
                    Context applicationContext = context.getApplicationContext();
                    StickerStore.ioExecutor.execute(new BackgroundTask(applicationContext, uri, targetHolder, (byte)0));
                    return;
                }
                commentDialog.postDismissCheck();
                return;
            }
            case 10: {
                ActivityResult launchResult = (ActivityResult)object;
                Intent data = launchResult.getData();
                // -1 is Activity.RESULT_OK; a cancelled picker, or a result without data, leaves
                // the dialog untouched.
                if (launchResult.getResultCode() == -1 && data != null) {
                    CommentInputDialog commentDialog = this.detail.getCommentDialog();
                    String userId = data.getStringExtra("result_user_id");
                    String displayName = data.getStringExtra("result_display_name");
                    // The dialog is reopened first so the mention lands in a live input field.
                    if (commentDialog.dialog == null || !commentDialog.dialog.showing) {
                        commentDialog.showDialog(false);
                    }
                    Map mentionedUsers = commentDialog.mentionedUsers;
                    if (commentDialog.inputEditText != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(displayName)) {
                        // Line breaks are stripped and the name is trimmed; a name that is blank
                        // afterwards is not inserted.
                        String name = displayName.replace("\n", "").replace("\r", "").trim();
                        if (!name.isEmpty()) {
                            // At most 10 distinct users may be mentioned. Mentioning a user
                            // already in the map is still allowed when the map is full.
                            if (!mentionedUsers.containsKey(userId) && mentionedUsers.size() >= 10) {
                                Toast.makeText(commentDialog.host, (CharSequence)"\u6bcf\u6761\u8bc4\u8bba\u6700\u591a @ 10 \u4f4d\u7528\u6237", Toast.LENGTH_SHORT).show();
                            } else {
                                mentionedUsers.put(userId, name);
                                Editable editable = commentDialog.inputEditText.getText();
                                if (editable != null) {
                                    // getSelectionStart() can be -1 when there is no cursor, so
                                    // the position is clamped into 0..length.
                                    int selection = Math.max(0, commentDialog.inputEditText.getSelectionStart());
                                    int position = Math.min(selection, editable.length());
                                    // A space is prepended only when the preceding character is
                                    // not whitespace. Example: with text "hi", the cursor at 2 and
                                    // name Ann, " @Ann " is inserted and the cursor moves to 2 + 6
                                    // = 8.
                                    StringBuilder stringBuilder = new StringBuilder(position > 0 && !Character.isWhitespace(editable.charAt(position - 1)) ? " " : "");
                                    stringBuilder.append("@").append(name).append(" ");
                                    String mention = stringBuilder.toString();
                                    editable.insert(position, (CharSequence)mention);
                                    commentDialog.inputEditText.setSelection(position + mention.length());
                                }
                            }
                        }
                    }
                    commentDialog.hideInputOrDismiss();
                }
                return;
            }
            default: {
                ActivityResult launchResult = (ActivityResult)object;
                if (launchResult.getResultCode() == -1) {
                    this.detail.reloadDetail();
                }
                return;
            }
        }
    }

    @Override
    public void onToggled(boolean enabled) {
        // The enabled flag is ignored; any toggle cancels the pending task.
        this.detail.pendingTask.cancel();
    }

    @Override
    public void onLinkClick(int type, String value, String label) {
        switch (this.kind) {
            case 0: {
                TopicBoard.handleLink(type, this.detail, value, label);
                return;
            }
            case 8: {
                TopicBoard.handleLink(type, this.detail, value, label);
                return;
            }
        }
        TopicBoard.handleLink(type, this.detail, value, label);
    }
}
