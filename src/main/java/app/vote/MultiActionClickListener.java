/*
 * Dispatches one View click to one of twelve unrelated actions, selected by the kind byte; target,
 * extra and payload are untyped, and each branch casts them to the types its action needs. The
 * actions include starting a photo vote, saving a hex accent color, moving a post input panel
 * against the soft keyboard, toggling a text block, filtering by a frequent user, opening a photo
 * activity screen by phase, applying a resolved link in an edit field and starting a cache clear.
 * A listener built with a kind that does not match its objects fails with ClassCastException on
 * click.
 */
package app.vote;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;
import a43518.a3070_2;
import androidx.core.view.ViewCompat;

import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.Job;


import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.session.AppSettings;
import app.session.SessionUtils;

import app.listeners.ThemeSettingListener;

import app.notifications.DelayedTask;

import app.search.view.JsonTextBinder;

import app.topic.presenter.InputDialogController;

import app.ui.compat.TaskRunnable;

import app.chat2.CacheCategory;

import app.publish.host.PostRunnable;

import app.ui3.CategoryViewUtils;

import app.ui.settings.ColorPickerUtils;

import app.sheet.BottomSheetDialog;

import app.activity.PhotoEventInfo;

import link.LinkLabel;
import link.LinkParser;
import link.SuperLinkHelper;

import app.discover.OrderCallbacks;

import app.galaxy.ui.EditableCardPanel;
import app.galaxy.ui.FrequentUsersPanel;
import app.galaxy.ui.SelectionCallback;

import app.community.detail.PendingRequest;

import app.dispatch.DispatchRunnable;

import app.coroutine.CoroutineTask;

import match.LinkMatch;

import app.theme.AccentColors;
import app.theme.UiUtils;

import app.emoji2.BackgroundTask;
import app.emoji2.StickerEditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoVotingActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.ThemeActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick: values 0 to 10 have their own cases, and every other value
     * falls to the cache-clearing default.
     */
    public final byte kind;
    /**
     * Receiver of each action; extra and payload are its inputs, and what each holds depends on
     * kind.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Fixed to kind 4: the panel is the target, the user key is the payload and the user JSON is
     * the extra, matching the casts in case 4.
     */
    public MultiActionClickListener(FrequentUsersPanel panel, String userKey, JSONObject user) {
        this.kind = 4;
        this.target = panel;
        this.payload = userKey;
        this.extra = user;
    }

    @Override
    public final void onClick(View view) {
        // 8 is View.GONE, used by case 3. The empty string is compared as the username when no one
        // is logged in, and expanded starts at 1 and is cleared when the text is already visible.
        int hiddenVisibility = 8;
        String str = "";
        int expanded = 1;
        byte kind = this.kind;
        Object obj = this.payload;
        Object obj2 = this.extra;
        Object obj3 = this.target;
        switch (kind) {
            case 0: {
                Ref.BooleanRef clickGuard = (Ref.BooleanRef) obj3;
                VotePresenter votePresenter = (VotePresenter) obj2;
                String pendingId = (String) obj;
                // The shared BooleanRef lets only the first click through; it is never reset here,
                // so later clicks on any listener sharing it do nothing.
                if (!clickGuard.element) {
                    clickGuard.element = true;
                    votePresenter.getClass();
                    PhotoEvent event = votePresenter.getActivityEvent();
                    if (event != null) {
                        // A presenter loaded for a different user (or for the empty name when
                        // logged out) reloads the event page instead of voting.
                        if (!Intrinsics.areEqual(votePresenter.currentUser,
                                SessionUtils.isLoggedIn() ? AppSettings.getUsername() : str)) {
                            votePresenter.loadPage(event.id);
                        } else if (!votePresenter.isVoteEnabled() && votePresenter.getVoteEligibility().canVote) {
                            List optionsList = votePresenter.getVoteItems();
                            if (optionsList != null && !optionsList.isEmpty()) {
                                Iterator iterator = optionsList.iterator();
                                // Only vote for an entry that is still in the list.
                                do {
                                    if (!iterator.hasNext()) {
                                        return;
                                    }
                                } while (!((PhotoEntry) iterator.next()).id.equals(pendingId));
                                // Voting is marked enabled, and any earlier refresh job is passed
                                // cancel(null), before the vote task is launched.
                                votePresenter.voteEnabled.setValue(Boolean.TRUE);
                                Job previousJob = votePresenter.refreshJob;
                                if (previousJob != null) {
                                    previousJob.cancel(null);
                                }
                                // The vote task runs on the presenter's scope and carries the
                                // event and the pending entry id.
                                CoroutineLauncher.launch$default(votePresenter.scope, null, null,
                                        new CoroutineTask(votePresenter, event, pendingId, null, (byte) 10), 3);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                EditText editText = (EditText) obj3;
                ThemeSettingListener themeSettingListener = (ThemeSettingListener) obj2;
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                int[] palette = ColorPickerUtils.PRESET_COLORS;
                Integer parsedColor = ColorPickerUtils.parseHex(editText.getText().toString());
                // Input that parseHex rejects gets an error on the field and keeps focus there.
                // The dialog stays open.
                if (parsedColor == null) {
                    editText.setError("请输入 6 位十六进制颜色");
                    editText.requestFocus();
                    return;
                }
                int colorValue = parsedColor;
                ThemeActivity themeActivity = themeSettingListener.activity;
                int defaultValue = ThemeActivity.DEFAULT_VALUE;
                int defaultAccent = AccentColors.DEFAULT_ACCENT_COLOR;
                // Color.rgb rebuilds the color from its channels with full alpha, so a value of
                // 0x00FF8800 is stored as 0xFFFF8800.
                int rgb = Color.rgb(Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue));
                SharedPreferences prefs = themeActivity.getSharedPreferences("Setting", 0);
                SharedPreferences.Editor editor = prefs.edit();
                // Written to the private "Setting" preferences under app_accent_color. apply
                // writes to disk asynchronously but updates the in-memory preferences at once,
                // before applyBadgeStyle runs.
                editor.putInt("app_accent_color", rgb).apply();
                themeActivity.applyBadgeStyle();
                // Duration 0 is Toast.LENGTH_SHORT, and the dialog is dismissed only after a
                // successful save.
                Toast.makeText(themeActivity, "主题色已应用", 0).show();
                dialog.dismiss();
                return;
            }
            case 2: {
                TopicPublish topicPublish = (TopicPublish) obj3;
                CoordinatorLayout actionBarHolder = (CoordinatorLayout) obj2;
                LinearLayout inputPanel = (LinearLayout) obj;
                int stableFlag = TopicPublish.STABLE_FLAG;
                UiUtils.performHaptic(view);
                // Nothing happens until the publish screen has created its dialog controller.
                if (topicPublish.dialogController != null) {
                    Window window = topicPublish.getWindow();
                    // The platform's insets controller for the window (its implementation is picked
                    // by API level), with the app bar holder as the view that takes the keyboard.
                    WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, actionBarHolder);
                    InputDialogController dialogController = topicPublish.dialogController;
                    boolean visible = dialogController.visible;
                    // Open panel: bumping animationToken and clearing animating leave any task
                    // that captured the old token holding a stale value before the panel slides
                    // down.
                    if (visible) {
                        topicPublish.animationToken++;
                        topicPublish.animating = false;
                        if (visible) {
                            // The slide distance falls back from the panel's measured height to
                            // the last keyboard height and then to 280 dp, so a panel not yet laid
                            // out (height 0) with no recorded keyboard still moves 280 dp.
                            int height = ((LinearLayout) dialogController.panelHost).getHeight();
                            if (height <= 0) {
                                height = topicPublish.keyboardHeight;
                                if (height <= 0) {
                                    height = UiUtils.dipToPx(280);
                                }
                            }
                            // The running animation is cancelled first so the 180 ms decelerating
                            // slide starts from the current offset; withEndAction runs
                            // DispatchRunnable kind 9 only if the slide ends without being
                            // cancelled.
                            inputPanel.animate().cancel();
                            inputPanel.animate().translationY((float) height).setDuration(180L)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .withEndAction(new DispatchRunnable(topicPublish, inputPanel, (byte) 9)).start();
                        }
                    } else {
                        // Closed panel: in WindowInsetsCompat.Type, type 2 is navigation bars and
                        // type 8 is the IME. With no root insets, as when the view is detached,
                        // the keyboard counts as hidden.
                        WeakHashMap viewTags = a3070_2.a42688;
                        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(actionBarHolder);
                        boolean keyboardVisible;
                        if (rootInsets != null) {
                            WindowInsetsCompat insets = rootInsets;
                            Insets baseInsets = insets.getInsets(2);
                            Insets keyboardInsets = insets.getInsets(8);
                            // The keyboard counts as visible only when type 8 is reported and its
                            // bottom exceeds type 2's. The difference, never negative, is stored: 900
                            // − 120 gives 780.
                            keyboardVisible = insets.isVisible(8) && keyboardInsets.bottom > baseInsets.bottom;
                            if (keyboardVisible) {
                                topicPublish.keyboardHeight = Math.max(0, keyboardInsets.bottom - baseInsets.bottom);
                            }
                        } else {
                            keyboardVisible = false;
                        }
                        inputPanel.animate().cancel();
                        // Offset used when the keyboard is hidden: the last keyboard height, else
                        // 280 dp.
                        int panelHeight = topicPublish.keyboardHeight;
                        if (panelHeight <= 0) {
                            panelHeight = UiUtils.dipToPx(280);
                        }
                        // Keyboard hidden: the panel is parked off-screen by that offset and
                        // TaskRunnable kind 7 is posted to the panel's queue. Keyboard shown:
                        // animating is set, a DelayedTask carrying the new token is posted for 500
                        // ms, and the panel is placed at 0 right away.
                        if (!keyboardVisible) {
                            topicPublish.animationToken++;
                            topicPublish.animating = false;
                            inputPanel.setTranslationY((float) panelHeight);
                        } else {
                            topicPublish.animating = true;
                            int token = ++topicPublish.animationToken;
                            actionBarHolder.postDelayed(new DelayedTask(topicPublish, actionBarHolder, token, (byte) 6), 500L);
                        }
                        topicPublish.dialogController.hide();
                        if (keyboardVisible) {
                            inputPanel.setTranslationY(0.0f);
                        } else {
                            inputPanel.post(new TaskRunnable(inputPanel, (byte) 7));
                        }
                        // The IME is requested in both cases, after the dialog has been hidden.
                        insetsController.show(8);
                    }
                }
                return;
            }
            case 3: {
                View textView = (TextView) obj3;
                ImageView imageView = (ImageView) obj2;
                PendingRequest request = (PendingRequest) obj;
                // Toggle the text and flip the chevron.
                if (textView.getVisibility() == 0) {
                    expanded = 0;
                }
                // A visible text (0) becomes GONE with a down chevron, and any other state becomes
                // VISIBLE with an up chevron; the tint from request.pageSize is reapplied on every
                // click.
                textView.setVisibility(expanded != 0 ? 0 : hiddenVisibility);
                imageView.setImageResource(expanded != 0 ? R.drawable.ic_video_chevron_up : R.drawable.ic_video_chevron_down);
                imageView.setColorFilter(request.pageSize);
                return;
            }
            case 4: {
                FrequentUsersPanel frequentUsersPanel = (FrequentUsersPanel) obj3;
                String userKey = (String) obj;
                JSONObject user = (JSONObject) obj2;
                // An empty key does nothing at all, not even a panel selection.
                if (!TextUtils.isEmpty(userKey)) {
                    frequentUsersPanel.setSelectedUser(userKey);
                    // The panel is marked first; without a tab listener the activity's filter is
                    // left untouched.
                    PostRunnable tabListener = frequentUsersPanel.tabListener;
                    if (tabListener != null) {
                        galaxy galaxyActivity = (galaxy) tabListener.target;
                        int stableFlag = galaxy.STABLE_FLAG;
                        // A missing or empty user_id gives a toast. The current id clears the
                        // selection and the filter, so a second click on the same user turns it
                        // off; any other id becomes the selection and the filter. Both calls get
                        // false.
                        String userId = user.optString("user_id", "");
                        if (TextUtils.isEmpty(userId)) {
                            Toast.makeText(galaxyActivity, "无法获取用户", 0).show();
                        } else if (userId.equals(galaxyActivity.selectedUserId)) {
                            galaxyActivity.selectedUserId = null;
                            FrequentUsersPanel usersPanel = galaxyActivity.frequentUsersPanel;
                            if (usersPanel != null) {
                                usersPanel.setSelectedUser(null);
                            }
                            galaxyActivity.clearUserFilter(false);
                        } else {
                            galaxyActivity.selectedUserId = userId;
                            FrequentUsersPanel usersPanel = galaxyActivity.frequentUsersPanel;
                            if (usersPanel != null) {
                                usersPanel.setSelectedUser(userId);
                            }
                            galaxyActivity.filterByUser(userId, false);
                        }
                    }
                }
                return;
            }
            case 5: {
                ArrayList arrayList = (ArrayList) obj3;
                OrderCallbacks orderCallbacks = (OrderCallbacks) obj2;
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                CategoryViewUtils.dispatchSelection(arrayList, orderCallbacks);
                dialog.dismiss();
                return;
            }
            case 6: {
                ((EditableCardPanel) obj3).startClosing((ArrayList) obj2, (SelectionCallback) obj);
                return;
            }
            case 7: {
                app.sheet.BottomSheetDialog dialog = (app.sheet.BottomSheetDialog) obj3;
                PhotoEventInfo photoEventInfo = (PhotoEventInfo) obj2;
                PhotoActivityListActivity photoActivityListActivity = (PhotoActivityListActivity) obj;
                int listFlag = PhotoActivityListActivity.listFlag;
                // The sheet is dismissed for every phase, including phases that match no branch.
                dialog.dismiss();
                String phase = photoEventInfo.phase;
                int activityId = photoEventInfo.id;
                // Each hash constant is paired with an equals check on submission, voting or
                // results, so only exact names start an activity. All three screens get
                // photo_activity_id, and only the voting screen also gets photo_activity_name. A
                // null phase throws at hashCode.
                int phaseHash = phase.hashCode();
                if (phaseHash != -2076820660) {
                    if (phaseHash != -810656473) {
                        if (phaseHash == 1097546742 && phase.equals("results")) {
                            photoActivityListActivity.getClass();
                            photoActivityListActivity.startActivity(new Intent(photoActivityListActivity, PhotoRankingActivity.class).putExtra("photo_activity_id", activityId));
                        }
                    } else if (phase.equals("voting")) {
                        photoActivityListActivity.startActivity(new Intent(photoActivityListActivity, PhotoVotingActivity.class).putExtra("photo_activity_id", activityId).putExtra("photo_activity_name", photoEventInfo.name));
                    }
                } else if (phase.equals("submission")) {
                    photoActivityListActivity.startActivity(new Intent(photoActivityListActivity, PhotoSubmissionActivity.class).putExtra("photo_activity_id", activityId));
                }
                return;
            }
            case 8: {
                SuperLinkHelper superLinkHelper = (SuperLinkHelper) obj3;
                boolean[] keepGoing = (boolean[]) obj2;
                LinkMatch match = (LinkMatch) obj;
                superLinkHelper.getClass();
                // The shared flag is raised first, whether or not a link ends up replaced.
                keepGoing[0] = true;
                StickerEditText editText = superLinkHelper.editText;
                Editable text = editText.getText();
                // A null Editable skips the replacement but still clears pendingUpdate below.
                if (text != null) {
                    int length = text.length();
                    int matchEnd = match.end;
                    // Re-resolve the link when the text under the match has changed.
                    if (length >= matchEnd) {
                        String current = text.subSequence(match.start, matchEnd).toString();
                        if (!((String) match.text).equals(current)) {
                            match = LinkParser.resolveEntity(text);
                        }
                    } else {
                        match = LinkParser.resolveEntity(text);
                    }
                    // A re-resolve that finds nothing leaves the text unchanged.
                    if (match != null) {
                        int end = match.end;
                        int start = match.start;
                        int selectionStart = editText.getSelectionStart();
                        // suppressWatcher stays true through replace and setSelection and is
                        // cleared in finally, so an exception cannot leave it set.
                        superLinkHelper.suppressWatcher = true;
                        try {
                            String replacement = match.replacement();
                            text.replace(start, end, replacement);
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE: the LinkLabel span
                            // covers exactly the replacement and does not grow when text is typed
                            // at its edges.
                            text.setSpan(new LinkLabel(replacement), start, replacement.length() + start, 33);
                            // The cursor lands after the replacement unless it was at or past the
                            // old match end; then it shifts by the length change. A match at 5..12
                            // replaced by 4 chars gives a delta of -3, so a cursor at 20 goes to
                            // 17, and a cursor at 8 goes to 9. Both are clamped to the text
                            // length.
                            int selection = replacement.length() + start;
                            if (selectionStart >= end) {
                                int delta = replacement.length() - (end - start);
                                selection = Math.max(0, Math.min(text.length(), selectionStart + delta));
                            }
                            editText.setSelection(Math.min(selection, text.length()));
                        } finally {
                            superLinkHelper.suppressWatcher = false;
                        }
                    }
                }
                // Cleared on every path, including when nothing was replaced.
                superLinkHelper.pendingUpdate = false;
                return;
            }
            case 9: {
                SuperLinkHelper superLinkHelper = (SuperLinkHelper) obj3;
                boolean[] keepGoing = (boolean[]) obj2;
                String pendingText = (String) obj;
                superLinkHelper.getClass();
                // Raises the shared flag and records the text, clearing pendingUpdate without
                // touching the editor.
                keepGoing[0] = true;
                superLinkHelper.pendingText = pendingText;
                superLinkHelper.pendingUpdate = false;
                return;
            }
            case 10: {
                ((JsonTextBinder) obj3).bind((JSONObject) obj2, (TextView) obj);
                return;
            }
            default: {
                CacheManagementActivity cacheManagementActivity = (CacheManagementActivity) obj3;
                CacheCategory cacheCategory = (CacheCategory) obj2;
                String userKey = (String) obj;
                int contentFlag = CacheManagementActivity.CONTENT_FLAG_NONE;
                // Runs only when enabled is still false and the key is the current username.
                // enabled is set before the work is queued, so repeat clicks are ignored.
                if (!cacheManagementActivity.enabled && userKey.equals(AppSettings.getUsername())) {
                    cacheManagementActivity.enabled = true;
                    // cacheSize is incremented, and the current view and every item view are
                    // disabled before BackgroundTask kind 7 goes to the executor with the category
                    // and key.
                    cacheManagementActivity.cacheSize++;
                    cacheManagementActivity.currentView.setEnabled(false);
                    for (View itemView : (Collection<View>) cacheManagementActivity.itemsByType.values()) {
                        itemView.setEnabled(false);
                    }
                    cacheManagementActivity.executor.execute(new BackgroundTask(cacheManagementActivity, cacheCategory, userKey, (byte) 7));
                }
                return;
            }
        }
    }

    /**
     * Stores the second argument in extra and the third in payload, so callers pass target, extra
     * and payload in that order.
     */
    public MultiActionClickListener(Object obj, Object obj2, Object obj3, byte kind) {
        this.kind = kind;
        this.target = obj;
        this.extra = obj2;
        this.payload = obj3;
    }
}
