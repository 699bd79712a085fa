/*
 * Carries the back behaviour of many screens in one OnBackPressedCallback, using kind to choose
 * which class target is cast to and what back does. The KeyEvent.Callback constructor registers
 * the callback enabled, and the Object constructor registers it disabled, so the latter acts only
 * after something enables it. Kinds 10 and 11 take over the predictive back gesture by keeping
 * started, progressed and cancelled events from the default handling. Kind 11 also uses those
 * events to manage a fullscreen video screen's controls. Every other kind passes gesture events to
 * the superclass and acts only on the final press.
 */
package app.adapter;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.webkit.WebView;
import android.widget.Toast;

import app.appversions.AppEditorClickListener;
import app.appversions.AppMenuClickListener;
import app.appversions.AppSubmitViewModel;
import app.galaxy.ui.EditableCardPanel;
import app.live.player.VideoPlayerView;
import app.panel.ActionPanel;
import androidx.compose.runtime.State;
import app.sheet.BottomSheetDialog;
import app.sheet.ConfirmDialog;
import app.text.TextChecks;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.BackEventCompat;
import app.util.Checks;
import app.video.fullscreen.VideoStateRunnable;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.community.view.media.FullScreenImageActivity;
import com.talverex.ui.community.view.video.VideoFullscreenActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

import java.util.ArrayList;

public final class BackPressHandler extends OnBackPressedCallback {
    public final byte kind;
    public final Object target;

    /**
     * Starts enabled, unlike the Object constructor at the end, which starts disabled.
     */
    public BackPressHandler(KeyEvent.Callback callback, byte b) {
        super(true);
        this.kind = b;
        this.target = callback;
    }

    private final void ignoreBackStarted(BackEventCompat event) {}

    private final void ignoreBackCancelled() {}

    private final void ignoreBackProgressed(BackEventCompat event) {}

    private final void ignoreFullscreenBackProgressed(BackEventCompat event) {}

    @Override
    public void handleOnBackCancelled() {
        // Kind 10 ignores a cancelled gesture, kind 11 restores the video controls, and any other
        // kind defers to the superclass.
        switch (this.kind) {
            case 10:
                break;
            case 11:
                VideoFullscreenActivity videoActivity = (VideoFullscreenActivity) this.target;
                // Acts only on a gesture that handleOnBackStarted began, and only while the player
                // has not been released.
                if (videoActivity.backGestureActive && !videoActivity.released) {
                    videoActivity.backGestureActive = false;
                    // The hide timer was cancelled when the gesture started. It is rescheduled
                    // here only if the controls were showing then and playback is running, so
                    // paused video gets no new timer.
                    if (videoActivity.controlsWereVisible) {
                        VideoPlayerView playerView = videoActivity.player;
                        if (playerView != null && playerView.isPlayerPlaying()) {
                            videoActivity.cancelHideOverlay();
                            // hide the controls again after a short delay
                            VideoStateRunnable hideRunnable = videoActivity.hideOverlayRunnable = new VideoStateRunnable(videoActivity, (byte) 2);
                            videoActivity.mainHandler.postDelayed(hideRunnable, 2500L);
                        }
                    }
                }
                break;
            default:
                super.handleOnBackCancelled();
                return;
        }
    }

    @Override
    public final void handleOnBackPressed() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MyEquipmentActivity myEquipmentActivity = (MyEquipmentActivity) target;
                Object tag = MyEquipmentActivity.TAG;
                myEquipmentActivity.setEditing(false);
                return;
            case 1:
                PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                ((FullScreenImageActivity) target).exitWithTransition();
                return;
            case 2:
                int initialState = LiveRoomActivity.INITIAL_STATE;
                ((LiveRoomActivity) target).setFullscreen(false);
                return;
            case 3:
                ActionPanel actionPanel = (ActionPanel) target;
                // The panel is marked active first. Back then submits when the submit button is
                // enabled and otherwise navigates back through the router.
                actionPanel.setActive(true);
                if (actionPanel.submitButton.isEnabled()) {
                    actionPanel.submit();
                    return;
                } else {
                    actionPanel.navigator.getRouter().back();
                    return;
                }
            case 4:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                View.OnClickListener onClickListener = bottomSheetDialog.secondaryClickListener;
                // A secondary click listener, when set, decides what back does and receives the
                // root view as the clicked view; without one, back just dismisses the sheet.
                if (onClickListener != null) {
                    onClickListener.onClick(bottomSheetDialog.rootView);
                    return;
                } else {
                    bottomSheetDialog.dismiss();
                    return;
                }
            case 5:
                favorites favoritesActivity = (favorites) target;
                // Finishes unless targetId is positive and hideAll is set. In that case back
                // leaves the sub view instead: it clears targetId and the edit and notify flags,
                // picks one of two sourceTag labels by hasUpdate, and reloads through reset().
                if (favoritesActivity.targetId <= 0 || !favoritesActivity.hideAll) {
                    favoritesActivity.finish();
                    return;
                }
                favoritesActivity.hideAll = true;
                favoritesActivity.targetId = 0L;
                favoritesActivity.sourceTag = favoritesActivity.hasUpdate ? "TA的收藏夹" : "我的收藏";
                favoritesActivity.isEditMode = false;
                favoritesActivity.isNotify = false;
                favoritesActivity.reset();
                return;
            case 6:
                int defaultLimit = TopicPublish.DEFAULT_LIMIT;
                ((TopicPublish) target).clearDraft();
                return;
            case 7:
                int detailFlag = TopicPostDetail.detailFlag;
                ((TopicPostDetail) target).refreshDetail();
                return;
            case 8:
                ((EditableCardPanel) target).dismiss();
                return;
            case 9:
                // a second press within two seconds exits
                long elapsedRealtime = SystemClock.elapsedRealtime();
                galaxy galaxyActivity = (galaxy) target;
                long lastTime = galaxyActivity.lastEventTime;
                // lastEventTime is -1 when no press is pending. Example: a press at 10000 ms
                // records 10000 and shows the hint. A press at 11500 is 1500 ms later and
                // finishes, while one at 12500 is 2500 ms later and starts the wait again.
                if (lastTime < 0 || elapsedRealtime - lastTime >= 2000) {
                    galaxyActivity.lastEventTime = -1L;
                    // Any hint still showing is cancelled before a new one is made, so repeated
                    // slow presses do not stack toasts.
                    Toast toast = galaxyActivity.hintToast;
                    if (toast != null) {
                        toast.cancel();
                        galaxyActivity.hintToast = null;
                    }
                    galaxyActivity.lastEventTime = elapsedRealtime;
                    galaxyActivity.hintToast = Toast.makeText(galaxyActivity, "再按一次返回键退出应用", 0);
                    galaxyActivity.hintToast.show();
                    return;
                }
                // Clears the timestamp and the hint before finishing, so no hint toast stays
                // visible after the activity closes.
                galaxyActivity.lastEventTime = -1L;
                Toast previousToast = galaxyActivity.hintToast;
                if (previousToast != null) {
                    previousToast.cancel();
                    galaxyActivity.hintToast = null;
                }
                galaxyActivity.finish();
                return;
            case 10:
                ((kotlin.jvm.functions.Function0) ((State) target).getValue()).invoke();
                return;
            case 11:
                VideoFullscreenActivity videoFullscreenActivity = (VideoFullscreenActivity) target;
                float[] speeds = VideoFullscreenActivity.playbackSpeeds;
                // The final press releases the player; the gesture hooks only manage the controls.
                videoFullscreenActivity.releasePlayer();
                return;
            case 12:
                AppEditorActivity appEditorActivity = (AppEditorActivity) target;
                // viewModel is a lateinit property named "draft"
                AppSubmitViewModel viewModel = appEditorActivity.draft;
                // draft is read again before each use, and each read fails the same way if it is
                // unset.
                if (viewModel == null) {
                    Checks.throwUninitialized("draft");
                    throw null;
                }
                // Finishes at once only when appName has no text, uploads is empty and nothing is
                // uploading. Every other case asks first.
                if (!TextChecks.hasText(viewModel.appName)) {
                    viewModel = appEditorActivity.draft;
                    if (viewModel == null) {
                        Checks.throwUninitialized("draft");
                        throw null;
                    }
                    if (viewModel.uploads.isEmpty()) {
                        viewModel = appEditorActivity.draft;
                        if (viewModel == null) {
                            Checks.throwUninitialized("draft");
                            throw null;
                        }
                        if (!viewModel.uploading) {
                            appEditorActivity.finish();
                            return;
                        }
                    }
                }
                // The dialog text depends on uploading: one title and message pair warns that the
                // running operation is cancelled, the other that unsubmitted app details are not
                // kept.
                ConfirmDialog confirmDialog = new ConfirmDialog(appEditorActivity);
                viewModel = appEditorActivity.draft;
                if (viewModel == null) {
                    Checks.throwUninitialized("draft");
                    throw null;
                }
                boolean uploading = viewModel.uploading;
                confirmDialog.title = uploading ? "停止并退出？" : "退出编辑？";
                confirmDialog.message = uploading ? "当前操作将取消，尚未提交的内容不会发布。" : "尚未提交的应用资料将不会保留。";
                // The positive button, labelled to keep editing, gets an AppMenuClickListener of
                // type 1; the negative exit button gets an AppEditorClickListener holding this
                // activity.
                AppMenuClickListener appMenuClickListener = new AppMenuClickListener((byte) 1);
                confirmDialog.positiveText = "继续编辑";
                confirmDialog.positiveListener = appMenuClickListener;
                AppEditorClickListener appEditorClickListener = new AppEditorClickListener(appEditorActivity, (byte) 1);
                confirmDialog.negativeText = "退出";
                confirmDialog.negativeListener = appEditorClickListener;
                confirmDialog.show();
                return;
            case 13:
                ArrayList historyList = search.historyList;
                ((search) target).setSearching(false);
                return;
            default:
                // Kind 14 and any value not listed above land here. The page steps back through
                // WebView history, and the activity finishes only when there is no history or no
                // WebView.
                WebViewActivity webViewActivity = (WebViewActivity) target;
                WebView webView = webViewActivity.webView;
                if (webView == null || !webView.canGoBack()) {
                    webViewActivity.finish();
                    return;
                } else {
                    webViewActivity.webView.goBack();
                    return;
                }
        }
    }

    @Override
    public void handleOnBackProgressed(BackEventCompat event) {
        // Progress events are swallowed for kinds 10 and 11 and forwarded for every other kind.
        switch (this.kind) {
            case 10:
            case 11:
                break;
            default:
                super.handleOnBackProgressed(event);
                break;
        }
    }

    @Override
    public void handleOnBackStarted(BackEventCompat event) {
        switch (this.kind) {
            case 10:
                break;
            case 11:
                // Nothing is set up once the player is released; the cancel handler checks the
                // same flag.
                VideoFullscreenActivity videoActivity = (VideoFullscreenActivity) this.target;
                if (videoActivity.released) {
                    break;
                }
                // The fade animator is taken out of its field before being cancelled, so the field
                // does not keep a cancelled animator.
                ValueAnimator animator = videoActivity.fadeAnimator;
                videoActivity.fadeAnimator = null;
                if (animator != null) {
                    animator.cancel();
                }
                boolean controlsVisible = true;
                videoActivity.backGestureActive = true;
                videoActivity.backCommitted = false;
                // Controls count as visible only when the flag is set and the layer's visibility
                // is 0, View.VISIBLE. The layer alpha at that moment, or 0 when hidden, is stored
                // in controlsStartAlpha.
                if (!videoActivity.controlsVisible || videoActivity.controlsLayer.getVisibility() != 0) {
                    controlsVisible = false;
                }
                videoActivity.controlsWereVisible = controlsVisible;
                videoActivity.controlsStartAlpha = controlsVisible ? videoActivity.controlsLayer.getAlpha() : 0.0f;
                // Stops the pending auto-hide during the gesture; handleOnBackCancelled
                // reschedules it when the gesture is abandoned.
                videoActivity.cancelHideOverlay();
                break;
            default:
                super.handleOnBackStarted(event);
                return;
        }
    }

    /**
     * Starts disabled, unlike the KeyEvent.Callback constructor; the target may be any of the
     * classes cast to above.
     */
    public BackPressHandler(Object obj, byte b) {
        super(false);
        this.kind = b;
        this.target = obj;
    }
}
