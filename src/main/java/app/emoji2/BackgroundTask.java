/*
 * Runs one of many unrelated jobs in a single Runnable, chosen by the byte taskType, with three
 * untyped payload slots whose types are fixed by each case's casts. The blocking cases do their
 * work inside run() and then hand a result back to the UI thread through a Handler or
 * runOnUiThread. Those cases are the sticker import from a content URI or URL, cache clearing, the
 * update download and the notification archive sync. The other cases act at once on the objects
 * they were given. Callers must pair each taskType with arguments of exactly the types its case
 * casts to, or run() throws ClassCastException. Case 4 creates another instance with type 5 as the
 * dialog's dismiss action, so those two cases share a boolean array and the helper's busy flag.
 */
package app.emoji2;

import app.appversions.DispatchCallback;
import app.base.BaseActivity;
import app.binder.Binder;
import app.callback2.ElasticScrollView;
import app.camera.quirks.ColorSwatchClickListener;
import app.chat2.CacheCategory;
import app.chat2.NoticeArchive;
import app.chat2.RefreshScheduler;
import app.community.detail.TargetHolder;
import app.community.publish.VideoPublishCallback;
import app.delay.DelayedAction;
import app.discover.AppListView;
import app.dispatch2.ImagePickerCallback;
import app.dispatch2.TaskDispatchRunnable;
import app.errors.ErrorFactory;
import kotlin.jvm.internal.Ref;
import app.host.AppDetailHost;
import app.image.MediaQuery;
import app.image.TopicHolder;
import app.imageviewer.pager.RootPostCallback;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ScaleTouchListener;
import app.largetitle.TintInsetDrawable;
import app.largetitle.ToolbarHelper;
import app.largetitle.ToolbarPositionListener;
import app.listeners.DispatchRunnable;
import app.live.player.TransitionHelper;
import match.LinkMatch;
import app.notifications.TaskRunnable4;
import app.gallery.BadgeView;
import VideoQueryResult.ImageSourceResult;
import app.result.PostHolder;
import app.session.AppSettings;
import app.session.EmergencyNotice;
import app.session.UpdateDownloader;
import app.session.UpdateHelper;
import app.shape.CornerTreatment;
import app.sheet.ConfirmDialog;
import app.holder.DialogHolder;
import app.ui2.DimensionUtil;
import app.ui3.CacheCleaner2;
import app.upload.ForumClient;
import app.upload.UploadResult;
import app.vote.MultiActionClickListener;
import link.Link;
import link.SuperLinkHelper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.setting.CacheManagementActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run(); any value not matched by 0 to 13, including negative bytes,
     * runs the default ColorSwatchClickListener.apply branch.
     */
    public final byte taskType;
    /**
     * The meaning of first, second and third depends on taskType and is cast without checks; for
     * type 1, first is a Context, second the URL string and third the RootPostCallback.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds a type-1 download task; url goes into second and context into first, matching the
     * casts in case 1.
     */
    public BackgroundTask(String url, Context context, RootPostCallback rootPostCallback) {
        this.taskType = (byte) 1;
        this.second = url;
        this.first = context;
        this.third = rootPostCallback;
    }

    @Override
    public final void run() {
        byte taskType = this.taskType;
        // Fallback text for a caught error whose message is null or empty.
        String saveFailedMessage = "保存图片表情失败";
        PostHolder result;
        switch (taskType) {
            case (byte) 0:
                Context context = (Context) this.first;
                Uri uri = (Uri) this.second;
                TargetHolder targetHolder = (TargetHolder) this.third;
                // Any Throwable from resolving, opening or saving is turned into a PostHolder with
                // code 20 carrying the error message, so nothing escapes run().
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    String type = contentResolver.getType(uri);
                    // try-with-resources closes the stream even when saveSticker throws.
                    try (InputStream openInputStream = contentResolver.openInputStream(uri)) {
                        // ContentResolver.openInputStream can return null, so it is raised as an
                        // error to give the user a message.
                        if (openInputStream == null) {
                            throw new IllegalStateException("无法读取所选图片");
                        }
                        result = StickerStore.saveSticker(context,
                                openInputStream, type, uri.getLastPathSegment());
                    }
                } catch (Throwable error) {
                    String message = error.getMessage();
                    result = new PostHolder(null,
                            !TextUtils.isEmpty(message) ? message : saveFailedMessage, (byte) 20);
                }
                // The result is posted to the main handler on both success and failure; the
                // picked-image path uses dispatch code 15 and the download path uses 16.
                Handler handler = StickerStore.mainHandler;
                handler.post(new TaskDispatchRunnable(targetHolder, result, (byte) 15));
                return;
            case (byte) 1:
                String imageUrl = (String) this.second;
                Context downloadContext = (Context) this.first;
                RootPostCallback rootPostCallback = (RootPostCallback) this.third;
                HttpURLConnection httpURLConnection = null;
                try {
                    if (TextUtils.isEmpty(imageUrl)) {
                        throw new IllegalArgumentException("图片地址无效");
                    }
                    httpURLConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    // Connect timeout is 12 s and read timeout 20 s; redirects are followed.
                    httpURLConnection.setConnectTimeout(12000);
                    httpURLConnection.setReadTimeout(20000);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    // Only 2xx responses are accepted; for example a 404 becomes an error whose
                    // message ends with the code in parentheses.
                    if (responseCode < 200 || responseCode >= 300) {
                        throw new IllegalStateException("图片下载失败（" + responseCode + "）");
                    } else if (httpURLConnection.getContentLengthLong() > 20971520) {
                        throw new IllegalStateException(
                                "图片不能超过 " + 20 + "MB");
                    } else {
                        try (InputStream inputStream = httpURLConnection.getInputStream()) {
                            result = StickerStore.saveSticker(downloadContext, inputStream,
                                    httpURLConnection.getContentType(), imageUrl);
                        }
                    }
                } catch (Throwable error) {
                    String message = error.getMessage();
                    result = new PostHolder(null,
                            !TextUtils.isEmpty(message) ? message : saveFailedMessage, (byte) 20);
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                Handler postHandler = StickerStore.mainHandler;
                postHandler.post(new TaskDispatchRunnable(rootPostCallback, result, (byte) 16));
                return;
            case (byte) 2:
                MediaQuery mediaQuery = (MediaQuery) this.first;
                ImagePickerCallback imagePickerCallback = (ImagePickerCallback) this.second;
                BadgeView badgeView = (BadgeView) this.third;
                // A closed query gets no callback; otherwise the listener receives null as its
                // second argument.
                if (!mediaQuery.closed) {
                    imagePickerCallback.onImagesLoaded(badgeView, null);
                }
                return;
            case (byte) 3:
                TopicHolder topicHolder = (TopicHolder) this.first;
                VideoPublishCallback videoPublishCallback = (VideoPublishCallback) this.second;
                ImageSourceResult imageSourceResult = (ImageSourceResult) this.third;
                // Same pattern as case 2: skip delivery once the holder is cancelled.
                if (!topicHolder.cancelled) {
                    videoPublishCallback.onVideosLoaded(imageSourceResult, null);
                }
                return;
            case (byte) 4:
                SuperLinkHelper superLinkHelper = (SuperLinkHelper) this.first;
                LinkMatch linkMatch = (LinkMatch) this.second;
                String pendingInput = (String) this.third;
                StickerEditText richEditText = superLinkHelper.editText;
                Context editContext = richEditText.getContext();
                // Only an Activity context can host the dialog; every path that shows no dialog
                // clears busy so the helper is not left busy.
                if (editContext instanceof Activity) {
                    Activity activity = (Activity) editContext;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        superLinkHelper.busy = false;
                        return;
                    }
                    CharSequence text = richEditText.getText();
                    // 只有原链接文字仍在原位置时才提示转换
                    if (text != null && text.length() >= linkMatch.end) {
                        if (linkMatch.text.equals(text.subSequence(linkMatch.start,
                                linkMatch.end).toString())) {
                            InputMethodManager inputMethodManager = (InputMethodManager) editContext.getSystemService(
                                    "input_method");
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(
                                        richEditText.getWindowToken(), 0);
                            }
                            Link link = (Link) linkMatch.link;
                            String title = (String) linkMatch.title;
                            String displayName = link.getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                displayName = displayName + " - " + title;
                            }
                            // One-element array shared by both listeners and the type-5 dismiss
                            // task, so whatever the listeners record is visible when the dialog
                            // closes.
                            boolean[] handled = new boolean[]{false};
                            ConfirmDialog confirmDialog = new ConfirmDialog(editContext);
                            confirmDialog.title = "应用分享链接识别";
                            confirmDialog.message =
                                    ErrorFactory.format("已识别为「", displayName, "」，是否转换为应用分享按钮？");
                            MultiActionClickListener confirmListener = new MultiActionClickListener(superLinkHelper, handled, linkMatch, (byte) 8);
                            confirmDialog.positiveText = "确认";
                            confirmDialog.positiveListener = confirmListener;
                            MultiActionClickListener cancelListener = new MultiActionClickListener(superLinkHelper, handled, pendingInput, (byte) 9);
                            confirmDialog.negativeText = "取消";
                            confirmDialog.negativeListener = cancelListener;
                            // The dismiss task receives the same handled array and pendingInput,
                            // which case 5 uses to decide whether to restore the input.
                            confirmDialog.onDismiss = new BackgroundTask(superLinkHelper, handled, pendingInput, (byte) 5);
                            confirmDialog.show();
                            return;
                        }
                        superLinkHelper.busy = false;
                        return;
                    }
                    superLinkHelper.busy = false;
                    return;
                }
                superLinkHelper.busy = false;
                return;
            case (byte) 5:
                SuperLinkHelper dismissedHelper = (SuperLinkHelper) this.first;
                boolean[] handledFlag = (boolean[]) this.second;
                String restoredInput = (String) this.third;
                // If nothing marked the dialog as handled, the earlier input is restored; busy is
                // cleared on every dismissal.
                if (!handledFlag[0]) {
                    dismissedHelper.pendingText = restoredInput;
                }
                dismissedHelper.busy = false;
                return;
            case (byte) 6:
                Ref.BooleanRef flowActiveFlag = (Ref.BooleanRef) this.first;
                Ref.BooleanRef otherFlag = (Ref.BooleanRef) this.second;
                TransitionHelper transitionHelper = (TransitionHelper) this.third;
                // This flag is set before the other is checked, and transitionHelper is invoked
                // only if the other flag was already true.
                flowActiveFlag.element = true;
                if (otherFlag.element) {
                    transitionHelper.invoke();
                    return;
                }
                return;
            case (byte) 7:
                CacheManagementActivity cacheManagementActivity = (CacheManagementActivity) this.first;
                CacheCategory cacheCategory = (CacheCategory) this.second;
                String cacheScope = (String) this.third;
                String errorMessage = null;
                try {
                    Context applicationContext;
                    // 未指定类别时清理全部类别
                    if (cacheCategory == null) {
                        // An exception in one category ends the loop, so later categories are not
                        // cleared and the partial-failure message is shown.
                        for (CacheCategory category : CacheCategory.values()) {
                            applicationContext = cacheManagementActivity.getApplicationContext();
                            CacheCleaner2.clearCache(applicationContext, cacheScope, category);
                        }
                    } else {
                        applicationContext = cacheManagementActivity.getApplicationContext();
                        CacheCleaner2.clearCache(applicationContext, cacheScope, cacheCategory);
                    }
                } catch (Exception e) {
                    errorMessage = "部分内容未能清理，请重试";
                }
                // The message is delivered on the UI thread through DispatchRunnable with code 1.
                String resultMessage = errorMessage == null ? "清理完成" : errorMessage;
                cacheManagementActivity.runOnUiThread(new DispatchRunnable(cacheManagementActivity, resultMessage, (byte) 1));
                return;
            case (byte) 8:
                Toolbar toolbar = (Toolbar) this.first;
                ScaffoldConfig scaffoldConfig = (ScaffoldConfig) this.second;
                TintInsetDrawable tintInsetDrawable = (TintInsetDrawable) this.third;
                // If the toolbar has no navigation button, nothing is changed.
                ImageButton findNavigationButton = ToolbarHelper.findNavigationButton(toolbar);
                if (findNavigationButton != null) {
                    boolean compact = scaffoldConfig.compact;
                    if (compact) {
                        findNavigationButton.setTooltipText(null);
                        toolbar.setContentInsetsAbsolute(0, toolbar.getContentInsetEnd());
                        toolbar.setContentInsetStartWithNavigation(0);
                    }
                    // The compact style uses a 54 dp touch target and the regular style 48 dp; the
                    // size is converted to pixels before being applied.
                    int buttonSize = DimensionUtil.dpToPx(compact ? 54 : 48);
                    ViewGroup.LayoutParams layoutParams = findNavigationButton.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = buttonSize;
                        layoutParams.height = buttonSize;
                        // Margins are set only for Toolbar.LayoutParams in compact mode, where the
                        // start insets were just zeroed.
                        if ((layoutParams instanceof Toolbar.LayoutParams) && compact) {
                            Toolbar.LayoutParams toolbarParams = (Toolbar.LayoutParams) layoutParams;
                            toolbarParams.leftMargin = DimensionUtil.dpToPx(4);
                            toolbarParams.rightMargin = DimensionUtil.dpToPx(2);
                        }
                        findNavigationButton.setLayoutParams(layoutParams);
                    }
                    // The regular style is flat: transparent background, 12 dp padding, no
                    // elevation or translationZ.
                    if (!compact) {
                        findNavigationButton.setBackgroundColor(0);
                        findNavigationButton.setPadding(DimensionUtil.dpToPx(12), DimensionUtil.dpToPx(12), DimensionUtil.dpToPx(12),
                                DimensionUtil.dpToPx(12));
                        findNavigationButton.setElevation(0.0f);
                        findNavigationButton.setElevation(0.0f);
                        findNavigationButton.setTranslationZ(0.0f);
                        ToolbarHelper.applyShadowColors(findNavigationButton, false, 1.0f);
                    } else {
                        // A tint listener is registered only when a drawable is given, and each
                        // run of this case adds another listener to tintListeners.
                        if (tintInsetDrawable != null) {
                            ToolbarPositionListener positionListener = new ToolbarPositionListener(
                                    toolbar, scaffoldConfig);
                            tintInsetDrawable.tintListeners.add(positionListener);
                            ToolbarHelper.applyButtonStyle(findNavigationButton, tintInsetDrawable.tint, scaffoldConfig);
                        }
                        findNavigationButton.setPadding(DimensionUtil.dpToPx(15), DimensionUtil.dpToPx(15), DimensionUtil.dpToPx(15),
                                DimensionUtil.dpToPx(15));
                        findNavigationButton.setElevation(scaffoldConfig.elevation);
                        findNavigationButton.setElevation(scaffoldConfig.elevation);
                        findNavigationButton.setTranslationZ(scaffoldConfig.translationZ);
                        findNavigationButton.setClipToOutline(false);
                        new ScaleTouchListener(findNavigationButton, true);
                    }
                    return;
                }
                return;
            case (byte) 9:
                UpdateDownloader updateDownloader = (UpdateDownloader) this.first;
                DialogHolder dialogHolder = (DialogHolder) this.second;
                Activity hostActivity = (Activity) this.third;
                // download blocks this thread; on an exception the error is posted with code 14,
                // otherwise the file is posted with code 15.
                Handler uiHandler = UpdateHelper.mainHandler;
                File download;
                try {
                    download = updateDownloader.download(new DispatchCallback(
                            dialogHolder, (byte) 16));
                } catch (Exception e) {
                    uiHandler.post(new TaskRunnable4(dialogHolder, updateDownloader,
                            hostActivity, e, (byte) 14));
                    return;
                }
                uiHandler.post(new TaskRunnable4(updateDownloader, dialogHolder,
                        hostActivity, download, (byte) 15));
                return;
            case (byte) 10:
                EmergencyNotice emergencyNotice = (EmergencyNotice) this.first;
                BaseActivity baseActivity = (BaseActivity) this.second;
                String revision = (String) this.third;
                // The revision is recorded as seen only while the dialog still belongs to this
                // activity; otherwise no state changes.
                if (emergencyNotice.dialogActivity.get() == baseActivity) {
                    emergencyNotice.prefs.edit().putString("seen_revision", revision).apply();
                    emergencyNotice.shownRevision = null;
                    emergencyNotice.dialogActivity.clear();
                    emergencyNotice.dialog = null;
                    return;
                }
                return;
            case (byte) 11:
                AppListView appListView = (AppListView) this.first;
                ElasticScrollView elasticScrollView = (ElasticScrollView) this.second;
                String scrollKey = (String) this.third;
                // extras maps the key to a horizontal offset; a missing key scrolls to x = 0.
                elasticScrollView.scrollTo(((Integer) appListView.extras.getOrDefault(scrollKey, 0)).intValue(),
                        0);
                return;
            case (byte) 12:
                Context archiveContext = (Context) this.first;
                String username = (String) this.second;
                String token = (String) this.third;
                // The username is removed from pendingKeys in finally, even on early return or
                // exception.
                ConcurrentHashMap.KeySetView keySetView = RefreshScheduler.pendingKeys;
                try {
                    NoticeArchive archive = NoticeArchive.getInstance(archiveContext);
                    // The epoch is read once; every page request rechecks it, along with the
                    // username and token, so a sign-out or archive reset stops the sync.
                    long epoch = archive.getEpoch(username);
                    // The loop bound 7 matches the length of this array.
                    String[] types = new String[]{"all", "like", "follow", "reply_all", "system_all", "activity", "mention"};
                    nextType:
                    for (int i = 0; i < 7; i++) {
                        String type = types[i];
                        int page = 1;
                        while (username.equals(AppSettings.getUsername()) && token.equals(AppSettings.getToken()) && epoch == archive.getEpoch(username)) {
                            ForumClient client = ForumClient.getInstance();
                            int nextPage = page + 1;
                            UploadResult response = client.fetchNotifications(page, type, token);
                            JSONObject jSONObject = (JSONObject) response.data;
                            // A failed or malformed response leaves the while loop, which reaches
                            // the return below without recording a refresh time.
                            if (!response.isSuccess() || jSONObject == null || jSONObject.optJSONArray("data") == null) {
                                break;
                            } else if (!username.equals(
                                    AppSettings.getUsername()) || !token.equals(AppSettings.getToken()) || epoch != archive.getEpoch(username)) {
                                break;
                            } else {
                                archive.importNotices(epoch, username, jSONObject);
                                JSONObject pagination = jSONObject.optJSONObject("pagination");
                                // Example: has_more true with 20 items on page 1 moves to page 2;
                                // no pagination, has_more false or an empty data array moves on to
                                // the next type.
                                if (pagination == null || !pagination.optBoolean("has_more") || jSONObject.optJSONArray("data").length() <= 0) {
                                    continue nextType;
                                }
                                page = nextPage;
                            }
                        }
                        // 请求失败或账号、会话已变化时结束同步，不记录刷新时间
                        return;
                    }
                    // Reached only when all seven types ended through continue nextType.
                    RefreshScheduler.lastRefreshMs.put(username, System.currentTimeMillis());
                    return;
                } catch (Exception e) {
                    // Exceptions are logged and the refresh time is not recorded.
                    Log.w("NotificationArchive", "\u901a\u77e5\u5f52\u6863\u540c\u6b65\u6682\u672a\u5b8c\u6210", e);
                    return;
                } finally {
                    keySetView.remove(username);
                }
            case (byte) 13:
                ((ColorSwatchClickListener) this.first).schedule(Binder.create(
                        (AppDetailHost) this.second), (DelayedAction) this.third);
                return;
            default:
                ((ColorSwatchClickListener) this.first).apply(Binder.create(
                        (AppDetailHost) this.second), (CornerTreatment) this.third);
                return;
        }
    }

    /**
     * Generic constructor; the payload arguments go to first, second and third in order, and
     * taskType is last.
     */
    public BackgroundTask(Object first, Object second, Object third, byte taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The listener goes into first, the host into second and extra into third, the layout cases 13
     * and default cast from.
     */
    public BackgroundTask(ColorSwatchClickListener clickListener, Binder binder,
                          AppDetailHost appDetailHost, Object extra, byte taskType) {
        this.taskType = taskType;
        this.first = clickListener;
        this.second = appDetailHost;
        this.third = extra;
    }
}
