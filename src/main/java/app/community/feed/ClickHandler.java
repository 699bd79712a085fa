/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the byte kind picks
 * a case in onClick, which casts target and payload to the types that case expects and performs
 * one action, such as opening a post, profile or board, toggling a selection, forwarding a value
 * to a listener, or starting an update download. The handler keeps no mutable state of its own;
 * each case reads or writes state held by its target, such as activity fields, view-model flags or
 * shared preferences. Callers must pair each kind with a target and payload of matching types,
 * because a mismatch only shows up as a ClassCastException when the view is clicked.
 */
package app.community.feed;

import kotlinx.coroutines.BuildersKt;
import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.topic.presenter.InputDialogController;

import app.adapter.ActivityHolder;
import app.adapter.MultiTypeAdapter;
import app.appversions.AppContributor;
import app.appversions.AppDownloadManager;
import app.appversions.AppItem;
import app.appversions.AppUpdateView;
import app.appversions.AppVersionEntry;
import app.appversions.UpdateChecker;
import app.chat2.CacheCategory;
import qrcode.ClickDispatcher;
import app.comment.CommentViews;
import app.community.ActivityLoader;
import app.community.detail.CommentInputDialog;
import app.community.detail.TargetHolder;
import app.session.EmergencyNotice;
import app.session.SessionUtils;
import app.session.UpdateDownloader;
import app.session.UpdateHelper;
import app.community.publish.CancelListener;
import app.live.view.ChatMessage;
import app.live.view.DiscussionView;
import app.emoji2.BackgroundTask;
import app.emoji2.EmojiMarker;
import app.emoji2.EmojiPanel;
import app.emoji2.EmojiSelectListener;
import app.emoji2.ImagePickerAdapter;
import app.emoji2.NamedResource;
import app.emoji2.StickerEditText;
import app.holder.DialogHolder;
import app.galaxy.ui.BannerPager;
import app.galaxy.ui.ShortcutBar;
import app.galaxy.ui.UserListCallback;
import app.discover.DigitalLibraryView;
import androidx.recyclerview.widget.RecyclerView;
import app.image.ImageEntry;
import okhttp3.OkHttpClient;
import app.activity.PhotoEventInfo;
import app.activity.PhotoRankEntry;
import app.activity.PhotoRankingItemView;
import app.activity.PhotoSubmissionViewModel;
import app.activity.SubmissionInfo;
import app.community.widget.ImagePickerView;
import app.profile.HistoryDateCallback;
import app.update.UpdateInfo;
import app.sheet.BottomSheetDialog;
import app.search.view.SuggestionPanel;
import app.callback2.TabBarView;
import app.callback2.TabTextHolder;
import app.ui.compat.TaskRunnable;
import app.theme.ColorUtils;
import app.ui.settings.ToggleSwitch;
import app.ui2.DialogUtil;
import app.ui2.ItemViews;
import app.ui3.EmojiInserter;
import app.widget.picker.LabelViewHolder;
import app.widget.picker.ValuePickerView;
import app.media.ImageViewerLauncher;
import app.widget.ActionButton;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;


import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.R;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import com.talverex.ui.community.view.media.FullScreenImageActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.LongConsumer;

import org.json.JSONObject;

// Shared click listener; `kind` selects the action and the types of target and payload.
public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the case in onClick. Values 0 to 28 each have their own case, and any other value,
     * including a negative byte, runs the DigitalLibraryView default.
     */
    public final byte kind;
    /**
     * Object the action works on, usually the screen, view or adapter that created the listener;
     * each case casts it to the type that case expects.
     */
    public final Object target;
    /**
     * Per-click data such as an id string, a JSON object, a Uri or a list entry; it is cast in
     * each case, so its type must match the kind.
     */
    public final Object payload;

    /**
     * Takes the host first and the kind last; nothing is checked here, so a wrong pairing only
     * fails when the view is clicked.
     */
    public ClickHandler(Object host, Object arg, byte type) {
        this.kind = type;
        this.target = host;
        this.payload = arg;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in a return, so no case falls through into the next one.
        switch (this.kind) {
            case 0: {
            HistoryDateCallback controller = (HistoryDateCallback)this.target;

            String text = (String)this.payload;

            history activity = controller.activity;
            SimpleDateFormat historyDateFormat = history.defaultDateFormat;

            // A null or empty text does nothing; a non-empty one must parse as a long post id.
            if (!TextUtils.isEmpty(text)) {
                try {
                    long id = Long.parseLong(text);
                    TopicPostDetail.openPost(activity, id);
                    return;
                } catch (Exception e) {
                    Toast.makeText(activity, "帖子ID异常", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            return;
            }
            case 1: {
            BannerPager controller = (BannerPager)this.target;

            JSONObject user = (JSONObject)this.payload;

            // Forwards the clicked user's JSON to the pager's listener; when no listener is set,
            // the click is ignored.
            UserListCallback cb = controller.listener;
            if (cb != null) {
                cb.onUserLoaded(user);
            }

            return;
            }
            case 2: {
            ShortcutBar controller = (ShortcutBar)this.target;

            JSONObject user = (JSONObject)this.payload;

            // Same forwarding as the pager case, here to the shortcut bar's listener.
            UserListCallback cb = controller.listener;
            if (cb != null) {
                cb.onUserLoaded(user);
            }

            return;
            }
            case 3: {
            ActivityHolder holder = (ActivityHolder)this.target;
            ImageEntry item = (ImageEntry)this.payload;
            WuiImagePickerActivity activity = (WuiImagePickerActivity)holder.target;
            int mode = WuiImagePickerActivity.NO_REQUEST;
            Uri uri = item.uri;
            // XOR with true negates the lookup, which is keyed by the Uri's string form: an image
            // not yet in selectedUris becomes selected, and one already there is deselected.
            boolean selected = activity.selectedUris.containsKey(uri.toString()) ^ true;

            activity.toggleSelection(item, selected, true);

            return;
            }
            case 4: {
            TabBarView controller = (TabBarView)this.target;
            RecyclerView.ViewHolder holder = (TabTextHolder)this.payload;

            // getPosition returns -1 when the holder has no adapter position, for example while it
            // is being removed, so such a click selects no tab.
            int index = holder.getPosition();
            if (index != -1) {
                controller.selectTab(index, true);
            }

            return;
            }
            case 5: {
            PhotoActivityListActivity activity = (PhotoActivityListActivity)this.target;

            int activityId = ((PhotoEventInfo)this.payload).id;

            int limit = PhotoActivityListActivity.DEFAULT_PAGE_SIZE;
            // A pending loadingTask or an active request job means a load is already under way, so
            // repeated taps return without opening a second dialog or starting a second load.
            if (activity.loadingTask != null) {
                return;
            }

            Job request = activity.requestState;
            if (request != null && request.isActive()) {
                return;
            }

            // The existing loadingDialog is passed in and the returned dialog is stored back, so
            // the activity keeps a single dialog reference. Cancelling it runs CancelListener kind
            // 1 on the activity.
            Dialog dialog = DialogUtil.showLoadingDialog(activity, activity.loadingDialog);
            if (dialog != null) {
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new CancelListener(activity, (byte) 1));
            }
            activity.loadingDialog = dialog;

            // The job is stored in requestState so the isActive check above blocks further taps
            // until this load ends. It runs in the activity's lifecycle scope with the tapped
            // event's id.
            activity.requestState = CoroutineLauncher.launch$default(
                    LifecycleOwnerKt.getLifecycleScope(activity),
                    null,
                    null,
                    new ActivityLoader(activity, activityId, null, (byte) 1),
                    3,
                    null
            );

            return;
            }
            case 6: {
            PhotoRankingItemView controller = (PhotoRankingItemView)this.target;

            String userId = (String)this.payload;
            // Opens the profile for the user id string, using the item view's context.
            Profile.openProfile(controller.getContext(), userId);

            return;
            }
            case 7: {
            PhotoRankingActivity activity = (PhotoRankingActivity)this.target;

            PhotoRankEntry item = (PhotoRankEntry)this.payload;

            int flags = PhotoRankingActivity.DEFAULT_FLAG;
            int index = -1;

            // Finds the clicked entry by comparing entryId, not by reference; if no entry matches,
            // index stays -1 and no viewer opens.
            Iterable collection = activity.loadItems();
            int i = 0;
            for (Object obj : collection) {
                PhotoRankEntry e = (PhotoRankEntry)obj;
                if (e.entryId.equals(item.entryId)) {
                    index = i;
                    break;
                }
                i++;
            }

            if (index >= 0) {
                PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;

                // The URL list comes from a second loadItems call, so index points at the clicked
                // image only if both calls return entries in the same order. Example: entries A,
                // B, C with B clicked give index 1, and the viewer opens on B's URL.
                Iterable allCollection = activity.loadItems();
                // Uses the source's size as the initial capacity when it is a Collection, and 10
                // otherwise.
                int size = CollectionsKt.collectionSizeOrDefault(allCollection, 10);
                ArrayList images = new ArrayList(size);

                for (Object obj : allCollection) {
                    PhotoRankEntry entry = (PhotoRankEntry)obj;
                    images.add(entry.imageUrl);
                }
                ImageViewerLauncher.openImageViewer(activity, images, index);
            }

            return;
            }
            case 8: {
            ActionButton controller = (ActionButton)this.target;
            PhotoSubmissionActivity activity = (PhotoSubmissionActivity)this.payload;

            int mode = PhotoSubmissionActivity.DEFAULT_REQUEST;
            // The button is disabled before anything else, so further taps are ignored even when
            // no submission follows.
            controller.setEnabled(false);

            PhotoSubmissionViewModel observer = activity.viewModel;
            if (observer == null) {
                // An unset viewModel aborts the click with Kotlin's uninitialized-property
                // exception.
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                throw null;
            }

            // needsRefresh is cleared before submitDraft, so each time the flag is set only one
            // submission is made; when the flag is already false, the tap only disables the
            // button.
            if (observer.needsRefresh) {
                observer.needsRefresh = false;
                observer.submitDraft(true);
                observer.incrementCounter();
            }
            return;
            }
            case 9: {
            PhotoSubmissionActivity activity = (PhotoSubmissionActivity)this.target;

            SubmissionInfo item = (SubmissionInfo)this.payload;

            // Closes the activity-picker sheet if there is one, then records the chosen activity
            // id on the view model.
            BottomSheetDialog dialog = activity.sheet;
            if (dialog != null) {
                dialog.dismiss();
            }

            PhotoSubmissionViewModel observer = activity.viewModel;
            if (observer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                throw null;
            }

            observer.selectActivity(item.id);

            return;
            }
            case 10: {
            DiscussionView controller = (DiscussionView)this.target;

            CommentViews bindings = (CommentViews)this.payload;

            // Gives haptic feedback on the clicked view before either branch runs.
            ColorUtils.performHaptic(view);

            InputDialogController inputController = (InputDialogController)bindings.controller;
            View editText = (StickerEditText)bindings.editText;

            // When the input dialog is already visible, the click only refocuses it. Otherwise the
            // sheet runs a slide animation with TaskRunnable kind 12 on the controller, and the
            // keyboard is hidden and focus is cleared from the edit text.
            if (inputController.visible) {
                controller.focusInputDialog();

            } else {
                ((BottomSheetDialog)bindings.dialog).runWithSlideAnimation(
                        new TaskRunnable(inputController, (byte) 12)
                );

                controller.hideKeyboard(editText);
                editText.clearFocus();
            }
            return;
            }
            case 11: {
            ActivityHolder holder = (ActivityHolder)this.target;

            ChatMessage message = (ChatMessage)this.payload;

            // The holder's target is cast to the DiscussionView; the message's user id goes to its
            // userClickListener, and nothing happens when that listener is unset.
            LongConsumer click = ((DiscussionView)holder.target).userClickListener;
            if (click != null) {
                click.accept(message.userId);
            }

            return;
            }
            case 12: {
            MultiTypeAdapter controller = (MultiTypeAdapter)this.target;

            NamedResource res = (NamedResource)this.payload;

            // The adapter's host also serves as the emoji selection listener; a null host makes
            // the click do nothing.
            EmojiSelectListener select = (EmojiSelectListener)controller.host;
            if (select != null) {
                select.onEmojiSelected(res);
            }
            return;
            }
            case 13: {
            ImagePickerAdapter controller = (ImagePickerAdapter)this.target;
            File file = (File)this.payload;

            // The listener is cast to TargetHolder, whose target is the comment dialog; that
            // dialog's image picker receives the file.
            EmojiMarker listener = controller.listener;
            if (listener != null) {
                // Builds a file-scheme Uri and wraps it in a one-element list, the form that
                // addImages takes.
                Uri uri = Uri.fromFile(file);

                CommentInputDialog dialog = ((TargetHolder)listener).target;

                List uris = Collections.singletonList(uri);

                CommentViews bindings = dialog.layoutHolder;
                // When the dialog's layoutHolder is null, the picked file is dropped.
                if (bindings != null) {
                    ((ImagePickerView)bindings.imagePicker).addImages(uris);
                }
            }
            return;
            }
            case 14: {
            EmojiPanel controller = (EmojiPanel)this.target;

            NamedResource res = (NamedResource)this.payload;

            StickerEditText editor = controller.callback;

            // Both the panel and its edit text must be enabled; the emoji is then inserted into
            // the editor as a token built from its resource name.
            if (controller.isEnabled() && editor.isEnabled()) {
                EmojiInserter.insertToken(editor, res.name);
            }
            return;
            }
            case 15: {
            ImagePickerView controller = (ImagePickerView)this.target;

            Uri uri = (Uri)this.payload;

            // Nothing is removed while interaction is disabled. Otherwise the images are refreshed
            // before the change listener runs, so the listener sees the updated list.
            if (controller.interactionEnabled) {
                controller.selectedImages.remove(uri);
                controller.refreshImages();

                Runnable changeListener = controller.onChangedListener;
                if (changeListener != null) {
                    changeListener.run();
                }
            }
            return;
            }
            case 16: {
            SuggestionPanel controller = (SuggestionPanel)this.target;

            String text = (String)this.payload;

            // Resets the suggestion panel before handing the chosen history text to its listener.
            controller.reset();
            controller.historyListener.accept(text);
            return;
            }
            case 17: {
            AppContributorsActivity activity = (AppContributorsActivity)this.target;

            AppContributor item = (AppContributor)this.payload;

            // The profile opens only when requireLogin returns true. The numeric user id is turned
            // into a string for openProfile.
            if (SessionUtils.requireLogin(activity)) {
                Profile.openProfile(activity, String.valueOf(item.userId));
            }
            return;
            }
            case 18: {
            ArrayList target = (ArrayList)this.target;
            AppDownloadsActivity activity = (AppDownloadsActivity)this.payload;

            int mode = AppDownloadsActivity.defaultTab;

            boolean hasError = false;

            // Each deletion's failure is captured instead of thrown, so one failing entry does not
            // stop the rest from being deleted.
            for (Object obj : target) {
                AppVersionEntry item = (AppVersionEntry)obj;

                Object result;
                try {
                    AppDownloadManager.INSTANCE.deleteDownload(activity, item.id);
                    result = Unit.INSTANCE;
                } catch (Throwable t) {
                    result = ResultKt.createFailure(t);
                }

                if (result instanceof Result.Failure) {
                    hasError = true;
                }
            }

            // The list reloads whether or not any deletion failed; after that, the toast reports
            // that some entries were kept because they were still downloading or their files could
            // not be deleted.
            activity.loadDownloads();

            if (hasError) {
                activity.showToast("部分任务正在下载或文件删除失败，已保留");
            }

            return;
            }
            case 19: {
            AppUpdateView controller = (AppUpdateView)this.target;

            AppItem item = (AppItem)this.payload;

            AppDownloadsActivity activity = controller.activity;

            JSONObject json = item.application;

            // optInt and optString return 0 and an empty string for missing keys, so application
            // JSON without board data still calls openBoard with those defaults.
            int boardId = json.optInt("board_id");
            String name = json.optString("name");

            TopicBoard.openBoard(boardId, activity, name, "");
            return;
            }
            case 20: {
            CacheManagementActivity activity = (CacheManagementActivity)this.target;

            CacheCategory category = (CacheCategory)this.payload;

            int mode = CacheManagementActivity.CONTENT_FLAG_NONE;

            // Deleting a cache category goes through a confirmation dialog instead of happening on
            // the click itself.
            activity.showConfirmDialog(category);
            return;
            }
            case 21: {
            PrivacyActivity activity = (PrivacyActivity)this.target;
            ToggleSwitch toggleSwitch = (ToggleSwitch)this.payload;

            int flag = PrivacyActivity.DEFAULT_MODE;

            // Consent is stored before the switch is ticked, so the switch only shows as on once
            // consent has been saved.
            UpdateChecker.setConsent(activity, true);
            toggleSwitch.setChecked(true);
            return;
            }
            case 22: {
            MultiTypeAdapter controller = (MultiTypeAdapter)this.target;
            JSONObject data = (JSONObject)this.payload;

            RatingPlazaActivity activity = (RatingPlazaActivity)controller.host;

            int mode = RatingPlazaActivity.ZERO;
            // The adapter's host is cast to the rating plaza screen, which handles the clicked
            // item's JSON.
            activity.handleResponse(data);
            return;
            }
            case 23: {
            TopicBoard activity = (TopicBoard)this.target;

            JSONObject topic = (JSONObject)this.payload;

            int mode = TopicBoard.DEFAULT_REQUEST;
            // Only targets that isValidTarget accepts are routed. target_type picks the
            // destination: web opens the in-app browser with the trimmed target_value as its url,
            // topic opens that board with no name, and post opens that post id. Any other type,
            // including a missing one read as empty, does nothing.
            if (activity.isValidTarget(topic)) {
                String type = topic.optString("target_type", "");
                if ("web".equals(type)) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", topic.optString("target_value", "").trim());
                    activity.startActivity(intent);
                } else if ("topic".equals(type)) {
                    TopicBoard.openBoard(
                            topic.optInt("target_value"),
                            activity,
                            null,
                            null
                    );
                } else if ("post".equals(type)) {
                    TopicPostDetail.openPost(activity, topic.optLong("target_value"));
                }
            }

            return;
            }
            case 24: {
            search activity = (search)this.target;

            JSONObject data = (JSONObject)this.payload;

            ArrayList cache = search.CACHED_RESULTS;
            // The clicked result's JSON is handed to the search screen to handle.
            activity.handleResult(data);
            return;
            }
            case 25: {
            ValuePickerView controller = (ValuePickerView)this.target;

            LabelViewHolder vh = (LabelViewHolder)this.payload;

            boolean enabled = controller.isEnabled();
            RecyclerView recyclerView = controller.recyclerView;

            // The list scrolls only when the picker is enabled and not suppressed.
            if (enabled && !controller.isSuppressed) {
                int itemTop = vh.label.getTop();
                int height = controller.indicatorHeight;
                // Offset that centres the clicked row: label top plus half the indicator height,
                // minus half the list height. Example: top 300, indicator 40 and list 400 give 300
                // + 20 - 200 = 120 px downward; a negative result scrolls up.
                int targetY = itemTop + (height / 2) - recyclerView.getHeight() / 2;

                recyclerView.smoothScrollBy(0, targetY);
            }
            return;
            }
            case 26: {
            SharedPreferences prefs = (SharedPreferences)this.target;
            UpdateInfo match = (UpdateInfo)this.payload;

            // Records this version as skipped; apply writes the preference asynchronously.
            prefs.edit().putString("skip_release", (String)match.version).apply();
            return;
            }
            case 27: {
            Activity activity = (Activity)this.target;
            UpdateInfo match = (UpdateInfo)this.payload;

            // Nothing is shown for an activity that is no longer alive.
            if (UpdateHelper.isActivityAlive(activity)) {
                OkHttpClient httpClient = UpdateHelper.httpClient;
                String url = (String)match.url;
                String versionName = (String)match.versionName;

                File cacheDir = activity.getCacheDir();
                File saveDir = new File(cacheDir, "apk");

                // Every character other than a letter, digit, dot, underscore or hyphen becomes an
                // underscore, so "2.1 beta" yields "2.1_beta"; a null or empty version name falls
                // back to "latest".
                String fileName = versionName == null ? "" : versionName.replaceAll("[^A-Za-z0-9._-]", "_");
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "latest";
                }

                // The downloader is created before the dialog so that the cancel button and the
                // background task can share it through the holder.
                UpdateDownloader downloader = new UpdateDownloader(httpClient, url, saveDir, fileName);

                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setSheetBackgroundColor(activity.getColor(R.color.Software_CardBackground));
                dialog.cornerRadius = ColorUtils.dipToPx(24);
                dialog.applyBackground();

                Resources res = activity.getResources();
                // Masks the configuration's night-mode bits; 32 is the platform's night-yes value,
                // so the navigation override gets true in dark mode.
                int uiModeNight = res.getConfiguration().uiMode & 48;
                dialog.setNavigationLightOverride(uiModeNight == 32);

                // Back presses and outside touches cannot dismiss the sheet, which leaves the
                // cancel button as the way to close it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                int textColor = activity.getColor(R.color.Software_text);

                LinearLayout l1 = new LinearLayout(activity);
                l1.setOrientation(1);

                int padH = ColorUtils.dipToPx(24);
                int padV = ColorUtils.dipToPx(22);
                l1.setPadding(padH, padV, padH, padV);

                GradientDrawable bg = new GradientDrawable();
                bg.setColor(activity.getColor(R.color.Software_CardBackground));
                bg.setCornerRadius(ColorUtils.dipToPx(22));
                l1.setBackground(bg);

                TextView title = new TextView(activity);
                title.setText("正在下载更新");
                title.setTextColor(textColor);
                title.setTextSize(18.0f);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                l1.addView(title, new LinearLayout.LayoutParams(-1, -2));

                TextView version = new TextView(activity);
                version.setText("版本 " + versionName);
                version.setTextColor(textColor);
                version.setAlpha(0.72f);
                version.setTextSize(14.0f);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                lp.topMargin = ColorUtils.dipToPx(6);
                l1.addView(version, lp);

                ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                // Progress is shown as a percentage from 0 to 100.
                progressBar.setMax(100);
                progressBar.setProgress(0);

                LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(
                        -1,
                        ColorUtils.dipToPx(8)
                );
                pbParams.topMargin = ColorUtils.dipToPx(18);
                l1.addView(progressBar, pbParams);

                TextView statusView = new TextView(activity);
                statusView.setText("准备下载");
                statusView.setTextColor(textColor);
                statusView.setAlpha(0.72f);
                statusView.setTextSize(13.0f);
                statusView.setGravity(8388613);

                LinearLayout.LayoutParams svParams = new LinearLayout.LayoutParams(-1, -2);
                svParams.topMargin = ColorUtils.dipToPx(10);
                l1.addView(statusView, svParams);

                // The holder bundles the dialog, progress bar, status text and downloader, so the
                // cancel handler and the background task act on the same objects.
                DialogHolder dialogHolder = new DialogHolder();
                dialogHolder.dialog = dialog;
                dialogHolder.progressBar = progressBar;
                dialogHolder.statusView = statusView;
                dialogHolder.downloader = downloader;

                View cancel = ItemViews.createButton(
                        activity,
                        "取消下载",
                        15,
                        activity.getColor(R.color.Software_background),
                        textColor,
                        18,
                        0,
                        46,
                        0
                );

                // Cancelling is handled by ClickDispatcher kind 16 with the shared holder.
                cancel.setOnClickListener(new ClickDispatcher(dialogHolder, (byte) 16));

                LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(-1, -2);
                cancelParams.topMargin = ColorUtils.dipToPx(18);
                l1.addView(cancel, cancelParams);

                dialog.setContentView(l1);
                // The dialog is shown before the task is queued, so its views are already attached
                // when the background task starts.
                dialog.show();

                Executor executor = UpdateHelper.executor;
                // The download runs on the helper's executor, off the click thread, as
                // BackgroundTask kind 9 with the downloader, the holder and the activity.
                executor.execute(new BackgroundTask(downloader, dialogHolder, activity, (byte) 9));
            }
            return;
            }
            case 28: {
            EmergencyNotice controller = (EmergencyNotice)this.target;

            String revision = (String)this.payload;

            // Stores the revision of the notice just shown as seen; apply writes it
            // asynchronously.
            controller.prefs.edit().putString("seen_revision", revision).apply();
            return;
            }
            default:
                // Every kind without its own case lands here: target is treated as a
                // DigitalLibraryView, which selects the parent given by the payload JSON.
                DigitalLibraryView host = (DigitalLibraryView) target;
                host.selectParent((JSONObject) payload);

            return;
        }
    }
}
