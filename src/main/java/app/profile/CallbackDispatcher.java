/*
 * One object that implements many callback interfaces for unrelated screens, always acting on the
 * single target it was built with. Each callback casts target to the type it expects, so a
 * dispatcher must only be registered for callbacks that match its target's type, or a
 * ClassCastException follows. Where one interface serves several screens, the kind byte chooses
 * the branch, and in every switch the default branch takes all kinds that are not named. Both
 * fields are final and nothing else is stored, so one instance can handle repeated calls.
 */
package app.profile;

import androidx.core.view.WindowInsetsCompat;

import app.activity.PhotoActivityItemView;
import app.activity.PhotoSubmissionViewModel;
import app.anim.AnimationListener;
import async.TaskFuture;
import app.callback2.SelectionListener;
import app.community.detail.OverlayScrollController;
import app.community.detail.PostDetailOverlay;
import app.community.detail.ConversationRecord;
import app.community.detail.ReplyListController;
import app.community.feed.OnLinkClickListener;
import app.community.feed.PostCardView;
import app.community.feed.TopicActionListener;
import app.emoji2.EmojiSelectListener;
import app.emoji2.ItemCounter;
import app.emoji2.NamedResource;
import app.galaxy.ui.EditableCardPanel;
import app.live.player.DelayedHideRunnable;
import app.live.player.VideoPlayerView;
import app.media2.BitmapCallback;
import app.media2.ImageLoader;
import app.notifications.ActionHandler;
import app.order.PagerUtils;
import androidx.viewpager2.widget.ViewPager2;
import app.pipeline.TaskFunction;
import qrcode.QrScannerRunnable;
import app.refresh.RefreshListener;
import app.session.BooleanResultListener;
import app.sheet.BottomSheetDialog;
import app.theme.ColorUtils;
import app.ui3.EmojiInserter;
import app.ui3.DeviceUtils;
import app.ui3.Preconditions;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import app.picker.FileChooserCallback;
import app.widget.expandable.OnExpandStateChangeListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.futures.FutureChain;
import app.reflect.Internals;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;

import java.util.List;

/** Shared callback implementation; {@code kind} selects which behaviour applies to {@code target}. */
public final class CallbackDispatcher implements RefreshListener, SelectionListener, TaskFunction, OnApplyWindowInsetsListener, OnExpandStateChangeListener, OnLinkClickListener, EventListener.Factory, FileChooserCallback, OnCompleteListener, BooleanResultListener, NestedScrollView.OnScrollChangeListener, BitmapCallback, EmojiSelectListener, CallbackToFutureAdapter.Resolver, ItemCounter {
    /**
     * Branch selector read by the switching methods; methods with a single behaviour ignore it.
     */
    public final byte kind;
    /**
     * Receiver of every callback; its runtime type must match the method being called, since each
     * method casts it without a check.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public TaskFuture apply(Object obj) {
        // Forwards the argument to the target as another TaskFunction and returns its result
        // unchanged apart from the cast.
        return (TaskFuture) ((TaskFunction) this.target).apply(obj);
    }

    public Object applyAction(Object obj) {
        // The handler's result is cast to Void, so a handler that returns any non-null object
        // throws here.
        return (Void) ((ActionHandler) this.target).invoke(obj);
    }

    @Override
    public void onComplete(Task task) {
        // Kind 13 runs the scanner runnable and 14 closes the barcode scanner. Any other kind must
        // hold the camera frame (an ImageProxy).
        switch (this.kind) {
            case 13: {
                QrScannerRunnable qrScannerRunnable = (QrScannerRunnable) this.target;
                int i = QrScannerActivity.defaultMode;
                qrScannerRunnable.run();
                break;
            }
            case 14: {
                BarcodeScanner closeTarget = (BarcodeScanner) this.target;
                int i2 = QrScannerActivity.defaultMode;
                closeTarget.close();
                break;
            }
            default: {
                ImageProxy closer = (ImageProxy) this.target;
                int i3 = QrScannerActivity.defaultMode;
                closer.close();
                break;
            }
        }
    }

    @Override
    public EventListener create(Call call) {
        // Every call gets the same target listener, so one EventListener instance observes all
        // calls made through the client.
        return (EventListener) this.target;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        PhotoActivityItemView photoActivityItemView = (PhotoActivityItemView) this.target;
        // A null bitmap clears the cover rather than keeping the old one; a non-null bitmap is
        // wrapped using the view's resources.
        photoActivityItemView.coverDrawable = bitmap != null ? new BitmapDrawable(photoActivityItemView.getResources(), bitmap) : null;
        // Bounds are updated before invalidate, so the redraw that invalidate schedules comes
        // after the bounds change.
        photoActivityItemView.updateCoverBounds();
        photoActivityItemView.invalidate();
    }

    @Override
    public void onEmojiSelected(NamedResource namedResource) {
        // Only the resource's name is passed on, inserted as a token into the target EditText.
        EmojiInserter.insertToken((EditText) this.target, namedResource.name);
    }

    public void onExpandStateChange(boolean z) {
        switch (this.kind) {
            case 18: {
                ImageLoader imageLoader = (ImageLoader) this.target;
                // Local copies are enabled only when the new state is true and the device counts
                // as low-end; a false state always disables them.
                imageLoader.localCopyEnabled = z && DeviceUtils.isLowEndDevice(imageLoader.context);
                break;
            }
            default: {
                VideoPlayerView videoPlayerView = (VideoPlayerView) this.target;
                // The hide runnable is posted rather than run directly, so it runs later from the
                // view's message queue, after this callback returns.
                videoPlayerView.post(new DelayedHideRunnable(videoPlayerView, (byte) 0));
                break;
            }
        }
    }

    @Override
    public void onLinkClick(int i, String str, String str2) {
        // The card's listener is read at click time, so a listener set or cleared later is
        // respected; with no listener the click is dropped.
        TopicActionListener topicActionListener = ((PostCardView) this.target).listener;
        if (topicActionListener != null) {
            topicActionListener.onVoteResult(i, str, str2);
        }
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 12: {
                QrProfileCardActivity qrProfileCardActivity = (QrProfileCardActivity) this.target;
                // Unboxing throws if the result is null or not a Boolean.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                int i = QrProfileCardActivity.DEFAULT_FLAG;
                // When permission is granted, the card image is generated with false as its
                // argument; when it is refused, a short toast is shown instead.
                if (zBooleanValue) {
                    qrProfileCardActivity.generateCardImage(false);
                } else {
                    Toast.makeText(qrProfileCardActivity, "\u672a\u83b7\u5f97\u4fdd\u5b58\u6743\u9650\uff0c\u4ecd\u53ef\u5206\u4eab\u4e8c\u7ef4\u7801", 0).show();
                }
                break;
            }
            default: {
                PhotoSubmissionActivity photoSubmissionActivity = (PhotoSubmissionActivity) this.target;
                List list = (List) obj;
                int i2 = PhotoSubmissionActivity.contentFrame;
                // getClass acts as a null check, so a null list throws here before anything else
                // runs.
                list.getClass();
                // Only the first URI is used; an empty list gives null and the whole branch,
                // including the UI update, is skipped.
                Uri uriFirst = (Uri) CollectionsKt.firstOrNull(list);
                if (uriFirst != null) {
                    PhotoSubmissionViewModel photoSubmissionViewModel = photoSubmissionActivity.viewModel;
                    // The view model is a late-initialised property; reading it before setup
                    // throws with the name draft.
                    if (photoSubmissionViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("draft");
                        throw null;
                    }
                    String string = uriFirst.toString();
                    // While a submission is running or the draft is locked, the chosen image is
                    // ignored, though the UI is still refreshed below.
                    if (!photoSubmissionViewModel.isSubmitting && !photoSubmissionViewModel.isLocked) {
                        // Choosing a different image resets the ready flag, while picking the same
                        // URI again keeps it, so reselecting the current photo leaves imageReady
                        // unchanged.
                        if (!Intrinsics.areEqual(photoSubmissionViewModel.imageUri, string)) {
                            photoSubmissionViewModel.imageReady = false;
                        }
                        photoSubmissionViewModel.imageUri = string;
                    }
                    photoSubmissionActivity.updateUi();
                }
                break;
            }
        }
    }

    // The permission reply (kind 12) arrives as a plain boolean.
    @Override
    public void onResult(boolean granted) {
        // The hdr_display preference (kinds 18 and 29, through PreferenceChangeListener) is the
        // expand-state switch.
        if (this.kind != 12) {
            // Kind 18 reaches the image loader branch there; every other kind except 12 goes to
            // the video player branch.
            onExpandStateChange(granted);
            return;
        }
        // Boxing lets kind 12 share the permission branch of the object overload.
        onResult((Object) Boolean.valueOf(granted));
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        OverlayScrollController overlayScrollController = (OverlayScrollController) this.target;
        // The header alpha is updated only when the controller's rtl flag is set; the scroll
        // offsets themselves are not used.
        if (overlayScrollController.rtl) {
            overlayScrollController.updateHeaderAlpha();
        }
    }

    @Override
    public void onSelected(int i) {
        switch (this.kind) {
            case 2: {
                MyRepliesActivity myRepliesActivity = (MyRepliesActivity) this.target;
                int i2 = MyRepliesActivity.categoryName;
                // Scrolling is skipped when the pager already shows that page, so reselecting the
                // current tab does nothing.
                if (myRepliesActivity.viewPager.getCurrentItem() != i) {
                    PagerUtils.smoothScrollToPage(myRepliesActivity.viewPager, i);
                }
                break;
            }
            default: {
                // Same rule as kind 2, but here the target is the ViewPager2 itself.
                ViewPager2 contentPager = (ViewPager2) this.target;
                int i3 = PhotoActivityListActivity.tabIndex;
                if (contentPager.getCurrentItem() != i) {
                    PagerUtils.smoothScrollToPage(contentPager, i);
                }
                break;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.kind) {
            case 6: {
                ConversationRecord conversation = (ConversationRecord) this.target;
                // 647 selects the system bar and cutout inset types
                Insets insets = windowInsets.getInsets(647);
                // All four edges are stored before updateLayout runs, so the layout sees the full
                // new set.
                conversation.topInset = insets.top;
                conversation.bottomInset = insets.bottom;
                conversation.leftInset = insets.left;
                conversation.rightInset = insets.right;
                conversation.updateLayout();
                break;
            }
            default:
                ((EditableCardPanel) this.target).requestLayout();
                break;
        }
        // The insets are returned without being consumed in both branches, so child views still
        // receive them.
        return windowInsets;
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 0: {
                favorites favoritesPage = (favorites) this.target;
                int i = favorites.DEFAULT_FLAG;
                // A refresh reloads from page 1, with false passed as the second argument.
                favoritesPage.loadPage(1, false);
                break;
            }
            case 3:
                ((ReplyListController) this.target).loadPage(1);
                break;
            default: {
                PostEditHistoryActivity postEditHistoryActivity = (PostEditHistoryActivity) this.target;
                int i2 = PostEditHistoryActivity.defaultMode;
                // Every kind other than 0 and 3 refetches the edit history.
                postEditHistoryActivity.fetchHistory();
                break;
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        FutureChain futureChain = (FutureChain) this.target;
        // A completer may be attached only once; a second call fails this state check before the
        // field is overwritten.
        Preconditions.checkState("The result can only set once!", Internals.get(futureChain, "mCompleter") == null);
        Internals.set(futureChain, "mCompleter", completer);
        // The returned string is the debug tag that CallbackToFutureAdapter uses to describe the
        // future.
        return "FutureChain[" + futureChain + "]";
    }

    public void updateRefreshRate(Display display) {
        VideoFrameReleaseHelper frameReleaseHelper = (VideoFrameReleaseHelper) this.target;
        if (display != null) {
            // The refresh rate in Hz becomes a vsync period in nanoseconds, truncated by the cast;
            // at 60 Hz, 1e9 / 60 gives 16,666,666 ns.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            Internals.set(frameReleaseHelper, "vsyncDurationNs", refreshRate);
            // The offset is 80% of the period in integer arithmetic: 16,666,666 * 80 / 100 =
            // 13,333,332 ns.
            Internals.set(frameReleaseHelper, "vsyncOffsetNs", (refreshRate * 80) / 100);
            return;
        }
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // With no display, both fields get the same fixed value, which replaces any timing
        // computed earlier.
        Internals.set(frameReleaseHelper, "vsyncDurationNs", -9223372036854775807L);
        Internals.set(frameReleaseHelper, "vsyncOffsetNs", -9223372036854775807L);
    }

    @Override
    public int getCount() {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
        Context context = bottomSheetDialog.context;
        // Returns a height in pixels, preferring in order the keyboard inset, then a pending
        // shadow height, then a share of the root or screen height.
        int keyboardInset = bottomSheetDialog.getKeyboardInset();
        if (keyboardInset > 0) {
            return keyboardInset;
        }
        // shadowHeight counts only while a relayout is pending, and only when it is positive.
        if (bottomSheetDialog.hasPendingRelayout) {
            int i = bottomSheetDialog.shadowHeight;
            if (i > 0) {
                return i;
            }
        }
        View view = bottomSheetDialog.rootView;
        int height = view == null ? context.getResources().getDisplayMetrics().heightPixels : view.getHeight();
        // With no root view, or before the root has been laid out and still reports height 0, the
        // display height is used instead.
        if (height <= 0) {
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        // Clamps 34% of the height between 280 and 330 dp, and 280 wins if the bounds cross. If
        // those come to 280 and 330 px, a 1000 px height gives 340, which is capped to 330, and
        // 700 px gives 238, which is raised to 280.
        return Math.max(ColorUtils.dipToPx(280), Math.min(Math.round(height * 0.34f), ColorUtils.dipToPx(330)));
    }
}
