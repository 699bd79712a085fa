/*
 * Dispatches clicks from many screens through one View.OnClickListener class, using a byte code
 * fixed at construction to pick the handler and how the stored target and payload objects are
 * cast. Codes 0 to 28 each have their own branch, and every other value falls to the default
 * branch. Most branches check a few guard flags or JSON fields, then open a screen, change state
 * on the target, or dismiss a dialog. The longest branch builds an AI summary bottom sheet in code
 * and fills it from a streamed POST request made with OkHttp.
 */
package app.notifications;

import okhttp3.FormBody;

import app.ui2.DialogUtil;
import app.ui2.ScrollViewHelper;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.activity.PhotoSubmissionTask;
import app.adapter.ActivityHolder;
import app.adapter.CategoryResultCallback;
import app.adapter.DialogClickListener;
import app.adapter.EquipmentClickListener;
import app.adapter.EquipmentItemHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.UiEventConsumer;
import app.callback.PaidPriceCard;
import app.camera.dispatch.AuthRequest;
import app.chat2.PostDraftStore;
import app.color.ColorUtils;
import app.community.feed.AiSummaryView;
import app.community.feed.AnimatedTextView;
import app.community.publish.PublishUploadCallback;
import app.community.publish.TopicFieldSetter;
import app.dispatch.DispatchRunnable;
import app.discussion.image.CellImageView;
import app.discussion.image.DiscussionImageLayout;
import app.discussion.image.ImageCell;
import app.errors.ErrorFactory;
import okhttp3.OkHttpClient;
import app.image.MediaItem;
import app.media.ImageViewerLauncher;
import app.media.data.Disposable;
import app.profile.ProfileTabState;
import app.profile.NewUserProfileDialog;
import app.profile.ProfileListAdapter;
import app.profile.RankingTab;
import app.publish.ui.DraftOption;
import app.publish.ui.VisibilityRowView;
import app.refresh.ExpandableItem;
import app.refresh.PullToRefreshLayout;
import okhttp3.Request;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.sheet.BottomSheetDialog;
import app.sheet.ConfirmDialog;
import app.sheet.TaggedAction;
import app.theme.AccentColors;
import app.theme.Dimens;
import okhttp3.Call;
import app.ui2.ChatLauncher;
import app.ui3.FolderViews;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.util.Callback;
import common.EventStreamClient;
import app.widget.picker.ValuePickerView;

import com.talverex.sailboat.R;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;
import kotlin.jvm.functions.Function1;

/**
 * Shared click listener; the action code selects which handler runs on the target and payload.
 */
public final class ActionClickListener
        implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick; it never changes, so one instance always runs the same
     * handler.
     */
    private final byte actionCode;
    /**
     * Its runtime type must match the cast used by the branch for actionCode, or onClick throws
     * ClassCastException on the first click.
     */
    private final Object target;
    /**
     * Second argument for the branch; its expected type depends on actionCode in the same way as
     * target, and it may be null only where a branch checks for null.
     */
    private final Object payload;

    /**
     * The argument order (target, payload, code) differs from the field order; callers must pass
     * the code last.
     */
    public ActionClickListener(Object target, Object payload, byte actionCode) {
        this.actionCode = actionCode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends in return, so no case falls through to the next.
        switch (this.actionCode) {

            case 0: {
                ((NotificationsView) this.target).clearAllNotifications((Function1) this.payload);
                return;
            }

            // Opens or adds a board from a list item: board_id is used first, then id, then 0, and
            // any id of 0 or below does nothing.
            case 1: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                JSONObject item = (JSONObject) this.payload;
                DigitalLibraryCategoryActivity activity = (DigitalLibraryCategoryActivity) adapter.host;
                int bootstrapFlag = DigitalLibraryCategoryActivity.DEFAULT_FLAG;
                int boardId = item.optInt("board_id", item.optInt("id", 0));
                if (boardId > 0) {
                    // With the new layout the click adds the board as equipment instead of opening
                    // it, and it returns without ever reaching openBoard.
                    if (activity.useNewLayout) {
                        // A request is sent only for an item not yet added, with no other add in
                        // flight, on a live activity; otherwise the click is dropped silently.
                        if (!item.optBoolean("added", false)
                                && !activity.hasPendingLoad
                                && !activity.isDestroyed) {
                            // The flag is set before the request starts, so a second tap before
                            // the callback returns is blocked by the check above.
                            activity.hasPendingLoad = true;
                            // The previous dialog is passed in so the helper can work with an
                            // existing dialog rather than start from nothing.
                            activity.loadingDialog = DialogUtil.showLoadingDialog(activity, activity.loadingDialog);
                            ForumClient client = activity.requestManager;
                            // The result callback is tied to the activity with code 1, which is
                            // where the response for add_equipment is handled.
                            CategoryResultCallback resultCallback = new CategoryResultCallback(activity, (byte) 1);
                            ((ApiClient2) client.stateHolder).postAction(
                                    "add_equipment", "board_id", String.valueOf(boardId), resultCallback);
                        }
                        return;
                    }
                    // Old layout: name falls back to the "unknown topic" text, and cover falls
                    // back to cover_image, then to an empty string.
                    TopicBoard.openBoard(
                            boardId,
                            activity,
                            item.optString("name", "未知话题"),
                            item.optString("cover", item.optString("cover_image", ""))
                    );
                }
                return;
            }

            // Opens a board from a release-list row; a missing id reaches openBoard as 0 because
            // optInt defaults to 0 here.
            case 2: {
                ActivityHolder holder = (ActivityHolder) this.target;
                JSONObject board = (JSONObject) this.payload;
                DigitalReleaseActivity activity2 = (DigitalReleaseActivity) holder.activity;
                TopicBoard.openBoard(
                        board.optInt("id"),
                        activity2,
                        board.optString("name", "话题"),
                        board.optString("cover", "")
                );
                return;
            }

            // Asks for confirmation before deleting one equipment entry owned by the current user.
            case 3: {
                EquipmentItemHolder holder = (EquipmentItemHolder) this.target;
                MyEquipmentActivity activity3 = (MyEquipmentActivity) this.payload;
                JSONObject topicData = holder.topic;
                if (topicData != null) {
                    Object sentinel = MyEquipmentActivity.SENTINEL;
                    // Only an editable, owned list that is not busy or deleting may show the
                    // dialog; any failed check ignores the tap.
                    if (activity3.canEdit && activity3.isOwner()
                            && !activity3.isBusy
                            && !activity3.isDeleting) {
                        // An entry without device_model is skipped, since it has nothing to delete
                        // by.
                        String deviceModel = topicData.optString("device_model", "");
                        if (!TextUtils.isEmpty(deviceModel)) {
                            // Display name order: topic.name if it is non-empty, else device_name,
                            // else device_model.
                            String deviceName = topicData.optString("device_name", deviceModel);
                            JSONObject topicInfo = topicData.optJSONObject("topic");
                            if (topicInfo != null && !TextUtils.isEmpty(topicInfo.optString("name", ""))) {
                                deviceName = topicInfo.optString("name");
                            }
                            ConfirmDialog confirm = new ConfirmDialog(activity3);
                            confirm.title = "删除装备";
                            confirm.message = ErrorFactory.build("确定从我的装备中删除「", deviceName, "」吗？");
                            // Code 2 on the listener does the actual delete, and it runs only
                            // after the positive button is pressed; the negative button has no
                            // listener and just closes.
                            EquipmentClickListener deleteListener = new EquipmentClickListener(activity3, topicData, (byte) 2);
                            confirm.positiveText = "删除";
                            confirm.positiveListener = deleteListener;
                            confirm.negativeText = "取消";
                            confirm.negativeListener = null;
                            confirm.show();
                        }
                    }
                }
                return;
            }

            // Hands the tapped item to the activity held by the holder; the payload carries the
            // item, not the activity.
            case 4: {
                EquipmentItemHolder holder = (EquipmentItemHolder) this.target;
                JSONObject item = (JSONObject) this.payload;
                MyEquipmentActivity act = holder.activity;
                Object sentinel = MyEquipmentActivity.SENTINEL;
                act.handleEquipmentClick(item);
                return;
            }

            case 5: {
                ValuePickerView fieldView = (ValuePickerView) this.target;
                ArrayList<?> payloadList = (ArrayList<?>) this.payload;
                String[] labels = PhonePriceLadderActivity.LABELS;
                // toArray with a String[] throws ArrayStoreException if the list holds anything
                // other than strings (nulls are allowed).
                String[] values = payloadList.toArray(new String[0]);
                fieldView.setValues(values, 0);
                return;
            }

            case 6: {
                AppCompatButton button = (AppCompatButton) this.target;
                PhotoSubmissionTask contribState = (PhotoSubmissionTask) this.payload;
                // The button is disabled before call() runs, so repeated taps cannot start a
                // second submission.
                button.setEnabled(false);
                contribState.call();
                return;
            }

            // Toggles live-photo sound: the flag flips, the player volume follows the new state,
            // and the button icon and description are updated.
            case 7: {
                FullScreenImageActivity imageActivity = (FullScreenImageActivity) this.target;
                AppCompatImageButton soundButton = (AppCompatImageButton) this.payload;
                // mask keeps the state from before the flip. Example: autoPlay was false, mask is
                // 0, autoPlay becomes true, and both channels are set to 1.0; from true, both are
                // set to 0.0.
                int mask = imageActivity.autoPlay ? 1 : 0;
                imageActivity.autoPlay = (mask == 0);
                MediaPlayer player = imageActivity.mediaPlayer;
                if (player != null) {
                    // Both arms of each conditional give the same result, so vol and out are
                    // always equal: 1.0 when mask is 0, 0.0 when it is 1.
                    float vol = (mask == 0)
                            ? (mask == 0 ? 1.0F : 0.0F)
                            : (mask == 0 ? 1.0F : 0.0F);
                    float out;
                    if (mask == 0) {
                        out = mask != 0 ? 0.0F : 1.0F;
                    } else {
                        out = mask != 0 ? 0.0F : 1.0F;
                    }
                    player.setVolume(vol, out);
                }
                // The icon is set even when there is no player, so the button still matches the
                // flag.
                if (imageActivity.autoPlay) {
                    soundButton.setImageResource(R.drawable.ic_live_sound_on);
                    soundButton.setContentDescription("关闭实况图声音");
                } else {
                    soundButton.setImageResource(R.drawable.ic_live_sound_off);
                    soundButton.setContentDescription("开启实况图声音");
                }
                return;
            }

            // Runs the row's own Runnable first and then the tagged action, so whatever the row
            // does (such as closing) happens before the action.
            case 8: {
                Runnable row = (Runnable) this.target;
                TaggedAction tagged = (TaggedAction) this.payload;
                row.run();
                tagged.action.run();
                return;
            }

            // Forwards the click to an optional listener, then always dismisses the dialog, even
            // when the listener is null.
            case 9: {
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                View.OnClickListener clickListener = (View.OnClickListener) this.payload;
                // The same view is passed through, so the forwarded listener sees the button that
                // was clicked.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                dialog.dismiss();
                return;
            }

            // Opens the full-screen viewer for the tapped image cell, using the cell view for the
            // shared-element transition.
            case 10: {
                ImageCell thisRef = (ImageCell) this.target;
                Disposable dataRef = (Disposable) this.payload;
                int idx = thisRef.position;
                CellImageView cellView = thisRef.imageView;
                int mode = thisRef.container.corners;

                ArrayList imgs = (ArrayList) dataRef.images;
                DiscussionImageLayout imageLayout = (DiscussionImageLayout) dataRef.layout;
                // An index outside the image list, for example a stale cell after the list shrank,
                // does nothing.
                if (idx >= 0 && idx < imgs.size()) {
                    // The layout's context may not reach an Activity; in that case no viewer is
                    // started.
                    Activity act = DiscussionImageLayout.findActivity(imageLayout.getContext());
                    if (act != null) {
                        ArrayList urlList = (ArrayList) dataRef.urls;
                        int cornerDp = imageLayout.getCornerRadiusDp();
                        ArrayList mediaList = (ArrayList) dataRef.thumbUrls;
                        boolean wallpaper = imageLayout.wallpaperMode;
                        PathInterpolator pi = FullScreenImageActivity.SHARED_INTERPOLATOR;
                        // The lists are passed in the order images, URLs, thumbnail URLs, and the
                        // corner mode read from the cell's container is passed last.
                        ImageViewerLauncher.startImageViewerWithTransition(act, imgs, idx, cellView, urlList, cornerDp, mediaList, true, wallpaper, mode);
                    }
                }
                return;
            }

            // Opens a user profile from the follow list; an empty or null id shows a toast
            // instead.
            case 11: {
                Follow bootstrap = (Follow) this.target;
                String uid = (String) this.payload;
                int followFlag = Follow.FLAG;
                if (TextUtils.isEmpty(uid)) {
                    Toast.makeText(bootstrap, "无法获取社区号", Toast.LENGTH_SHORT).show();
                } else {
                    Profile.openProfile(bootstrap, uid);
                }
                return;
            }

            // Opens a board from the follow list; cover falls back to cover_image, then to an
            // empty string.
            case 12: {
                Follow follow = (Follow) this.target;
                JSONObject board = (JSONObject) this.payload;
                int boardIdFlag = Follow.FLAG;
                TopicBoard.openBoard(
                        board.optInt("id"),
                        follow,
                        board.optString("name", "话题"),
                        board.optString("cover", board.optString("cover_image", ""))
                );
                return;
            }

            // Records a gender choice in the dialog and marks it changed, then redraws the buttons
            // so the selection shows.
            case 13: {
                NewUserProfileDialog thisP = (NewUserProfileDialog) this.target;
                String selectedGender = (String) this.payload;
                thisP.gender = selectedGender;
                thisP.genderChanged = true;
                thisP.refreshGenderButtons();
                return;
            }

            // Starts a profile refresh: it locks the tabs, fades out and disables the trigger,
            // pads every page, then reloads or switches tab.
            case 14: {
                Profile listener = (Profile) this.target;
                TextView source = (TextView) this.payload;
                String[] labels = Profile.TAB_TITLES;
                // Both flags are set before any view work, so other code that reads them sees the
                // refresh as started.
                listener.refreshPending = true;
                listener.tabsLocked = true;
                source.setEnabled(false);
                // Disabling happens at once, while the fade lasts 160 ms; the end action (code 28)
                // runs only after the fade completes.
                source.animate().alpha(0.0F).setDuration(160L)
                        .withEndAction(new TaskRunnable(source, (byte) 28))
                        .start();
                // Each page's RecyclerView keeps its left, top and right padding; only the bottom
                // is set to the current inset.
                Iterator<ProfileTabState> iter = ((Collection<ProfileTabState>) listener.pageStates.values()).iterator();
                while (iter.hasNext()) {
                    ProfileTabState page = iter.next();
                    View rv = page.recyclerView;
                    rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), listener.getBottomInset());
                }
                int current = listener.viewPager.getCurrentItem();
                int desired = listener.targetTab;
                // If the pager already shows the target tab, no page change will happen, so the
                // current tab is reloaded directly with 0.
                if (current == desired) {
                    listener.loadTab(listener.getTabState(listener.currentTabKey), 0);
                } else {
                    // Otherwise the pager jumps without smooth scrolling, and the load is left to
                    // whatever reacts to the page change.
                    listener.viewPager.setCurrentItem(desired, false);
                }
                return;
            }

            // Opens a private chat with the user shown on the profile; a user_id of 0 or missing
            // shows a toast.
            case 15: {
                Profile profileDiag = (Profile) this.target;
                JSONObject user = (JSONObject) this.payload;
                String[] tabTitles = Profile.TAB_TITLES;
                long userId = user.optLong("user_id", 0L);
                if (userId <= 0L) {
                    Toast.makeText(profileDiag, "无法获取私信对象", Toast.LENGTH_SHORT).show();
                } else {
                    String name = user.optString("display_name", "");
                    // The avatar URL is trimmed, so surrounding whitespace never reaches the chat
                    // screen.
                    String avatar = user.optString("avatar_url", "").trim();
                    int badge = user.optInt("verification_level", 0);
                    ExecutorService exec = ChatActivity.EXECUTOR;
                    // The two 0L values are passed in place of the extra ids the launcher accepts.
                    ChatLauncher.launch(badge, userId, 0L, 0L, profileDiag, name, avatar);
                }
                return;
            }

            // Opens the profile for the tapped row's user; an empty or null id does nothing.
            case 16: {
                ProfileListAdapter userId2 = (ProfileListAdapter) this.target;
                String hostProfile = (String) this.payload;
                if (!TextUtils.isEmpty(hostProfile)) {
                    Profile.openProfile(userId2.profile, hostProfile);
                }
                return;
            }

            // Opens a profile from the ranking list; the adapter's host must be a
            // RankingIndexActivity, and the id is not checked for emptiness here.
            case 17: {
                MultiTypeAdapter self = (MultiTypeAdapter) this.target;
                String profileStr = (String) this.payload;
                Profile.openProfile((RankingIndexActivity) self.host, profileStr);
                return;
            }

            // Loads the selected ranking tab on the activity passed as payload.
            case 18: {
                RankingTab tab = (RankingTab) this.target;
                RankingIndexActivity spinner = (RankingIndexActivity) this.payload;
                int noFlag = RankingIndexActivity.DEFAULT_MODE;
                spinner.loadItem(tab);
                return;
            }

            // Passes the tapped favorite item to the favorites activity's handleResponse.
            case 19: {
                ActivityHolder header = (ActivityHolder) this.target;
                JSONObject avatarUrl = (JSONObject) this.payload;
                int collectFlag = favorites.ZERO;
                ((favorites) header.activity).handleResponse(avatarUrl);
                return;
            }

            // Opens a board from a history row; board_id is used first, then id, then 0, and a
            // null row is ignored.
            case 20: {
                ActivityHolder holder = (ActivityHolder) this.target;
                JSONObject board = (JSONObject) this.payload;
                history historyActivity = (history) holder.activity;
                SimpleDateFormat relDate = history.defaultDateFormat;
                if (board != null) {
                    TopicBoard.openBoard(
                            board.optInt("board_id", board.optInt("id", 0)),
                            historyActivity,
                            board.optString("name", ""),
                            board.optString("cover", "")
                    );
                }
                return;
            }

            // Opens the post behind a paid price card; an id of 0 or below does nothing.
            case 21: {
                PaidPriceCard thisCard = (PaidPriceCard) this.target;
                Context ctx = (Context) this.payload;
                long tid = thisCard.postId;
                if (tid > 0L) {
                    TopicPostDetail.open(ctx, tid);
                    return;
                }
                return;
            }

            // Sends an empty string to the field setter, then closes the sheet.
            case 22: {
                TopicFieldSetter clickBg = (TopicFieldSetter) this.target;
                BottomSheetDialog sheet = (BottomSheetDialog) this.payload;
                clickBg.accept("");
                sheet.dismiss();
                return;
            }

            // Applies the chosen visibility to the row, passes it on to the publish consumer, then
            // closes the row's dialog, in that order.
            case 23: {
                VisibilityRowView thisView = (VisibilityRowView) this.target;
                String value = (String) this.payload;
                thisView.setValue(value);
                thisView.publishItem.accept(value);
                thisView.style.dismiss();
                return;
            }

            // Runs the target Runnable first and then the payload Runnable.
            case 24: {
                Runnable cb2 = (Runnable) this.target;
                Runnable cb1 = (Runnable) this.payload;
                cb2.run();
                cb1.run();
                return;
            }

            // Runs the target Runnable first, then the action of the chosen draft option.
            case 25: {
                Runnable cb2d = (Runnable) this.target;
                DraftOption draftOption = (DraftOption) this.payload;
                cb2d.run();
                draftOption.action.run();
                return;
            }

            // Inserts a label wrapped in 【】 at the cursor of the post editor, replacing any
            // selected text.
            case 26: {
                TopicPublish thisTp = (TopicPublish) this.target;
                String label = (String) this.payload;
                int floor = TopicPublish.MAX_LENGTH;
                // Skipped while submitting, during a cooldown that is not yet ready, or when there
                // is no editor or text.
                if (!thisTp.submitting
                        && (thisTp.cooldownUntil <= 0L || thisTp.ready)
                        && thisTp.editor != null
                        && thisTp.editor.getText() != null) {
                    Editable text = thisTp.editor.getText();
                    // Selection ends are clamped to 0..length, so a -1 or stale offset cannot go
                    // out of range in replace.
                    int selStart = Math.max(0, Math.min(thisTp.editor.getSelectionStart(), text.length()));
                    int selEnd = Math.max(0, Math.min(thisTp.editor.getSelectionEnd(), text.length()));
                    // The ends are ordered so a backward selection still works. Example: length 5
                    // with ends 7 and 2 clamps to 5 and 2, then replaces 2..5.
                    int start = Math.min(selStart, selEnd);
                    int end = Math.max(selStart, selEnd);
                    String bracketed = ErrorFactory.build("【", label, "】");
                    text.replace(start, end, bracketed);
                    // The cursor lands just after the inserted label, clamped to the new text
                    // length.
                    thisTp.editor.setSelection(Math.min(text.length(), start + bracketed.length()));
                    thisTp.editor.requestFocus();
                    // Focus is requested before the keyboard is shown; flag 1 is SHOW_IMPLICIT.
                    InputMethodManager imm = (InputMethodManager) thisTp.getSystemService("input_method");
                    if (imm != null) {
                        imm.showSoftInput(thisTp.editor.editor, 1);
                    }
                }
                return;
            }

            // Picks a video for publishing unless one is already loaded or a preview is open.
            case 27: {
                ActivityHolder holder = (ActivityHolder) this.target;
                MediaItem video = (MediaItem) this.payload;
                VideoPublishActivity act = (VideoPublishActivity) holder.activity;
                int base = VideoPublishActivity.NO_FLAG;
                if (act.isLoaded) {
                    return;
                }
                if (act.isPreviewShown) {
                    return;
                }
                // Only values above 52428800 (50 × 1024 × 1024) are refused with the 50MB toast;
                // exactly 52428800 is accepted.
                if (video.dateAdded > 52428800L) {
                    Toast.makeText(
                            act,
                            "视频过大，请选择 50MB 以内的视频",
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    // isLoaded is set before the worker task is queued, so a second tap returns at
                    // the first check.
                    act.isLoaded = true;
                    act.workerExecutor.execute(
                            new DispatchRunnable(act, video, (byte) 10)
                    );
                }
                return;
            }

            // Shows an AI summary bottom sheet for the post and streams the summary text into it.
            case 28: {
                AiSummaryView thisS = (AiSummaryView) this.target;
                TopicPostDetail detailUi = (TopicPostDetail) this.payload;
                // Nothing happens when there is no post id, when the ai_summary preference
                // (default on) is off, or when the activity is finishing or destroyed.
                if (thisS.summaryPostId <= 0L
                        || !SessionUtils.getPrefs().getBoolean("ai_summary", true)
                        || detailUi.isFinishing()
                        || detailUi.isDestroyed()) {
                    return;
                }
                long postIdv = thisS.summaryPostId;
                int bgCard = detailUi.getColor(R.color.Software_CardBackground);
                int fgText = detailUi.getColor(R.color.Software_text);
                // Blends the text colour with the card colour at 0.35 to get a muted colour, used
                // for the close icon, the summary and the footer.
                int mutedText = ColorUtils.blendColor(fgText, 0.35F, bgCard);
                // Masks uiMode with 0x30 (the night-mode bits) and compares with 32, night mode
                // on; the result sets the sheet's navigation override.
                boolean useLightStatus = (detailUi.getResources().getConfiguration().uiMode & 0x30) == 32;

                LinearLayout sheetView = new LinearLayout(detailUi);
                // Orientation 1 is vertical, so the header, scroll area, rule and footer stack top
                // to bottom.
                sheetView.setOrientation(1);
                sheetView.setPadding(
                        Dimens.dipToPx(22), Dimens.dipToPx(15),
                        Dimens.dipToPx(22), Dimens.dipToPx(14)
                );

                BottomSheetDialog sheet = new BottomSheetDialog(detailUi);
                sheet.setNavigationLightOverride(useLightStatus);
                sheet.setSheetBackgroundColor(bgCard);

                LinearLayout headerRow = new LinearLayout(detailUi);
                // Gravity 16 centres the header row's children vertically.
                headerRow.setGravity(16);
                // -1 is MATCH_PARENT; the header row has a fixed height of 44 dp.
                sheetView.addView(headerRow, new LinearLayout.LayoutParams(-1, Dimens.dipToPx(44)));

                ImageView sparkIcon = new ImageView(detailUi);
                sparkIcon.setImageResource(R.drawable.ic_article_ai_summary);
                sparkIcon.setColorFilter(AccentColors.getAccentColor());
                headerRow.addView(sparkIcon, new LinearLayout.LayoutParams(
                        Dimens.dipToPx(20), Dimens.dipToPx(20)));

                TextView headerTitle = new TextView(detailUi);
                headerTitle.setText("AI总结");
                headerTitle.setTextSize(18.0F);
                headerTitle.setTextColor(fgText);
                // Style 1 is bold.
                headerTitle.setTypeface(null, 1);
                LinearLayout.LayoutParams headerTLp = new LinearLayout.LayoutParams(0, -2, 1.0F);
                headerTLp.setMarginStart(Dimens.dipToPx(8));
                headerRow.addView(headerTitle, headerTLp);

                ImageView closeXb = new ImageView(detailUi);
                closeXb.setImageResource(R.drawable.ic_close_cross);
                closeXb.setColorFilter(mutedText);
                closeXb.setContentDescription("关闭");
                TypedValue tv = new TypedValue();
                // The borderless ripple is applied only if the theme resolves the attribute to a
                // real resource.
                if (detailUi.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, tv, true) && tv.resourceId != 0) {
                    closeXb.setBackgroundResource(tv.resourceId);
                }
                // Code 2 on DialogClickListener is what closes the sheet from the close icon.
                closeXb.setOnClickListener(new DialogClickListener(sheet, (byte) 2));
                headerRow.addView(closeXb, new LinearLayout.LayoutParams(
                        Dimens.dipToPx(20), Dimens.dipToPx(20)));
                // Posted so that it runs after the header row is laid out.
                headerRow.post(new DispatchRunnable(closeXb, headerRow, (byte) 14));

                AnimatedTextView summaryTv = new AnimatedTextView(detailUi);
                summaryTv.setTextColor(mutedText);
                summaryTv.setTextSize(16.0F);
                summaryTv.setLineSpacing(Dimens.dipToPx(5), 1.1F);
                // Placeholder shown until the streamed text arrives through the upload callback.
                summaryTv.setText("正在生成总结…");

                // The pull-to-refresh layout serves only as a scroll container; pulling and the
                // indicator are both switched off.
                PullToRefreshLayout scrollWrap = new PullToRefreshLayout(detailUi, 0);
                scrollWrap.setPullToRefreshEnabled(false);
                scrollWrap.setRefreshIndicatorVisible(false);
                RecyclerView rv = scrollWrap.getRecyclerView();
                rv.setLayoutManager(new LinearLayoutManager(detailUi, 1, false));
                // With no item animator, the one summary item does not animate as its text
                // changes.
                rv.setItemAnimator(null);
                rv.setClipToPadding(false);
                rv.setPadding(0, Dimens.dipToPx(14), 0, Dimens.dipToPx(12));
                rv.setAdapter(new ExpandableItem(summaryTv, true));
                // The scrollbar is enabled and styled only on API 29 and above.
                boolean showScrollbar = Build.VERSION.SDK_INT >= 29;
                rv.setVerticalScrollBarEnabled(showScrollbar);
                if (showScrollbar) {
                    ScrollViewHelper.styleScrollIndicators(rv, fgText);
                }
                // Height is the smaller of 320 dp and 40% of the screen. Example: if 320 dp is 960
                // px and the screen is 2000 px, 800 px wins.
                int scrollMax = Math.min(
                        Dimens.dipToPx(320),
                        (int) (detailUi.getResources().getDisplayMetrics().heightPixels * 0.4F));
                sheetView.addView(scrollWrap, new LinearLayout.LayoutParams(-1, scrollMax));

                View rule = new View(detailUi);
                // A 1 dp divider in the text colour at alpha 25.
                rule.setBackgroundColor(ColorUtils.withAlpha(fgText, 25));
                sheetView.addView(rule, new LinearLayout.LayoutParams(-1, Dimens.dipToPx(1)));

                LinearLayout footer = new LinearLayout(detailUi);
                // Gravity 17 centres the footer's icon and text.
                footer.setGravity(17);
                sheetView.addView(footer, new LinearLayout.LayoutParams(-1, Dimens.dipToPx(42)));

                ImageView dsMark = new ImageView(detailUi);
                dsMark.setImageResource(R.drawable.ic_deepseek_mark);
                footer.addView(dsMark, new LinearLayout.LayoutParams(
                        Dimens.dipToPx(20), Dimens.dipToPx(20)));

                TextView poweredBy = new TextView(detailUi);
                poweredBy.setText("由DeepSeek驱动");
                poweredBy.setTextSize(12.0F);
                poweredBy.setTextColor(mutedText);
                LinearLayout.LayoutParams poweredLp = new LinearLayout.LayoutParams(-2, -2);
                poweredLp.setMarginStart(Dimens.dipToPx(6));
                footer.addView(poweredBy, poweredLp);

                // The sheet is shown before the request is sent, so the placeholder is visible
                // while the stream starts.
                sheet.setContentView(sheetView);
                sheet.show();

                ForumClient client = ForumClient.getInstance();
                PublishUploadCallback uploadCb = new PublishUploadCallback(sheet, detailUi, summaryTv, fgText);
                EventStreamClient holder = (EventStreamClient) client.shutdownFlag;
                String uid = AppSettings.getToken();

                // Form fields are action article_summary, an encoded timestamp, and the post id.
                FormBody.Builder formB = new FormBody.Builder();
                formB.add("action", "article_summary");
                formB.add("timestamp", ApiClient.encodedTimestamp());
                formB.add("post_id", String.valueOf(postIdv));
                FormBody form = formB.build();

                Request.Builder reqB = new Request.Builder();
                reqB.url(ApiClient.baseUrl);
                reqB.header("X-Sailboat-Skip-Active-Auth", "1");
                // A missing token is sent as an empty header, because the OkHttp builder rejects a
                // null header value.
                reqB.header("token", uid != null ? uid : "");
                // Asks for a server-sent event stream instead of a single response.
                reqB.header("Accept", "text/event-stream");
                reqB.method("POST", form);
                Request streamReq = new Request(reqB);

                // The request uses the stream client's slow OkHttp client.
                OkHttpClient streamCall = holder.apiClient.slowClient;
                Call task = streamCall.newCall(streamReq);
                PostDraftStore ctl = new PostDraftStore();
                ctl.context = uploadCb;
                ctl.dbPath = uid;
                ctl.mediaDir = holder;
                // enqueue runs the call off the main thread and reports to the callback, which
                // passes the data on to the upload callback, the sheet and the summary view.
                task.enqueue(ctl);
                // The dismiss handler keeps the call and the summary view, so closing the sheet
                // can act on the request still in flight.
                sheet.dismissListener = new DismissHandler(task, summaryTv, (byte) 5);
                return;
            }

            // Any code outside 0 to 28, including negative byte values, shows the folder-name
            // dialog with id 0 and an empty name.
            default: {
                BaseActivity callback = (BaseActivity) this.target;
                Runnable[] callbacks = (Runnable[]) this.payload;
                FolderViews.showFolderNameDialog(callback, 0L, "", new UiEventConsumer(callbacks, (byte) 9));
                return;
            }
        }
    }
}
