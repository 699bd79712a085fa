/*
 * A Runnable that bundles a type, a target and an int, so one class can carry many small deferred
 * tasks. Each type casts the target to a different class and reads index as a different argument,
 * such as a retry seed, a page index, a thread priority, a drag distance, an audio focus change, a
 * scroll offset, a memory trim level or a menu action. A mismatched target fails with a
 * ClassCastException when the runnable runs, so each caller must pair the type with the right
 * target class.
 */
package app.login;

import app.imageviewer.pager.ZoomImageView;
import app.imageviewer.pager.ImagePagerAdapter;

import app.camera.quirks.ColorSwatchClickListener;

import app.reflect.Internals;
import app.player.RenderListener;
import app.player.AudioFocusListener;
import app.player.AudioFocusController;

import app.audio.AudioFocusRequest;

import app.media2.ImageLoader;

import app.upload.ForumClient;

import app.appversions.AppSubmitViewModel;

import app.callbacks2.Interpolation;

import app.lang.Equality;

import app.discover.ShortcutRegistry;
import app.discover.AppListView;

import app.session.AppSettings;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import app.sheet.BottomSheetDialog;

import app.community.detail.CommentRepliesSheet;
import app.community.detail.OverlayScrollController;

import app.callback2.TabBarView;

import app.badge.FloatingTabBar;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.community.apps.AppCollectionsActivity;
import com.talverex.sailboat.Activity.community.apps.AppStoreListActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

/**
 * 按 type 分派执行的 Runnable：target 为作用对象，index 为传入的整型参数。
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 to 15 have their own branches; any other value falls to the colour swatch default.
     */
    public final byte type;
    public final Object target;
    public final int index;

    public DispatchRunnable(Object target, int index, byte type) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    /** 以 index 为线程优先级执行 target */
    public DispatchRunnable(int index, Runnable target) {
        this.type = 3;
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                int next = index;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                // For example, index 2 gives delay 3, which is handed to the token-login
                // ResultHandler as its retry count.
                int delay = next + 1;
                String savedToken = AppSettings.getToken();
                // With no saved token, the splash animation plays instead of a network login.
                if (TextUtils.isEmpty(savedToken)) {
                    activity.animateSplash();
                } else {
                    ForumClient.getInstance().tokenLogin(
                            new ResultHandler(activity, delay, (byte) 0),
                            savedToken);
                }
                break;
            }
            case 1: {
                FullScreenImageActivity screen = (FullScreenImageActivity) target;
                // The post is dropped if the user has already moved to another page, so only the
                // page that is still visible starts animating.
                if (screen.currentIndex != index) {
                    break;
                }
                ImagePagerAdapter ad = screen.adapter;
                if (ad == null) {
                    Equality.throwUninitializedProperty(
                            "adapter");
                    throw null;
                }
                // The page view can be null when that page has not been created, in which case
                // only the HDR colour mode is updated.
                ZoomImageView v = ad.getPageView(index);
                if (v != null) {
                    v.startAnimatedDrawable();
                }
                screen.updateHdrColorMode();
                break;
            }
            case 2:
                ((FontCallback) target).onFontRetrievalFailed(index);
                break;
            case 3: {
                int prio = index;
                Runnable r = (Runnable) target;
                // The priority is set on whichever thread runs this, before target runs, and is
                // not reset afterwards.
                android.os.Process.setThreadPriority(prio);
                r.run();
                break;
            }
            case 4: {
                final int dragDistance = index;
                BottomSheetDialog bsd = (BottomSheetDialog) target;
                // The pre-draw hook is cleared before any check, so this entrance step runs at
                // most once per listener even when it returns early.
                bsd.preDrawListener = null;
                if (!bsd.showing || bsd.dismissing || bsd.sheetView == null) {
                    break;
                }
                // Example: with a 900px sheet and a dragDistance of 300, the sheet starts 600px
                // down and is settled from there. If dragDistance reaches the height, no offset is
                // applied and nothing is animated.
                int off = bsd.sheetView.getHeight() - dragDistance;
                if (off <= 0) {
                    break;
                }
                bsd.sheetView.setTranslationY(off);
                bsd.settleSheet(0f);
                // Records whether settleSheet actually produced a spring.
                bsd.entranceAnimating = bsd.springAnimation != null;
                break;
            }
            case 5: {
                int change = index;
                AudioFocusController c = ((AudioFocusListener) target).controller;
                // controls is media3's ExoPlayerImpl. Its internal player takes the focus command and
                // works out play-when-ready and the change reason itself.
                switch (change) {
                    // On a focus gain the controller enters state 1 and, through reflection, the
                    // player is given command 1.
                    case AudioManager.AUDIOFOCUS_GAIN: {
                        c.setState(1);
                        RenderListener rl = c.renderListener;
                        if (rl != null) {
                            Object controls = rl.controls;
                            Internals.call(Internals.get(controls, "internalPlayer"), "executePlayerCommand", 1);
                        }
                        break;
                    }

                    // For a duck request whose type is not 1, the controller only enters state 3
                    // and no player command is sent. For a request of type 1, control continues
                    // into the transient-loss case.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                        AudioFocusRequest r = c.request;
                        if (r == null || r.type != 1) {
                            c.setState(3);
                            break;
                        }
                    }
                    // 请求类型为 1 时不降低音量，按暂时失去焦点处理
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                        RenderListener rl2 = c.renderListener;
                        if (rl2 != null) {
                            Object controls = rl2.controls;
                            Internals.call(Internals.get(controls, "internalPlayer"), "executePlayerCommand", 0);
                        }
                        c.setState(2);
                        break;
                    }

                    // On a permanent loss the player gets command -1 and the controller is then
                    // released.
                    case AudioManager.AUDIOFOCUS_LOSS: {
                        RenderListener rl4 = c.renderListener;
                        if (rl4 != null) {
                            Object pc = rl4.controls;
                            Internals.call(Internals.get(pc, "internalPlayer"), "executePlayerCommand", -1);
                        }
                        c.release();
                        break;
                    }

                    default:
                        // Unrecognised focus change values are only logged; state and playback are
                        // left unchanged.
                        Interpolation.logWarning(change, "Unknown focus change type: ", "AudioFocusManager");
                        break;
                }
                break;
            }
            case 6: {
                int idx = index;
                TopicPublish s = (TopicPublish) target;
                int flags = TopicPublish.DRAFT_FLAG;
                if (s.saveDraft(idx)) {
                    s.resetDraftState();
                    Toast.makeText(s, "草稿保存失败，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 7: {
                int position = index;
                CommentRepliesSheet s = (CommentRepliesSheet) target;
                s.recyclerView.scrollToPosition(position);
                break;
            }
            case 8: {
                int y = index;
                OverlayScrollController c = (OverlayScrollController) target;
                // The negated offset is clamped at 0. For example, y = -40 scrolls to 40, and any
                // positive y scrolls to the top.
                c.scrollView.scrollTo(0, Math.max(0, -y));
                break;
            }
            case 9: {
                int type = index;
                QrLoginActivity activity = (QrLoginActivity) target;
                int sentinel = QrLoginActivity.DEFAULT_MODE;
                activity.pollLoginStatus(type);
                break;
            }
            case 10: {
                int c = index;
                galaxy activity = (galaxy) target;
                int flag = galaxy.primaryKey;
                // Negative counts are clamped to 0. The same value is cached and shown, and the
                // progress is still updated when there are no cache preferences.
                int value = Math.max(0, c);
                if (activity.cachePrefs != null) {
                    activity.cachePrefs.edit().putInt("last_unread_count", value).apply();
                }
                activity.updateProgress(value);
                break;
            }
            case 11: {
                int level = index;
                ImageLoader ic = (ImageLoader) target;
                try {
                    // The index is passed to Glide as a trim level; a RuntimeException from Glide
                    // is logged and not rethrown.
                    com.bumptech.glide.Glide.get(ic.context).trimMemory(level);
                } catch (RuntimeException e) {
                    Log.w("ImageCache", "Glide 内存缓存释放失败", e);
                }
                break;
            }
            case 12:
                ((TabBarView) target).scrollToTab(index, false);
                break;
            case 13: {
                int seq = index;
                AppSubmitViewModel vm = (AppSubmitViewModel) target;
                // The error is shown only if this callback still belongs to the current upload. A
                // sequence number from an earlier file choice, or an inactive or finished upload,
                // causes it to be ignored.
                if (vm.isActive() && vm.uploading && vm.requestSeq == seq) {
                    vm.showError("无法读取文件，请重新选择");
                }
                break;
            }
            case 14: {
                int action = index;
                AppListView v = (AppListView) target;
                Context ctx = v.context;
                // Action 0 opens the store list sorted by "hot", 1 opens the "my_apps" shortcut, 2
                // opens the collections screen, and any other value runs the optional more-click
                // callback.
                switch (action) {
                    case 0:
                        int flag = AppStoreListActivity.NO_FLAG;
                        ctx.startActivity(new Intent(ctx, AppStoreListActivity.class).putExtra("sort", "hot"));
                        break;

                    case 1:
                        ShortcutRegistry.openShortcut(ctx, "my_apps");
                        break;

                    case 2:
                        int defaultIndex = AppCollectionsActivity.DEFAULT_INDEX;
                        ctx.startActivity(new Intent(ctx, AppCollectionsActivity.class));
                        break;

                    default:
                        if (v.onMoreClick != null) {
                            v.onMoreClick.run();
                        }
                        break;
                }
                break;
            }
            case 15:
                ((FloatingTabBar) target).settleIndicator(index);
                break;
            default: {
                int index = this.index;
                ((ColorSwatchClickListener) this.target).onColorSelected(index);
                break;
            }
        }
    }
}
