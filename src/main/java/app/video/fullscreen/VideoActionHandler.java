/*
 * Multi-purpose callback whose kind byte and three untyped slots (owner, view, data) decide the
 * role it plays. As an ItemPickListener, kind 1 handles a sticker file's delete or move-to-front
 * under the StickerStore class lock; any other kind records a picked code and shows its label on a
 * button. As a CodeCallback, it maps a segmented-control selection to a topic board sort order. As
 * a BitmapCallback, it returns a fullscreen video to its original container and covers the switch
 * with a snapshot overlay on the host activity's decor view.
 */
package app.video.fullscreen;

import app.login.LayoutChangeListener;

import app.emoji2.ImagePickerAdapter;
import app.emoji2.NonTempFileFilter;
import app.emoji2.StickerStore;
import app.emoji2.BackgroundTask;

import app.live.player.TransitionRunner;
import app.live.player.BitmapCallback;
import app.live.player.VideoPlayerView;
import app.live.player.RotatedImageView;
import app.live.player.TransitionHelper;
import app.live.player.TransitionRunnable;
import app.live.player.OnceWindowFocusRunner;

import kotlin.jvm.internal.Ref;


import app.topic.TopicBoardPanel;

import app.result.CodeCallback;
import app.result.SegmentedControl;

import app.dispatch.ItemPickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.ui.community.view.video.VideoFullscreenActivity;

import java.io.File;
import java.util.LinkedHashMap;

public final class VideoActionHandler implements BitmapCallback, ItemPickListener, CodeCallback {
    /**
     * A value of 1 selects the sticker branch of onItemPicked and every other value takes the
     * code-label branch; onCode and onBitmapLoaded never read it.
     */
    public final byte kind;

    /**
     * The slots are cast per role. Stickers use ImagePickerAdapter, View and File; code labels use
     * Ref.ObjectRef, AppCompatButton and LinkedHashMap. Sorting uses TopicBoard, TopicBoardPanel
     * and SegmentedControl; the bitmap role uses VideoFullscreenActivity, VideoPlayerView and a
     * fallback Bitmap.
     */
    public final Object owner;

    public final Object view;

    public final Object data;

    /**
     * No types are checked here; a wrong object in a slot shows up only as a ClassCastException
     * when the matching callback fires.
     */
    public VideoActionHandler(Object owner, Object view, Object data, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.data = data;
    }

    /**
     * Both sticker actions first confirm, by canonical path, that the file sits directly in the
     * sticker directory and still exists. Only a successful change refreshes the adapter and shows
     * a short toast.
     */
    @Override // app.dispatch.ItemPickListener
    public void onItemPicked(String action) {
        switch (kind) {
            case 1:
                ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) owner;
                final File file = (File) data;
                final Context context = ((View) view).getContext();
                // Only front and delete are acted on; any other action string returns with no
                // change.
                if (!"front".equals(action)) {
                    if ("delete".equals(action)) {
                        String[] str = StickerStore.imageExtensions;
                        boolean success = false;
                        // Both sticker operations lock on StickerStore.class, so they are
                        // serialized with any other code that locks on the same class.
                        synchronized (StickerStore.class) {
                            boolean inStickerDir = false;
                            try {
                                // Canonical paths compare the sticker directory with the file's
                                // real parent. A file elsewhere, or any exception while resolving,
                                // leaves inStickerDir false and nothing is deleted.
                                File canonicalFile = StickerStore.getStickerDir(context)
                                        .getCanonicalFile();
                                inStickerDir = canonicalFile.equals(file.getCanonicalFile()
                                        .getParentFile());
                            } catch (Exception e) {
                            }
                            if (inStickerDir && file.exists()) {
                                success = file.delete();
                            }
                        }
                        // A failed or refused delete returns silently without touching the list.
                        if (success) {
                            // 删除成功，更新列表
                            imagePickerAdapter.setItems(StickerStore.listStickers(context));
                            Toast.makeText(context, "\u5DF2\u5220\u9664", 0).show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                String[] str2 = StickerStore.imageExtensions;
                boolean success2 = false;
                synchronized (StickerStore.class) {
                    boolean inStickerDir2 = false;
                    try {
                        inStickerDir2 = StickerStore.getStickerDir(context)
                                .getCanonicalFile()
                                .equals(file.getCanonicalFile()
                                        .getParentFile());
                    } catch (Exception e2) {
                    }
                    if (inStickerDir2 && file.exists()) {
                        // Finds the latest modification time among the non-temp files in the
                        // sticker directory, the chosen file included.
                        File[] listFiles = StickerStore.getStickerDir(context)
                                .listFiles(new NonTempFileFilter());
                        long j = 0;
                        if (listFiles != null) {
                            for (File f : listFiles) {
                                j = Math.max(j, f.lastModified());
                            }
                        }
                        // The new time is the later of now and that maximum plus 1 ms; e.g. now
                        // 5000 and newest file 7000 gives 7001, so the file ends strictly newest
                        // even when other files carry future timestamps.
                        success2 = file.setLastModified(Math.max(System.currentTimeMillis(), j + 1));
                    }
                }
                // The list is refreshed only when setLastModified reports success.
                if (success2) {
                    // 移到最前成功，更新列表
                    imagePickerAdapter.setItems(StickerStore.listStickers(context));
                    Toast.makeText(context, "\u5DF2\u79FB\u5230\u6700\u524D", 0).show();
                    return;
                }
                return;
            default:
                // Code-label branch: stores the picked code in the shared holder for whoever owns
                // it, then shows the matching label from the map; a code absent from the map gives
                // a null label.
                Ref.ObjectRef codeHolder = (Ref.ObjectRef) this.owner;
                AppCompatButton appCompatButton = (AppCompatButton) this.view;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.data;
                // A null action throws NullPointerException here, before the holder or the button
                // is changed.
                action.getClass();
                codeHolder.element = action;
                CharSequence str3 = (CharSequence) linkedHashMap.get(action);
                appCompatButton.setText(str3);
                return;
        }
    }

    /**
     * The outcome depends on whether the panel is loaded. When it is not, the checked id becomes a
     * sort key (3 owner, 2 recent_reply, anything else latest) and the board reloads only if that
     * key differs. When it is loaded, the new id is ignored and the control is set back to match
     * the current order.
     */
    @Override // app.result.CodeCallback
    public void onCode(int checkedId) {
        TopicBoard TopicBoard = (TopicBoard) this.owner;
        TopicBoardPanel TopicBoardPanel = (TopicBoardPanel) this.view;
        SegmentedControl SegmentedControl = (SegmentedControl) data;
        int boardId = TopicBoard.boardId;
        if (!TopicBoardPanel.loaded) {
            String order;
            if (checkedId == 3) {
                order = "owner";
            } else if (checkedId == 2) {
                order = "recent_reply";
            } else {
                order = "latest";
            }
            if (order.equals(TopicBoardPanel.sortOrder)) {
                return;
            }

            TopicBoardPanel.sortOrder = order;
            TopicBoard.applyTopicBoard(TopicBoardPanel, true);
        } else {
            // Reverse mapping: owner gives 3, recent_reply gives 2, anything else, null included,
            // gives 1.
            String currentOrder = TopicBoardPanel.sortOrder;
            int selectedId = 1;
            if ("owner".equals(currentOrder)) {
                selectedId = 3;
            } else if ("recent_reply".equals(currentOrder)) {
                selectedId = 2;
            }

            SegmentedControl.selectById(selectedId);
        }
    }

    /**
     * Called with the loaded snapshot. It either hands the player back with an overlay transition
     * on the host activity or, when the activity no longer owns this player, discards the bitmap.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        VideoFullscreenActivity activity = (VideoFullscreenActivity) this.owner;
        VideoPlayerView videoPlayerView = (VideoPlayerView) this.view;
        Bitmap snapshot = (Bitmap) this.data;
        // Proceeds only if the activity still holds this same player and is neither finishing nor
        // destroyed; otherwise a non-null delivered bitmap is recycled.
        if (activity.player == videoPlayerView && !activity.isFinishing() && !activity.isDestroyed()) {
            // A delivered bitmap takes precedence over the fallback snapshot passed in as data.
            // With neither, the player is restored and the activity finishes with no transition.
            if (bitmap != null) {
                snapshot = bitmap;
            }
            if (snapshot == null) {
                activity.restorePlayerToOriginal();
                activity.finishActivity();
                return;
            }
            // 用截图铺满容器区域，Alpha 重置为1
            RectF targetRect = activity.computeContainerRect(activity.rootLayout.getWidth(), activity.rootLayout.getHeight());
            activity.surfaceView.setDrawParams(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom, 0, 0);
            activity.surfaceView.setImageBitmap(snapshot);
            activity.surfaceView.setVisibility(View.VISIBLE);
            activity.surfaceView.setAlpha(1.0f);

            // 取消控件层动画，重置alpha并隐藏
            activity.controlsLayer.animate().cancel();
            activity.controlsLayer.setAlpha(0f);
            activity.controlsLayer.setVisibility(View.GONE);

            // 隐藏 VideoPlayerView
            videoPlayerView.setAlpha(0f);

            // 记录旋转前的屏幕方向
            int currentRotation = activity.getScreenRotation();
            
            // 恢复播放器到原始容器
            activity.restorePlayerToOriginal();

            // The host activity comes from the player's own context. If that context is not an
            // Activity or has no ViewGroup decor view, the player is made visible again, its
            // transition flag is cleared and the fullscreen activity finishes without an overlay.
            Context context = videoPlayerView.getContext();
            Activity hostActivity = context instanceof Activity ? (Activity)context : null;
            Window window = hostActivity == null ? null : hostActivity.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            ViewGroup decorViewGroup = decorView instanceof ViewGroup ? (ViewGroup)decorView : null;

            if (hostActivity == null || decorViewGroup == null) {
                videoPlayerView.setAlpha(1f);
                videoPlayerView.inTransition = false;
                activity.finishActivity();
                return;
            }

            // The player stays invisible and flagged as in transition while the overlay covers the
            // hand-back.
            videoPlayerView.inTransition = true;
            videoPlayerView.setAlpha(0f);

            // 在 DecorView 上先加暗色遮罩，再把截图叠在遮罩上面
            final View dimOverlay = new View(hostActivity);
            dimOverlay.setBackgroundColor(Color.BLACK);
            dimOverlay.setAlpha(0.38f);
            final RotatedImageView overlayImage = new RotatedImageView(hostActivity);
            overlayImage.setImageBitmap(snapshot);
            // The order of addView sets the z-order, so the snapshot draws above the black dim at
            // 0.38 alpha; both fill the decor view (MATCH_PARENT).
            decorViewGroup.addView(dimOverlay, new FrameLayout.LayoutParams(-1, -1));
            decorViewGroup.addView(overlayImage, new FrameLayout.LayoutParams(-1, -1));

            // These mutable holders are shared by reference among the runner, helper, frame task
            // and runnable below, so state written by one callback is visible to the others.
            Ref.BooleanRef transitionCompleted = new Ref.BooleanRef();
            Ref.BooleanRef orientationApplied =  new Ref.BooleanRef();
            Ref.BooleanRef previousOrientationReady = new Ref.BooleanRef();
            Ref.BooleanRef transitionStarted = new Ref.BooleanRef();

            Ref.ObjectRef everLandscape = new Ref.ObjectRef();
            final TransitionRunner TransitionRunner = new TransitionRunner(
                transitionCompleted,
                decorViewGroup,
                currentRotation,
                videoPlayerView,
                hostActivity,
                overlayImage
            );
            // The runner is invoked once now and is also handed to a layout-change listener
            // registered on the decor view.
            TransitionRunner.invoke();
            final LayoutChangeListener TransitionListener = new LayoutChangeListener(TransitionRunner, (byte)24);

            decorViewGroup.addOnLayoutChangeListener(TransitionListener);
            TransitionHelper transitionHelper = new TransitionHelper(
                orientationApplied,
                transitionStarted,
                everLandscape,
                videoPlayerView,
                overlayImage,
                decorViewGroup,
                dimOverlay
            );
            // The player's frame-rendered callback gets a task that shares the orientation flags
            // with the transition helper.
            videoPlayerView.setOnVideoFrameRenderedListener(new BackgroundTask(previousOrientationReady, orientationApplied, transitionHelper, (byte)6));

            TransitionRunnable transitionRunnable = new TransitionRunnable(
                decorViewGroup,
                videoPlayerView,
                TransitionListener,
                overlayImage,
                dimOverlay,
                transitionCompleted,
                currentRotation,
                hostActivity,
                orientationApplied,
                previousOrientationReady,
                transitionHelper,
                everLandscape,
                (byte)0
            );
            // The transition runnable starts at once when the decor view has window focus;
            // otherwise it is deferred to a window-focus listener that wraps it.
            if (decorViewGroup.hasWindowFocus()) {
                transitionRunnable.run();
            } else {
                OnceWindowFocusRunner onceWindowFocusRunner = new OnceWindowFocusRunner(decorViewGroup, transitionRunnable);
                decorViewGroup.getViewTreeObserver().addOnWindowFocusChangeListener(onceWindowFocusRunner);
            }
            // The fullscreen activity finishes right away in both cases; the overlay lives on the
            // host activity's decor view, not on this activity.
            activity.finishActivity();
        } else {
            if (bitmap != null) {
                bitmap.recycle();
                return;
            }

        }
    }
}
