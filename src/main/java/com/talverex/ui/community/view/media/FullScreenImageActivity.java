/*
 * Shows a full-screen, swipeable pager of images, videos and live photos described by Intent
 * extras, and animates into and out of it. onCreate reads the URLs, start index, transition names,
 * load modes and source geometry, then builds a FrameLayout holding a ViewPager2 backed by
 * ImagePagerAdapter plus two overlay controls. Live and video playback starts in showLiveControls,
 * which uses an in-memory CacheFilePair, a MotionPhotoCache hit or a PageLoadTask on
 * previewExecutor, and ends in playLivePhoto, which lays a TextureView over the current page.
 * reloadCount is a generation counter that resetLiveState bumps, so work queued before a reset
 * carries an older value. exitWithTransition chooses a center-scale, shared-element or fade exit.
 */
package com.talverex.ui.community.view.media;

import actions.ActivityClickListener;
import actions.ActivityTask;
import actions.ActivityViewRunnable;
import app.surface.ButtonClickListener;
import actions.DrawableCallback;
import actions.StaticCallback;
import actions.ViewRunnable;

import anim.ExitAnimations;

import app.base.BaseActivity;

import app.adapter.BackPressHandler;
import callbacks.PageChangeCallback;
import callbacks.SheetItemClickListener;

import app.util.Checks;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.collections.ListUtils;

import app.ui3.InsetsHelper;
import app.ui3.OrientationUtils;
import app.ui3.ScreenSizes;
import app.ui3.EdgeToEdgeHelper;


import kotlin.jvm.functions.Function0;

import app.media2.HdrImageDetector;
import app.media2.ImageLoader;
import app.media2.CacheFilePair;
import app.media2.MotionPhotoCache;
import app.media2.ImageCategory;

import androidx.viewpager2.widget.ViewPager2;

import app.vote.PreferenceChangeListener;

import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

import app.session.SessionUtils;

import app.sheet.ActionSheetDialog;

import app.dispatch.MenuPopup;

import androidx.core.view.WindowInsetsControllerCompat;

import app.text.StringUtils;

import tweaks.PagerTweaks;

import app.theme.UiUtils;

import app.ui2.MathUtils;
import app.ui2.StreamUtils;

import video.VideoUrls;

import app.imageviewer.pager.MarginUpdateConsumer;
import app.imageviewer.pager.NoOpSharedElementCallback;
import app.imageviewer.pager.ImageReturnTransition;
import app.imageviewer.pager.ImagePagerAdapter;
import app.imageviewer.pager.PageLoadTask;
import app.imageviewer.pager.VideoSurfaceListener;
import app.imageviewer.pager.ImageLoadHolder;
import app.imageviewer.pager.SeekCompleteListener;
import app.imageviewer.pager.TransitionCallbackListener;
import app.imageviewer.pager.ImageActionCallable;
import app.imageviewer.pager.RootPostCallback;
import app.imageviewer.pager.ActivityActionRunnable;
import app.imageviewer.pager.SharedElementCallback;
import app.imageviewer.pager.ZoomImageView;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.talverex.sailboat.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片全屏查看与转场入口。
 * <p>
 * 调用方式：传入图片 URL、起始索引、共享元素 transitionName，以及圆角、加载模式等参数。
 */
public final class FullScreenImageActivity extends BaseActivity {

  /** 转场起点视图的弱引用，退出时用于判断共享元素返回动画是否可用。 */
  public static WeakReference lastTransitionView;

  /** 转场进入 / 退出共用的插值器。 */
  public static final PathInterpolator SHARED_INTERPOLATOR =
      new PathInterpolator(0.2f, 0f, 0.24f, 1f);

  /**
   * Set in onCreate from smallestScreenWidthDp; selects the edge-to-edge branch of
   * applyFullscreenFlags and becomes each page's keepStateOnResize in activatePage.
   */
  public boolean isLargeScreen;
  /**
   * Generation counter. resetLiveState increments it, and PageLoadTask and VideoSurfaceListener
   * receive the value current when they were created.
   */
  public int reloadCount;
  /**
   * Cleared by releaseVideo; while false, onPageSettled returns without touching the player even
   * if this page is already playing.
   */
  public boolean isVideoReady;
  public TextureView videoView;
  /**
   * Set once by activatePage and never cleared here; playLivePhoto and the cached paths in
   * showLiveControls start playback only after it is true.
   */
  public boolean isActive;
  /**
   * Valid only together with liveIndex: readers use it only when liveIndex equals the position
   * they are handling.
   */
  public CacheFilePair pendingLivePhoto;
  public int currentIndex;
  /**
   * Set once by exitWithTransition, which returns early on later calls; it also blocks playback
   * and HDR mode, and re-enabling input in activatePage.
   */
  public boolean isExiting;
  public boolean isVideoSeeking;
  public ImagePagerAdapter adapter;
  public AppCompatTextView liveSelectorButton;
  public FrameLayout rootLayout;
  public boolean allowStickerSave;
  public int cornerRadiusPx;
  /**
   * When true, onPageSettled starts the player directly instead of pausing and seeking to the
   * start.
   */
  public boolean pendingPlayOnSeek;
  public boolean postponeEnterTransition;
  /**
   * True when the wallpaper_original extra is set or any URL is a wallpaper path; it hides the
   * original-image label and forces the center-scale exit.
   */
  public boolean isOriginalOnly;
  public FrameLayout videoContainer;
  public boolean centerScaleWaiting;
  public ViewPager2 viewPager;
  public AppCompatImageButton soundButton;
  public boolean centerScaleTransition;
  public ActionSheetDialog loadingDialog;
  public MenuPopup unusedHolder;
  public TextView originalLoadingText;
  public MediaPlayer mediaPlayer;
  public PreferenceChangeListener prefsListener;
  public boolean isResumed;
  /**
   * Assigned only in exitWithTransition just before setupSharedElementTransitions, which installs
   * a return transition only when this is non-null.
   */
  public ColorDrawable blackBackground;
  /**
   * Clamped into the URL list's index range in onCreate; the shared-element exit is allowed only
   * while currentIndex still equals it.
   */
  public int startIndex;
  public List<String> imageUrls = EmptyList.INSTANCE;
  public List<String> transitionNames = EmptyList.INSTANCE;
  public List<ImageCategory> loadModes = EmptyList.INSTANCE;
  /**
   * Positions whose original image is being loaded; while a position is here its label is disabled
   * and dimmed.
   */
  public final LinkedHashSet<Integer> loadingOriginals = new LinkedHashSet<>();
  /**
   * Positions whose load mode is ImageCategory.ORIGINAL; updateOriginalButton hides the label for
   * them.
   */
  public final LinkedHashSet<Integer> originalIndices = new LinkedHashSet<>();
  /**
   * Position to byte size; only positive sizes are stored, so a missing key means the size is
   * unknown.
   */
  public final LinkedHashMap<Integer, Long> fileSizeCache = new LinkedHashMap<>();
  /**
   * Positions that already have a size task queued; Set.add returning false stops a second task
   * for the same position.
   */
  public final LinkedHashSet<Integer> pendingSizeRequests = new LinkedHashSet<>();
  public final ExecutorService imageExecutor = Executors.newFixedThreadPool(2);
  public final ExecutorService previewExecutor = Executors.newSingleThreadExecutor();
  public final ExecutorService sizeExecutor = Executors.newSingleThreadExecutor();
  /**
   * Positions excluded from live playback: isLivePhotoAutoplay returns false for them, whatever
   * the preference says.
   */
  public final LinkedHashSet<Integer> skippedIndices = new LinkedHashSet<>();
  /**
   * The page last settled by onPageSettled, or -1 after a reset; isLivePhotoAutoplay lets this
   * page play even when the autoplay preference is off.
   */
  public int lastPreparedIndex = -1;
  public int playingIndex = -1;
  public int liveIndex = -1;
  /**
   * loadingIndex and loadingReloadCount together record the position and generation of the last
   * queued PageLoadTask, so the same request is not queued twice.
   */
  public int loadingIndex = -1;
  public int loadingReloadCount = -1;
  public boolean autoPlay = true;
  /**
   * Four-bit corner flag set; onCreate masks the extra with 0xF, so 0x1F becomes 15 and 0x20
   * becomes 0.
   */
  public int cornerMask = 15;
  public float focusXRatio = 0.5f;
  public float focusYRatio = 0.5f;
  public float sourceWidthRatio = 1f;

  /**
   * Reads the whole file into memory with an initial buffer of at least 8192 bytes or the stream's
   * available() estimate. The stream is closed by try-with-resources; on IOException the trace is
   * printed and null is returned, so callers must handle null.
   */
  public static byte[] readBytes(File file) {
    try (FileInputStream stream = new FileInputStream(file)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, stream.available()));
      StreamUtils.copy(stream, out);
      return out.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Each call builds a new drawable, so the live label and the sound button do not share drawable
   * state: a 20dp-rounded, semi-transparent black shape under a faint white ripple.
   */
  public static RippleDrawable createRippleBackground() {
    GradientDrawable shape = new GradientDrawable();
    shape.setCornerRadius(UiUtils.dp(20));
    shape.setColor(0x99000000);
    return new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), shape, null);
  }

  /**
   * Combines the given bounds change with a ChangeTransform that reparents through the overlay, so
   * the moving view is drawn above other content during the 300ms animation. The listener forwards
   * transition start and end to onStart and onEnd.
   */
  public static TransitionSet createSharedElementTransition(
      Function0 onStart, Function0 onEnd, ChangeBounds bounds) {
    TransitionSet set = new TransitionSet().addTransition(bounds);
    ChangeTransform transform = new ChangeTransform();
    transform.setReparentWithOverlay(true);
    TransitionSet result = set.addTransition(transform);
    result.setDuration(300L);
    result.setInterpolator(SHARED_INTERPOLATOR);
    result.addListener(new TransitionCallbackListener(onStart, onEnd));
    return result;
  }

  /**
   * Builds one action-sheet row with a 48dp minimum height. The theme's selectableItemBackground
   * is applied only if the attribute resolves; clicks go to SheetItemClickListener with the
   * dialog, row index and action.
   */
  public static final TextView createSheetItem(
      FullScreenImageActivity activity,
      int textColor,
      ActionSheetDialog dialog,
      int itemIndex,
      String text,
      Function0 action) {
    TextView item = new TextView(activity);
    item.setText(text);
    item.setTextSize(16f);
    item.setTextColor(textColor);
    item.setGravity(Gravity.CENTER_VERTICAL);
    item.setMinHeight(UiUtils.dp(48));
    item.setFocusable(true);
    TypedValue value = new TypedValue();
    if (activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
      item.setBackgroundResource(value.resourceId);
    }
    item.setPadding(0, UiUtils.dp(10), 0, UiUtils.dp(10));
    item.setOnClickListener(new SheetItemClickListener(dialog, itemIndex, activity, action, (byte) 1));
    return item;
  }

  /**
   * Targets only the live label and sound button, so the window enter and return fades apply to
   * those overlays and not to the pager; mode is Fade.IN or Fade.OUT.
   */
  public static final Fade createFadeTransition(int mode, FullScreenImageActivity activity) {
    Fade fade = new Fade(mode);
    fade.setDuration(300L);
    fade.setInterpolator(SHARED_INTERPOLATOR);
    fade.addTarget(activity.liveSelectorButton);
    fade.addTarget(activity.soundButton);
    return fade;
  }

  public final void startPlayback(MediaPlayer player) {
    player.start();
    UiUtils.onPlaybackStarted(rootLayout);
  }

  /**
   * Shows, hides or relabels the original-image label for one page, and queues a size lookup when
   * the byte size is not yet known.
   */
  public final void updateOriginalButton(int position) {
    if (isOriginalOnly) {
      if (originalLoadingText != null) originalLoadingText.setVisibility(View.GONE);
      return;
    }
    if (originalLoadingText == null) return;
    String url = (String) ListUtils.getOrNull(imageUrls, position);
    // No label for a missing index, videos, live photos, URLs already at original quality, or
    // pages loaded in ORIGINAL mode.
    if (url == null
        || VideoUrls.isVideo(url)
        || MotionPhotoCache.isLiveUri(url)
        || ImageLoader.isOriginalSource(url)
        || originalIndices.contains(position)) {
      originalLoadingText.setVisibility(View.GONE);
      return;
    }

    boolean loading = loadingOriginals.contains(position);
    Long size = fileSizeCache.get(position);
    // Falls back to the loader's size cache under the normalized URL; a missing or non-positive
    // entry stays unknown, and a positive one is copied into fileSizeCache.
    if (size == null) {
      ImageLoader loader = ImageLoader.getInstance(this);
      String cacheKey = ImageLoader.normalizeUrl(url);
      Long cached = (Long) loader.gifSizeCache.get(cacheKey);
      long sz = cached == null ? -1L : cached;
      size = sz > 0L ? sz : null;
      if (size != null) {
        fileSizeCache.put(position, size.longValue());
      }
    }
    originalLoadingText.setVisibility(View.VISIBLE);

    final String text;
    // Four label variants from loading x size-known. Sizes are bytes over 1,048,576 to two
    // decimals, e.g. 3,145,728 bytes gives 3.00MB.
    if (loading && size != null) {
      text = "\u539f\u56fe\u52a0\u8f7d\u4e2d\u2026 "
          + String.format(Locale.US, "%.2fMB", size / 1_048_576.0);
    } else if (loading) {
      text = "\u539f\u56fe\u52a0\u8f7d\u4e2d\u2026";
    } else if (size != null) {
      text = "\u52a0\u8f7d\u539f\u56fe " + String.format(Locale.US, "%.2fMB", size / 1_048_576.0);
    } else {
      text = "\u52a0\u8f7d\u539f\u56fe";
    }

    originalLoadingText.setText(text);
    // Disabled and dimmed to 0.65 alpha while loading, so the load cannot be requested again until
    // the state changes.
    originalLoadingText.setEnabled(!loading);
    originalLoadingText.setAlpha(loading ? 0.65f : 1f);

    // Only one size task per position is queued, and it runs on imageExecutor under the normalized
    // URL.
    if (size == null && pendingSizeRequests.add(position)) {
      ImageLoader.getInstance(this);
      String cacheKey = ImageLoader.normalizeUrl(url);
      ActivityTask sizeTask =
          new ActivityTask(this, cacheKey, position, (byte) 2);
      imageExecutor.execute(sizeTask);
    }
  }

  /**
   * Single exit path, made idempotent by isExiting. It stops input and playback, drops the loading
   * dialog and returns the current index to the caller, then picks an exit animation.
   */
  public final void exitWithTransition() {
    if (isExiting) return;
    isExiting = true;
    viewPager.setUserInputEnabled(false);
    ActionSheetDialog dialog = loadingDialog;
    loadingDialog = null;
    originalLoadingText = null;
    if (dialog != null) {
      dialog.dismiss();
    }
    resetLiveState();

    // Lets each page view adapt to the exit instead of keeping its zoom state across the resize.
    for (ZoomImageView hostedInstance :
        ((HashMap<Integer, ZoomImageView>) adapter.pageHolders).values()) {
      hostedInstance.keepStateOnResize = false;
    }

    setResult(RESULT_OK, new Intent().putExtra("current_index", currentIndex));

    // Center-scale exit: on API 34 and later the animation is registered before finish(); on older
    // versions overridePendingTransition follows finish().
    if (centerScaleTransition || isOriginalOnly) {
      viewPager.setUserInputEnabled(false);
      if (Build.VERSION.SDK_INT >= 34) {
        ExitAnimations.overrideCenterScaleOut(this);
        finish();
      } else {
        finish();
        overridePendingTransition(0, R.anim.fullscreen_image_center_scale_out);
      }
      return;
    }

    // 只有当前页面仍是起始页、且转场起点视图仍然可用时，才走共享元素返回动画。
    View exitTargetView = adapter.getTransitionView(currentIndex);
    if (exitTargetView != null && currentIndex == startIndex) {
      String startTransitionName = (String) ListUtils.getOrNull(transitionNames, startIndex);
      if (startTransitionName != null) {
        View sourceDomPivot =
            lastTransitionView != null ? (View) lastTransitionView.get() : null;
        // The return animation needs the source view still attached, carrying the start page's
        // transition name, and laid out with non-zero width and height.
        if (sourceDomPivot != null
            && sourceDomPivot.isAttachedToWindow()
            && Checks.areEqual(sourceDomPivot.getTransitionName(), startTransitionName)
            && sourceDomPivot.getWidth() > 0
            && sourceDomPivot.getHeight() > 0) {
          exitTargetView.setTransitionName(transitionNames.get(currentIndex));

          // Cancels running and pending animations and resets the page to the state computed for
          // its current size, with animationFactor 0, so the return transition does not start from
          // a half-animated zoom.
          ZoomImageView exitedInstance = adapter.getPageView(currentIndex);
          if (exitedInstance != null) {
            if (exitedInstance.transitionAnimator != null) exitedInstance.transitionAnimator.cancel();
            exitedInstance.transitionAnimator = null;
            exitedInstance.pendingAnimation = null;
            if (exitedInstance.flingAnimator != null) exitedInstance.flingAnimator.cancel();
            exitedInstance.flingAnimator = null;
            exitedInstance.targetState =
                exitedInstance.computeStateForSize(exitedInstance.getWidth(), exitedInstance.getHeight());
            exitedInstance.animationFactor = 0f;
          }

          // 沿用窗口背景当前的 alpha，用一块黑底 ColorDrawable 接手退场淡出。
          Drawable decor = getWindow().getDecorView().getBackground();
          int carried = decor != null ? decor.getAlpha() : 255;
          ColorDrawable accepted = new ColorDrawable(Color.BLACK);
          accepted.setAlpha(carried);
          rootLayout.setBackground(accepted);
          blackBackground = accepted;
          getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          getWindow().setTransitionBackgroundFadeDuration(300L);

          // blackBackground is now set, so this call installs the shared-element return transition
          // as well as the enter one.
          setupSharedElementTransitions();
          supportFinishAfterTransition();
          return;
        }
      }
    }

    // 共享元素返回不可用：清空转场名并直接淡出关闭。
    viewPager.setUserInputEnabled(false);
    ZoomImageView shared = adapter.getPageView(currentIndex);
    // With no transition names left, the framework can match no shared element and no view can fly
    // back to a detached or mismatched source.
    for (View imageView : ((HashMap<Integer, View>) adapter.transitionViews).values()) {
      imageView.setTransitionName(null);
    }
    for (ZoomImageView pageView :
        ((HashMap<Integer, ZoomImageView>) adapter.pageHolders).values()) {
      pageView.setTransitionName(null);
    }
    // The target view and the page view may be the same object or null; filtering nulls and
    // passing through a set resets each distinct view once.
    List<View> activeView =
        (List<View>) ListUtils.toList(
            ListUtils.toMutableSet(ArraysKt.filterNotNull(new View[] {exitTargetView, shared})));
    for (View imageView : activeView) {
      imageView.setTransitionName(null);
      imageView.animate().cancel();
      imageView.setAlpha(1f);
    }
    lastTransitionView = null;

    // Clearing every window transition leaves only the fade-out animation below.
    setExitSharedElementCallback(new NoOpSharedElementCallback());
    getWindow().setSharedElementEnterTransition(null);
    getWindow().setSharedElementReturnTransition(null);
    getWindow().setSharedElementExitTransition(null);
    getWindow().setSharedElementReenterTransition(null);
    getWindow().setEnterTransition(null);
    getWindow().setReturnTransition(null);
    getWindow().setExitTransition(null);

    if (Build.VERSION.SDK_INT >= 34) {
      ExitAnimations.overrideFadeOut(this);
      finish();
    } else {
      finish();
      overridePendingTransition(0, R.anim.fullscreen_image_fade_out);
    }
  }

  /**
   * Draws behind transparent status and navigation bars. Large screens use the edge-to-edge helper
   * with light bar icons (light appearance off) after removing FLAG_LAYOUT_NO_LIMITS; other
   * screens set that flag. onWindowFocusChanged reapplies this on each focus gain.
   */
  public final void applyFullscreenFlags() {
    Window window = getWindow();
    window.setStatusBarColor(Color.TRANSPARENT);
    window.setNavigationBarColor(Color.TRANSPARENT);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    if (isLargeScreen) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      EdgeToEdgeHelper.applyEdgeToEdge(window);
      View decorView = window.getDecorView();
      WindowInsetsControllerCompat insetsController;
      View initialInsets = decorView;
      if (Build.VERSION.SDK_INT >= 35) {
        insetsController = new WindowInsetsControllerCompat(window, initialInsets);
      } else if (Build.VERSION.SDK_INT >= 30) {
        insetsController = new WindowInsetsControllerCompat(window, initialInsets);
      } else {
        insetsController = new WindowInsetsControllerCompat(window, initialInsets);
      }
      insetsController.setAppearanceLightStatusBars(false);
      insetsController.setAppearanceLightNavigationBars(false);
    } else {
      window.setFlags(
          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }

  /**
   * Stops live playback and hides its controls. Incrementing reloadCount means tasks and listeners
   * created earlier carry a generation that no longer equals reloadCount, and clearing
   * loadingIndex/loadingReloadCount lets the next showLiveControls queue a fresh load.
   */
  public final void resetLiveState() {
    lastPreparedIndex = -1;
    reloadCount++;
    loadingIndex = -1;
    loadingReloadCount = -1;
    releaseVideo();
    View motionSelector = liveSelectorButton;
    if (motionSelector != null) {
      motionSelector.setVisibility(View.GONE);
    }
    View motionSound = soundButton;
    if (motionSound != null) {
      motionSound.setVisibility(View.GONE);
    }
  }

  /**
   * For live or video URLs only. The live label appears for any live URI, even when autoplay will
   * not run. A live photo with autoplay off returns after that, and so does any skipped position,
   * video or not.
   */
  public final void showLiveControls(int position) {
    String url = (String) ListUtils.getOrNull(imageUrls, position);
    if (url == null || (!MotionPhotoCache.isLiveUri(url) && !VideoUrls.isVideo(url))) {
      return;
    }
    if (MotionPhotoCache.isLiveUri(url)) {
      liveSelectorButton.setText("\u5b9e\u51b5");
      liveSelectorButton.setVisibility(View.VISIBLE);
    }
    if (skippedIndices.contains(position)
        || (!isLivePhotoAutoplay(position) && !VideoUrls.isVideo(url))) {
      return;
    }
    // Video URLs are used as given; live photo URLs are normalized before they are used as cache
    // keys or load sources.
    String webpOrUrl = url;
    if (!VideoUrls.isVideo(url)) {
      ImageLoader.getInstance(this);
      webpOrUrl = ImageLoader.normalizeUrl(url);
    }
    CacheFilePair cachedPhoto =
        pendingLivePhoto != null && liveIndex == position ? pendingLivePhoto : null;
    // Lookup order: the in-memory pending pair, then MotionPhotoCache, then an async load. Cached
    // results play at once only after activatePage has set isActive.
    if (cachedPhoto != null) {
      liveSelectorButton.setVisibility(View.VISIBLE);
      if (isActive) {
        playLivePhoto(position, cachedPhoto);
      }
      return;
    }

    CacheFilePair resolved = MotionPhotoCache.getCachedEntry(webpOrUrl);
    if (resolved != null) {
      pendingLivePhoto = resolved;
      liveIndex = position;
      liveSelectorButton.setVisibility(View.VISIBLE);
      if (isActive) {
        playLivePhoto(position, resolved);
      }
      return;
    }

    int generation = reloadCount;
    // Duplicate guard: two calls for position 3 while reloadCount is 5 queue one task; after
    // resetLiveState makes it 6, a new task is allowed.
    if (loadingIndex == position && loadingReloadCount == generation) {
      return;
    }
    loadingIndex = position;
    loadingReloadCount = generation;
    PageLoadTask task =
        new PageLoadTask(
        this, webpOrUrl, position, generation);
    previewExecutor.execute(task);
  }

  /**
   * Runs for the settled page. It records lastPreparedIndex, then restarts a player already bound
   * to this page, or plays a pending pair, or starts the showLiveControls lookup.
   */
  public final void onPageSettled() {
    int position = currentIndex;
    lastPreparedIndex = position;
    if (playingIndex == position && mediaPlayer != null) {
      // A player that is still preparing or has no view is left alone; nothing restarts it from
      // here.
      if (!isVideoReady || videoView == null) {
        return;
      }
      videoView.animate().cancel();
      // The video is hidden while it seeks so the still image shows through until playback
      // resumes.
      videoView.setAlpha(0f);
      isVideoSeeking = true;
      MediaPlayer player = mediaPlayer;
      try {
        if (pendingPlayOnSeek) {
          pendingPlayOnSeek = false;
          startPlayback(player);
          return;
        }
        if (player.isPlaying()) {
          player.pause();
        }
        // 回到开头后再由 seek 完成回调继续播放。
        player.setOnSeekCompleteListener(new SeekCompleteListener(this));
        player.seekTo(0L, MediaPlayer.SEEK_CLOSEST_SYNC);
      } catch (Exception exception) {
        releaseVideo();
      }
      return;
    }

    CacheFilePair readablePhoto =
        pendingLivePhoto != null && liveIndex == position
            ? pendingLivePhoto
            : null;
    if (readablePhoto != null) {
      playLivePhoto(position, readablePhoto);
      return;
    }
    showLiveControls(position);
  }

  /**
   * Runs once, guarded by isActive. Paging stays locked if an exit has started; starts the current
   * page's animated drawable and any live or video playback.
   */
  public final void activatePage() {
    if (isActive) {
      return;
    }
    isActive = true;
    if (!isExiting) {
      viewPager.setUserInputEnabled(true);
    }

    for (ZoomImageView hostedInstance :
        ((HashMap<Integer, ZoomImageView>) adapter.pageHolders).values()) {
      hostedInstance.keepStateOnResize = isLargeScreen;
    }

    ZoomImageView activePage = adapter.getPageView(currentIndex);
    if (activePage != null) {
      activePage.startAnimatedDrawable();
    }
    showLiveControls(currentIndex);
  }

  /**
   * Scales and moves the video so it covers exactly where the current page's image is drawn. It
   * ignores stale TextureViews, unlaid-out views, and drawables without intrinsic size.
   */
  public final void applyVideoTransform(TextureView textureView) {
    if (textureView != videoView || textureView.getWidth() <= 0 || textureView.getHeight() <= 0)
      return;
    ZoomImageView imageView = adapter.getPageView(currentIndex);
    if (imageView == null) return;
    Drawable drawable = imageView.getDrawable();
    if (drawable == null
        || drawable.getIntrinsicWidth() <= 0
        || drawable.getIntrinsicHeight() <= 0) return;

    // 把视频画面对齐到当前图片在屏幕上的显示区域。
    RectF src = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    imageView.getImageMatrix().mapRect(src);
    int[] imageLoc = new int[2];
    int[] videoLoc = new int[2];
    imageView.getLocationOnScreen(imageLoc);
    textureView.getLocationOnScreen(videoLoc);
    src.offset(imageLoc[0] - videoLoc[0], imageLoc[1] - videoLoc[1]);

    Matrix matrix = new Matrix();
    // FILL maps the full TextureView onto that rectangle. If the image is drawn at
    // (0,200)-(1080,1640) and both views share a screen position, the video is scaled into that
    // 1080x1440 area.
    matrix.setRectToRect(
        new RectF(0, 0, textureView.getWidth(), textureView.getHeight()),
        src,
        Matrix.ScaleToFit.FILL);
    textureView.setTransform(matrix);
  }

  /**
   * Returns without action unless this page is current and active, the activity is not exiting or
   * destroyed, autoplay allows it, and no player is already bound to this page.
   */
  public final void playLivePhoto(int position, CacheFilePair livePhoto) {
    if (!isActive
        || currentIndex != position
        || isExiting
        || isDestroyed()
        || !isLivePhotoAutoplay(position)
        || (playingIndex == position && mediaPlayer != null)) {
      return;
    }
    ZoomImageView imageView =
        ((HashMap<Integer, ZoomImageView>) adapter.pageHolders).get(position);
    FrameLayout parent = null;
    if (imageView != null && imageView.getParent() instanceof FrameLayout) {
      parent = (FrameLayout) imageView.getParent();
    }
    // The page view is not yet inside a FrameLayout, so a retry task carrying the current
    // reloadCount is posted to the pager instead.
    if (parent == null) {
      viewPager.post(
                  new PageLoadTask(
                  this, position, reloadCount, livePhoto));
      return;
    }

    // Any previous player and TextureView are removed first, so one video overlay exists at a
    // time.
    releaseVideo();
    liveSelectorButton.setText("\u5b9e\u51b5");
    liveSelectorButton.setVisibility(View.VISIBLE);
    soundButton.setVisibility(View.VISIBLE);

    // 视频视图叠在当前页图片之上，先保持透明，就绪后再显示。
    videoView = new TextureView(this);
    videoView.setAlpha(0f);
    videoView.setOpaque(false);
    parent.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
    videoContainer = parent;

    videoView.post(
        new ActivityViewRunnable(
            this,
            videoView,
            (byte) 12));

    // The surface listener captures the generation of this start, so a resetLiveState before the
    // surface is ready leaves it with a value that no longer equals reloadCount.
    final int generation = reloadCount;
    final CacheFilePair photo = livePhoto;
    videoView.setSurfaceTextureListener(
        new VideoSurfaceListener(
            generation,
            this,
            position,
            photo,
            videoView));
  }

  /**
   * Clears all playback flags, then releases the player and detaches its view. Each field is
   * nulled before its object is torn down, so code running during release already sees no player
   * or view.
   */
  public final void releaseVideo() {
    playingIndex = -1;
    isVideoReady = false;
    pendingPlayOnSeek = false;
    isVideoSeeking = false;
    if (mediaPlayer != null) {
      MediaPlayer playerToRelease = mediaPlayer;
      mediaPlayer = null;
      try {
        playerToRelease.release();
      } catch (Exception exception) {
        // 释放失败时忽略。
      }
    }
    if (videoView != null) {
      TextureView videoViewToRelease = videoView;
      videoView = null;
      videoViewToRelease.animate().cancel();
      // Removing the surface listener stops surface callbacks on the discarded view from reaching
      // this activity.
      videoViewToRelease.setSurfaceTextureListener(null);
      if (videoContainer != null) {
        videoContainer.removeView(videoViewToRelease);
      }
    }
    videoContainer = null;
  }

  /**
   * The enter transition is installed on every call. The return transition needs blackBackground,
   * which only the shared-element exit sets, so the call from onCreate installs enter only.
   */
  public final void setupSharedElementTransitions() {
    getWindow()
        .setSharedElementEnterTransition(
            createSharedElementTransition(
                new ImageActionCallable(this, (byte) 0),
                new ImageActionCallable(this, (byte) 1),
                new ChangeBounds()));

    if (blackBackground != null) {
      ColorDrawable sharedBackground = blackBackground;
      getWindow()
          .setSharedElementReturnTransition(
              createSharedElementTransition(
                  new StaticCallback((byte) 9),
                  new DrawableCallback(sharedBackground, (byte) 7),
                  new ImageReturnTransition(
                      sharedBackground,
                      new RootPostCallback(
                          this))));
    }
  }

  /**
   * Example: with the live_photo_autoplay preference off, position 2 may still play once
   * onPageSettled has set lastPreparedIndex to 2, unless 2 is in skippedIndices.
   */
  public final boolean isLivePhotoAutoplay(int position) {
    return !skippedIndices.contains(position)
        && (SessionUtils.getPrefs().getBoolean("live_photo_autoplay", true)
            || lastPreparedIndex == position);
  }

  /**
   * From API 34, the window uses HDR color mode only when it is resumed and not exiting or
   * finishing, the hdr_display preference is on, and the current page is hardware-accelerated on
   * an HDR display with a bitmap the detector accepts.
   */
  public final void updateHdrColorMode() {
    if (Build.VERSION.SDK_INT < 34 || isDestroyed()) return;
    ZoomImageView imageView = adapter != null ? adapter.getPageView(currentIndex) : null;
    Drawable drawable = imageView != null ? imageView.getDrawable() : null;
    Bitmap hdrBitmap = null;
    // Drawables other than BitmapDrawable leave hdrBitmap null, and null is what the detector
    // receives.
    if (drawable instanceof BitmapDrawable) {
      hdrBitmap = ((BitmapDrawable) drawable).getBitmap();
    }
    Display display;
    int targetMode = (isResumed
            && !isExiting
            && !isFinishing()
            && SessionUtils.getPrefs().getBoolean("hdr_display", true)
            && imageView != null
            && imageView.isHardwareAccelerated()
            && (display = imageView.getDisplay()) != null
            && display.isHdr()
            && HdrImageDetector.hasHdrBitmap(hdrBitmap))
        ? ActivityInfo.COLOR_MODE_HDR
        : ActivityInfo.COLOR_MODE_DEFAULT;
    // The window mode is written only when it differs from the target, so repeated calls leave the
    // window unchanged.
    if (getWindow().getColorMode() != targetMode) {
      getWindow().setColorMode(targetMode);
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The follow-up action is queued on the root's message queue rather than run inside the
    // configuration callback.
    rootLayout.post(new ActivityActionRunnable(this, (byte) 5));
  }

  /**
   * Reads all extras, then builds the view tree only when at least one URL exists. An empty list
   * calls finish() and skips the second block, so no views, callbacks or listeners are created.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OrientationUtils.applyOrientationPolicy(this);
    isLargeScreen =
        ScreenSizes.isLargeScreenWidth(getResources().getConfiguration().smallestScreenWidthDp);

    centerScaleTransition = getIntent().getBooleanExtra("center_scale_transition", false);

    String primaryUrl = getIntent().getStringExtra("image_url");
    List<String> urls = getIntent().getStringArrayListExtra("image_urls");
    // A missing or empty image_urls list falls back to the single image_url extra, and an empty
    // image_url gives an empty list.
    if (urls == null || urls.isEmpty()) {
      urls =
          primaryUrl == null || primaryUrl.isEmpty()
              ? EmptyList.INSTANCE
              : CollectionsKt.listOf(primaryUrl);
    }
    imageUrls = urls;

    if (imageUrls.isEmpty()) {
      finish();
    } else {
      // A start_index of 7 with three URLs clamps to 2, and a negative value to 0.
      startIndex =
          MathUtils.clamp(
              getIntent().getIntExtra("start_index", 0), 0, CollectionsKt.getLastIndex(imageUrls));
      currentIndex = startIndex;

      List<String> namesList = getIntent().getStringArrayListExtra("transition_names");
      String singleTransitionName = getIntent().getStringExtra("transition_name");

      // 每个条目的转场名：优先用传入的列表，其次起始页的单独命名，最后用 fullscreen_image_ 前缀的默认名。
      IntRange indexRange = CollectionsKt.getIndices(imageUrls);
      ArrayList<String> resolvedNames =
          new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indexRange, 10));
      IntIterator it = indexRange.iterator();
      while (it.hasNext()) {
        int i = it.nextInt();
        String resolved = null;
        if (namesList != null) {
          resolved = (String) ListUtils.getOrNull(namesList, i);
        }
        // The single transition_name covers only the start page. With three URLs, start index 1
        // and no list, entry 1 gets that name and entries 0 and 2 get the default.
        if (resolved == null && i == startIndex && singleTransitionName != null) {
          resolved = singleTransitionName;
        }
        if (resolved == null) {
          resolved = StringUtils.withPrefix(i, "fullscreen_image_");
        }
        resolvedNames.add(resolved);
      }
      transitionNames = resolvedNames;

      List<String> modesList = getIntent().getStringArrayListExtra("load_modes");
      ArrayList<ImageCategory> resolvedModes =
          new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageUrls, 10));
      int modeIndex = 0;
      for (String url : imageUrls) {
        String modeName = null;
        if (modesList != null) {
          modeName = (String) ListUtils.getOrNull(modesList, modeIndex);
        }
        // Per-index modes come from load_modes, then the shared load_mode extra, then a category
        // derived from the URL.
        if (modeName == null) {
          modeName = getIntent().getStringExtra("load_mode");
        }
        ImageCategory mode;
        try {
          mode = modeName != null ? ImageCategory.valueOf(modeName) : ImageLoader.categoryForUrl(url);
        } catch (Throwable throwable) {
          mode = ImageLoader.categoryForUrl(url);
        }
        resolvedModes.add(mode);
        modeIndex++;
      }
      loadModes = resolvedModes;
      int i = 0;
      for (ImageCategory mode : resolvedModes) {
        int entryIndex = i++;
        if (mode == ImageCategory.ORIGINAL) {
          originalIndices.add(entryIndex);
        }
      }

      cornerRadiusPx = UiUtils.dp(getIntent().getIntExtra("corner_radius_dp", 0));
      // Only the low four bits survive, so every value falls in 0 to 15.
      cornerMask = getIntent().getIntExtra("corner_mask", 0xF) & 0xF;
      focusXRatio =
          MathUtils.clamp(getIntent().getFloatExtra("source_focus_x_ratio", 0.5f), 0f, 1f);
      focusYRatio =
          MathUtils.clamp(getIntent().getFloatExtra("source_focus_y_ratio", 0.5f), 0f, 1f);
      Float sourceWidth = getIntent().getFloatExtra("source_image_width_ratio", 1f);
      // NaN, infinite, zero or negative ratios are discarded and become 1f.
      if (!Float.isFinite(sourceWidth) || sourceWidth <= 0f) sourceWidth = null;
      sourceWidthRatio = sourceWidth != null ? sourceWidth : 1f;
      allowStickerSave = getIntent().getBooleanExtra("allow_sticker_save", false);
      boolean originalOnly;
      if (getIntent().getBooleanExtra("wallpaper_original", false)) {
        originalOnly = true;
      } else {
        originalOnly = false;
        for (String url : imageUrls) {
          if (ImageLoader.isWallpaperPath(url)) {
            originalOnly = true;
            break;
          }
        }
      }
      isOriginalOnly = originalOnly;
    }

    if (!imageUrls.isEmpty()) {
      // Only the shared-element path postpones the enter transition and installs the enter
      // shared-element transition; center-scale and original-only skip both.
      postponeEnterTransition = !isOriginalOnly && !centerScaleTransition;
      if (!centerScaleTransition && !isOriginalOnly) {
        supportPostponeEnterTransition();
        setupSharedElementTransitions();
      }

      rootLayout = new FrameLayout(this);
      rootLayout.setBackground(null);
      rootLayout.setTransitionGroup(false);
      rootLayout.setFitsSystemWindows(false);
      rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

      // 翻页容器承载所有图片页。
      ViewPager2 pager = new ViewPager2(this);
      PagerTweaks.disableSaveState(pager);
      pager.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
      // Orientation 0 is horizontal paging; an offscreen limit of 1 keeps the pages on each side
      // of the current one alive.
      pager.setOrientation(0);
      pager.setOffscreenPageLimit(1);
      viewPager = pager;
      adapter = new ImagePagerAdapter(this);

      // Shared-element callbacks are registered only when a shared-element transition can run.
      if (!centerScaleTransition && !isOriginalOnly) {
        SharedElementCallback sharedElementCallback = new SharedElementCallback(this);
        setEnterSharedElementCallback(sharedElementCallback);
        setExitSharedElementCallback(sharedElementCallback);
      }

      viewPager.setAdapter(adapter);
      rootLayout.addView(viewPager);

      AppCompatTextView motionSelector = new AppCompatTextView(this);
      motionSelector.setText("\u5b9e\u51b5");
      motionSelector.setTextSize(14f);
      motionSelector.setTextColor(Color.WHITE);
      motionSelector.setGravity(Gravity.CENTER);
      motionSelector.setBackground(createRippleBackground());
      motionSelector.setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.ic_live_photo, 0, 0, 0);
      motionSelector.setCompoundDrawablePadding(UiUtils.dp(5));
      motionSelector.setPadding(
          UiUtils.dp(12), UiUtils.dp(8), UiUtils.dp(12), UiUtils.dp(8));
      motionSelector.setElevation(UiUtils.dp(8));
      motionSelector.setVisibility(View.GONE);
      motionSelector.setOnClickListener(new ActivityClickListener(this, (byte) 6));
      liveSelectorButton = motionSelector;

      rootLayout.addView(
          motionSelector,
          new FrameLayout.LayoutParams(
              -2,
              UiUtils.dp(40),
              Gravity.TOP | Gravity.START));

      AppCompatImageButton sound = new AppCompatImageButton(this);

      sound.setImageResource(R.drawable.ic_live_sound_on);
      sound.setBackground(createRippleBackground());

      sound.setScaleType(ImageView.ScaleType.CENTER);
      sound.setContentDescription("\u5173\u95ed\u5b9e\u51b5\u56fe\u58f0\u97f3");
      sound.setElevation(UiUtils.dp(8));
      sound.setVisibility(View.GONE);
      sound.setOnClickListener(
          new ButtonClickListener(this, sound, (byte) 7));
      soundButton = sound;

      rootLayout.addView(
          sound,
          new FrameLayout.LayoutParams(
              UiUtils.dp(48),
              UiUtils.dp(48),
              Gravity.BOTTOM | Gravity.END));

      // 按窗口 insets 摆放实况标签与声音按钮。
      boolean wideLayout = OrientationUtils.isTablet(rootLayout.getContext());
      float density = rootLayout.getResources().getDisplayMetrics().density;
      int sideDp = wideLayout ? 22 : 16;
      InsetsHelper.setInsetsListener(
          rootLayout,
          new MarginUpdateConsumer(
              rootLayout,
              liveSelectorButton,
              soundButton,
              (int) (sideDp * density),
              (int) (22f * density),
              (int) (28f * density)));

      setContentView(rootLayout);

      // Window fades apply to the two overlay controls only, and only on the shared-element path.
      if (!centerScaleTransition && !isOriginalOnly) {
        getWindow().setEnterTransition(createFadeTransition(Fade.IN, this));
        getWindow().setReturnTransition(createFadeTransition(Fade.OUT, this));
        getWindow().setTransitionBackgroundFadeDuration(300L);
      }
      applyFullscreenFlags();
      // Center-scale and original-only modes set centerScaleWaiting and post a follow-up action
      // after 280ms.
      if (centerScaleTransition || isOriginalOnly) {
        centerScaleWaiting = true;
        rootLayout.postDelayed(new ActivityActionRunnable(this, (byte) 4), 280L);
      }

      // The jump to the start page happens before the page-change callback is registered, so that
      // callback does not receive this initial move.
      viewPager.setCurrentItem(startIndex, false);

      viewPager.registerOnPageChangeCallback(
          new PageChangeCallback(this, (byte) 2));

      getOnBackPressedDispatcher()
          .addCallback(
              this,
              new BackPressHandler(this, (byte) 1));

      {
        // Prefetches live or video data for the start page before activatePage runs. It follows
        // the same cache-then-queue rules and duplicate guard as showLiveControls, so the later
        // showLiveControls or onPageSettled can find the result.
        int Index = startIndex;
        String tapUrl = (String) ListUtils.getOrNull(imageUrls, Index);
        if (tapUrl != null && (MotionPhotoCache.isLiveUri(tapUrl) || VideoUrls.isVideo(tapUrl))
            && (isLivePhotoAutoplay(Index) || VideoUrls.isVideo(tapUrl))) {
          String webpOrUrl = tapUrl;
          if (!VideoUrls.isVideo(tapUrl)) {
            ImageLoader.getInstance(this);
            webpOrUrl = ImageLoader.normalizeUrl(tapUrl);
          }
          CacheFilePair precached = MotionPhotoCache.getCachedEntry(webpOrUrl);
          if (precached != null) {
            pendingLivePhoto = precached;
            liveIndex = Index;
          } else {
            int generation = reloadCount;
            if (loadingIndex != Index || loadingReloadCount != generation) {
              loadingIndex = Index;
              loadingReloadCount = generation;
              PageLoadTask task =
                      new PageLoadTask(
                      this, webpOrUrl, Index, generation);
              previewExecutor.execute(task);
            }
          }
        }
      }
    }
  }

  /**
   * Teardown order: cancel pending page image loads, stop listening to preferences, drop the
   * dialog, post work to the source image if exiting, stop playback, then stop the executors.
   */
  @Override
  public final void onDestroy() {
    ImagePagerAdapter pagerAdapter = adapter;
    if (pagerAdapter != null) {
      HashSet<ImageLoadHolder> requests = (HashSet<ImageLoadHolder>) pagerAdapter.extra;
      FullScreenImageActivity owner = (FullScreenImageActivity) pagerAdapter.host;
      // Each pending holder is reset and its ImageView's request cancelled, and the set is cleared
      // so nothing in it outlives the activity.
      for (ImageLoadHolder hostedInstance : requests) {
        hostedInstance.reset();
        ImageLoader.getInstance(owner).cancel(hostedInstance.imageView);
      }
      requests.clear();
    }
    isResumed = false;

    if (prefsListener != null) {
      SessionUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(prefsListener);
    }
    prefsListener = null;

    sizeExecutor.shutdownNow();
    ActionSheetDialog dialog = loadingDialog;
    loadingDialog = null;
    originalLoadingText = null;
    if (dialog != null) {
      dialog.dismiss();
    }

    if (isExiting) {
      View sourceView = lastTransitionView != null ? (View) lastTransitionView.get() : null;
      if (sourceView instanceof ImageView) {
        ImageView source = (ImageView) sourceView;
        source.post(
            new ViewRunnable(
                source,
                (byte) 12));
      }
    }

    resetLiveState();
    // shutdownNow discards queued tasks and interrupts running ones, so late loads for this
    // activity stop being processed here.
    previewExecutor.shutdownNow();
    imageExecutor.shutdownNow();
    super.onDestroy();
  }

  /**
   * isResumed is cleared before updateHdrColorMode, so that call returns the window to the default
   * color mode; resetLiveState then stops playback.
   */
  @Override
  public final void onPause() {
    isResumed = false;
    if (prefsListener != null) {
      SessionUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(prefsListener);
    }
    prefsListener = null;
    updateHdrColorMode();
    resetLiveState();
    super.onPause();
  }

  /**
   * A new preference listener is registered on each resume and unregistered in onPause and
   * onDestroy, so at most one is held at a time. The second posted action runs only after
   * activation and before any exit.
   */
  @Override
  public final void onResume() {
    super.onResume();
    isResumed = true;
    PreferenceChangeListener listener = new PreferenceChangeListener(
            new RootPostCallback(
            this), (byte) 5);
    SessionUtils.getPrefs().registerOnSharedPreferenceChangeListener(listener);
    prefsListener = listener;
    rootLayout.post(new ActivityActionRunnable(this, (byte) 2));
    if (rootLayout != null && isActive && !isExiting) {
      rootLayout.post(new ActivityActionRunnable(this, (byte) 3));
    }
  }

  @Override
  public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      applyFullscreenFlags();
    }
  }
}
