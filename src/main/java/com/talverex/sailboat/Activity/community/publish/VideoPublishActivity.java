/*
 * Lets the user pick a device video and a cover for it, using two stacked pages inside one
 * FrameLayout: a grid of MediaStore videos filtered by bucket tabs, and a preview page with a
 * frame timeline and an image-cover button. The video query, timeline frame extraction and cover
 * loads all run on one single-thread executor, so they execute in submission order, and list
 * results are posted back with runOnUiThread. pendingCount is a request token shared by list and
 * cover loads: a list result is applied only while its token is still the latest, and going back
 * to the list bumps the token. The preview is entered through selectVideo or loadVideo. onDestroy
 * marks the page released and shuts the executor down.
 */
package com.talverex.sailboat.Activity.community.publish;

import app.base.BaseActivity;

import app.community.publish.CoverLoadTask;
import app.community.publish.CoverTimelineView;
import app.community.publish.DeferredTask;
import app.community.publish.PublishClickListener;
import app.community.publish.VideoDurationHolder;
import app.community.publish.VideoPublishCallback;

import app.session.AppSettings;

import app.callback2.TabBarView;

import app.image.TopicHolder;

import videoupload.VideoUploader;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 发布视频：从系统视频中选一个，选封面（时间轴截帧或自选图片），然后转到发帖页上传。
 * <p>
 * Extras: extra_user, extra_board_id, extra_board_name.
 */
public final class VideoPublishActivity extends BaseActivity {

    public static int NO_FLAG;
    public static int DEFAULT_FLAG;
    public static int INITIAL_STATE;

    /** Bucket key that stands for every video. */
    public static final String ALL_VIDEOS = "__all_videos__";

    /**
     * Bound to the main looper. Its pending callbacks are removed on leaving the preview and in
     * onDestroy, so nothing queued through it runs afterwards.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One core and one maximum thread with an unbounded LinkedBlockingQueue: tasks submitted here
     * run one at a time in submission order, and submitting never blocks. shutdownNow in onDestroy
     * interrupts the running task and drops the queued ones.
     */
    public final ThreadPoolExecutor uploadExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    /**
     * Request token. Each list query and each cover load takes incrementAndGet as its id, and
     * onVideosLoaded drops a result whose id is no longer the current value. resetLayout bumps it
     * to outdate loads still in flight.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * Set once, in onDestroy, and never cleared in this class.
     */
    public final AtomicBoolean released = new AtomicBoolean(false);

    // 视频列表
    /** The videos shown for the current bucket. */
    public final ArrayList itemList = new ArrayList();
    /** Every video found. */
    public final ArrayList pendingItems = new ArrayList();
    /** Bucket names, in the order first seen. */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * Key of the chosen bucket tab: either ALL_VIDEOS or one of the names in selectedItems. It
     * falls back to ALL_VIDEOS when a reload no longer contains that name.
     */
    public String cachePath = ALL_VIDEOS;
    public boolean active;

    // 入参
    public String videoPath;
    /**
     * Taken from extra_board_id, defaulting to 0 when the extra is absent.
     */
    public int selectedIndex;
    public String sourceTitle;

    // 当前视频与封面
    public Uri videoUri;
    public Uri coverUri;
    /**
     * durationMs, videoDuration and videoLength are always assigned the same value together, in
     * selectVideo and setVideoSource.
     */
    public long durationMs;
    public long videoDuration;
    public long videoLength;
    /**
     * Cover time in milliseconds; buildPlayerLayout converts it to microseconds for the frame
     * grab.
     */
    public long endTimeMs;
    /**
     * Gates buildPlayerLayout: cover loads are started only while the preview page is up.
     */
    public boolean isPreviewShown;

    // 视图
    public FrameLayout root;
    public LinearLayout listPage;
    public LinearLayout tabRow;
    public GridLayout videoGrid;
    public View progressIndicator;
    public TextView tipText;
    public LinearLayout previewPage;
    public ImageView previewImage;
    public CoverTimelineView coverTimeline;
    public TextView durationText;
    public TextView hintText;
    public ProgressBar uploadProgress;
    public Button coverButton;

    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Intent> pickImageLauncher;

    /**
     * Fills srcRect with the centre part of bitmap that has the aspect ratio of frame, as a
     * center-crop would show it.
     */
    public static void computeCropRect(Bitmap bitmap, RectF frame, Rect srcRect) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // An empty frame or bitmap falls back to the whole bitmap, so callers always get a usable
        // rect.
        if (frame.width() <= 0f || frame.height() <= 0f || width <= 0 || height <= 0) {
            srcRect.set(0, 0, width, height);
            return;
        }
        float frameRatio = frame.width() / frame.height();
        float bitmapRatio = width / (float) height;
        // A bitmap wider than the frame keeps its full height and trims the sides. A 1920x1080
        // bitmap in a square frame gives cropWidth 1080 and left 420, so the rect is
        // (420,0,1500,1080).
        if (bitmapRatio > frameRatio) {
            int cropWidth = Math.round(height * frameRatio);
            int left = (width - cropWidth) / 2;
            srcRect.set(left, 0, left + cropWidth, height);
        } else {
            // Otherwise the full width is kept and the top and bottom are trimmed. A 1080x1920
            // bitmap in a 2:1 frame gives cropHeight 540 and top 690, so the rect is
            // (0,690,1080,1230).
            int cropHeight = Math.round(width / frameRatio);
            int top = (height - cropHeight) / 2;
            srcRect.set(0, top, width, top + cropHeight);
        }
    }

    /** m:ss, or h:mm:ss from one hour on. Negative values count as 0. */
    public static String formatDuration(long ms) {
        // Negatives are clamped and the value is truncated to whole seconds. 3725000 ms gives 1 h,
        // 2 min, 5 s, printed "1:02:05"; 65000 ms prints "1:05". Locale.ROOT keeps ASCII digits
        // whatever the device locale.
        long seconds = Math.max(0L, ms) / 1000L;
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        long rest = seconds % 60L;
        return hours > 0L ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.ROOT, "%d:%02d", minutes, rest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Falls back to the stored username when the extra is missing or empty.
        videoPath = intent.getStringExtra("extra_user");
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = AppSettings.getUsername();
        }
        selectedIndex = intent.getIntExtra("extra_board_id", 0);
        sourceTitle = intent.getStringExtra("extra_board_name");

        // Activity result launchers must be registered before the activity reaches STARTED, so
        // both are set up here ahead of any launch. Each registration gets its own
        // VideoPublishCallback instance with a different byte argument.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new VideoPublishCallback(this, (byte) 0));
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new VideoPublishCallback(this, (byte) 1));

        // The views must exist before refreshItemList, which toggles progressIndicator and tipText
        // right away.
        buildViews();
        active = true;
        // Without permission, the query waits for the permission result instead of running now.
        if (hasVideoPermission()) {
            refreshItemList(true);
        } else {
            requestPermissions();
        }
    }

    @Override
    public void onDestroy() {
        active = false;
        released.set(true);
        // Handler callbacks are removed and the worker is interrupted, with queued tasks dropped.
        // A list result already posted through runOnUiThread is still discarded by the isDestroyed
        // check in onVideosLoaded.
        mainHandler.removeCallbacksAndMessages(null);
        uploadExecutor.shutdownNow();
        super.onDestroy();
    }

    public void buildViews() {
        // Builds both pages in code. In the layout params, -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT, and a 0 size with weight 1 takes the leftover space.
        int pad = dp(12);
        root = new FrameLayout(this);

        listPage = new LinearLayout(this);
        listPage.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        Button close = new Button(this);
        close.setText("取消");
        close.setOnClickListener(new PublishClickListener(this, (byte) 2));
        TextView title = new TextView(this);
        title.setText("选择视频");
        title.setGravity(Gravity.CENTER);
        bar.addView(close);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1f));
        listPage.addView(bar);

        HorizontalScrollView tabs = new HorizontalScrollView(this);
        tabRow = new LinearLayout(this);
        tabs.addView(tabRow);
        listPage.addView(tabs);

        progressIndicator = new ProgressBar(this);
        listPage.addView(progressIndicator, new LinearLayout.LayoutParams(-2, -2));
        tipText = new TextView(this);
        tipText.setGravity(Gravity.CENTER);
        tipText.setPadding(pad, pad, pad, pad);
        tipText.setVisibility(View.GONE);
        listPage.addView(tipText, new LinearLayout.LayoutParams(-1, -2));

        ScrollView scroll = new ScrollView(this);
        videoGrid = new GridLayout(this);
        // Three columns; populateFilterList sizes each cell to a third of the screen width to
        // match.
        videoGrid.setColumnCount(3);
        scroll.addView(videoGrid);
        listPage.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(listPage, new FrameLayout.LayoutParams(-1, -1));

        previewPage = new LinearLayout(this);
        previewPage.setOrientation(LinearLayout.VERTICAL);
        previewPage.setPadding(pad, pad, pad, pad);
        LinearLayout previewBar = new LinearLayout(this);
        previewBar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new PublishClickListener(this, (byte) 4));
        // hintText holds a Button in a TextView field. It carries the "下一步" action, and
        // setControlsVisible enables or disables it.
        hintText = new Button(this);
        hintText.setText("下一步");
        hintText.setOnClickListener(new PublishClickListener(this, (byte) 6));
        previewBar.addView(back);
        previewBar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        previewBar.addView(hintText);
        previewPage.addView(previewBar);
        previewImage = new ImageView(this);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewPage.addView(previewImage, new LinearLayout.LayoutParams(-1, 0, 1f));
        uploadProgress = new ProgressBar(this);
        uploadProgress.setVisibility(View.GONE);
        previewPage.addView(uploadProgress, new LinearLayout.LayoutParams(-2, -2));
        durationText = new TextView(this);
        previewPage.addView(durationText);
        coverTimeline = new CoverTimelineView(this);
        previewPage.addView(coverTimeline, new LinearLayout.LayoutParams(-1, dp(56)));
        coverButton = new Button(this);
        coverButton.setText("从相册选择封面");
        coverButton.setOnClickListener(new PublishClickListener(this, (byte) 5));
        previewPage.addView(coverButton);
        // The preview starts hidden; selectVideo and loadVideo swap the visibility of the two
        // pages.
        previewPage.setVisibility(View.GONE);
        root.addView(previewPage, new FrameLayout.LayoutParams(-1, -1));

        setContentView(root);
    }

    public int dp(int value) {
        // Converts dp to pixels with rounding: at density 2.75, dp(12) gives 33.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public String[] videoPermissions() {
        // API 34 adds the partial-access permission, so a user who granted access to selected
        // videos only still passes hasVideoPermission.
        if (Build.VERSION.SDK_INT >= 34) {
            return new String[] {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[] {Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public boolean hasVideoPermission() {
        // Any single granted permission is enough; on API 34, either full or user-selected access
        // returns true.
        for (String permission : videoPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public void requestPermissions() {
        permissionLauncher.launch(videoPermissions());
    }

    /**
     * Queries the system videos off the UI thread. showProgress shows the spinner while it runs.
     */
    public void refreshItemList(boolean showProgress) {
        // With showProgress false the refresh is silent, and the current spinner and tip stay as
        // they are.
        if (showProgress) {
            progressIndicator.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
        }
        // The token is taken on the UI thread before queuing, so a later refresh or cover load
        // makes this result stale.
        int request = pendingCount.incrementAndGet();
        uploadExecutor.execute(() -> {
            ArrayList<VideoItem> videos = new ArrayList<>();
            String error = null;
            // A failed query leaves videos empty and passes the exception message on. A null
            // message ends up shown as the empty-list tip rather than as an error.
            try {
                videos = queryVideos();
            } catch (Exception e) {
                error = e.getMessage();
            }
            // Copies go into effectively final locals, because the lambda cannot capture the
            // reassigned videos and error.
            ArrayList<VideoItem> found = videos;
            String detail = error;
            runOnUiThread(() -> onVideosLoaded(request, found, detail));
        });
    }

    public ArrayList<VideoItem> queryVideos() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        // Column order matters: the loop reads the columns by index 0 to 3 in this order.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DISPLAY_NAME};
        // Newest first by DATE_ADDED. try-with-resources closes the cursor, and a null cursor
        // yields an empty list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Builds a content URI from _ID rather than using a file path.
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                videos.add(new VideoItem(uri, cursor.getLong(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return videos;
    }

    public void onVideosLoaded(int request, ArrayList<VideoItem> videos, String detail) {
        // Drops stale results, whose token was overtaken by a later refresh, a cover load or
        // resetLayout. Results that arrive while the activity is finishing are dropped too.
        if (isFinishing() || isDestroyed() || request != pendingCount.get()) {
            return;
        }
        pendingItems.clear();
        pendingItems.addAll(videos);
        selectedItems.clear();
        for (VideoItem video : videos) {
            // Videos with no bucket name are grouped under an empty-string tab. Duplicates are
            // skipped so each name appears once, in first-seen order; with the newest-first query,
            // the bucket of the newest video comes first.
            String bucket = video.bucket != null ? video.bucket : "";
            if (!selectedItems.contains(bucket)) {
                selectedItems.add(bucket);
            }
        }
        // The chosen bucket is kept only while it still exists.
        if (!selectedItems.contains(cachePath)) {
            cachePath = ALL_VIDEOS;
        }
        // populateTabs runs with refilter false because populateFilterList is called right after.
        // tipText visibility then depends on the filtered itemList, not on all videos.
        populateTabs(false);
        populateFilterList();
        progressIndicator.setVisibility(View.GONE);
        tipText.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
        // Only a failed query gets the tap-to-retry listener. The plain empty tip clears the
        // listener so an old retry handler does not linger.
        if (!TextUtils.isEmpty(detail)) {
            tipText.setText("读取系统视频失败\n" + detail + "\n\n点击重试");
            tipText.setOnClickListener(new PublishClickListener(this, (byte) 0));
        } else {
            tipText.setText("没有找到可用的视频");
            tipText.setOnClickListener(null);
        }
    }

    /** One tab for all videos, then one per bucket. */
    public void populateTabs(boolean refilter) {
        // Tabs are rebuilt from scratch each time so that every tab's selected state follows
        // cachePath.
        tabRow.removeAllViews();
        addTab("全部", ALL_VIDEOS);
        for (Object bucket : selectedItems) {
            addTab((String) bucket, (String) bucket);
        }
        if (refilter) {
            populateFilterList();
        }
    }

    public void addTab(String label, String key) {
        TextView tab = new TextView(this);
        tab.setText(label);
        tab.setPadding(dp(12), dp(8), dp(12), dp(8));
        // The selected tab is drawn opaque and the others at 60% alpha.
        tab.setSelected(key.equals(cachePath));
        tab.setAlpha(key.equals(cachePath) ? 1f : 0.6f);
        // A tap stores the key, then rebuilds the tabs with refilter true so the grid follows.
        tab.setOnClickListener(v -> {
            cachePath = key;
            populateTabs(true);
        });
        tabRow.addView(tab);
    }

    /** Shows the videos of the chosen bucket. */
    public void populateFilterList() {
        itemList.clear();
        for (Object item : pendingItems) {
            VideoItem video = (VideoItem) item;
            // ALL_VIDEOS matches every item; otherwise the item's bucket must equal cachePath
            // exactly.
            if (ALL_VIDEOS.equals(cachePath) || TextUtils.equals(cachePath, video.bucket)) {
                itemList.add(video);
            }
        }
        videoGrid.removeAllViews();
        // Cells are squares a third of the screen width wide: on a 1080 px wide screen each is 360
        // px.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (Object item : itemList) {
            VideoItem video = (VideoItem) item;
            FrameLayout cell = new FrameLayout(this);
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(thumb, new FrameLayout.LayoutParams(-1, -1));
            TextView length = new TextView(this);
            length.setText(formatDuration(video.durationMs));
            cell.addView(length, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
            cell.setOnClickListener(v -> selectVideo(video));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            videoGrid.addView(cell, params);
        }
    }

    public void selectVideo(VideoItem video) {
        // A fresh pick resets the cover to the first frame (endTimeMs 0) and clears any picked
        // image cover.
        videoUri = video.uri;
        durationMs = video.durationMs;
        videoDuration = durationMs;
        videoLength = durationMs;
        endTimeMs = 0L;
        coverUri = null;
        isPreviewShown = true;
        listPage.setVisibility(View.GONE);
        previewPage.setVisibility(View.VISIBLE);
        // setControlsVisible(true) hides uploadProgress, so it must come before buildPlayerLayout,
        // which shows it again for the load.
        setControlsVisible(true);
        // The timeline gets a new listener holding this video's duration, and its frames are
        // cleared and redrawn empty before new ones arrive.
        coverTimeline.listener = new VideoDurationHolder(this, durationMs);
        coverTimeline.frames.clear();
        coverTimeline.invalidate();
        // The timeline strip frames are extracted in the background.
        uploadExecutor.execute(new DeferredTask(this, videoUri, durationMs, coverTimeline, (byte) 0));
        // The single worker takes tasks in order, so the DeferredTask just queued runs before the
        // cover load that buildPlayerLayout submits.
        updateDurationText();
        buildPlayerLayout(true);
    }

    /** Back from the preview to the video list. */
    public void resetLayout() {
        isPreviewShown = false;
        // Bumping the token outdates list and cover loads still in flight, and removing handler
        // callbacks drops anything posted to the main thread.
        pendingCount.incrementAndGet();
        mainHandler.removeCallbacksAndMessages(null);
        videoUri = null;
        coverUri = null;
        // Clearing the image drops the preview bitmap while the list is shown.
        previewImage.setImageDrawable(null);
        previewPage.setVisibility(View.GONE);
        listPage.setVisibility(View.VISIBLE);
    }

    public void updateDurationText() {
        if (durationText == null) {
            return;
        }
        // For example, endTimeMs 5000 and durationMs 65000 show "封面时间：0:05 / 1:05"; a picked image
        // replaces the time text.
        durationText.setText(coverUri != null ? "封面：自选图片"
                : "封面时间：" + formatDuration(endTimeMs) + " / " + formatDuration(durationMs));
    }

    /**
     * Loads the cover preview: the picked image, or the frame at endTimeMs. commit is true once
     * the choice is final.
     */
    public void buildPlayerLayout(boolean commit) {
        // There is nothing to load without a video, or once the user is back on the list.
        if (videoUri == null || !isPreviewShown) {
            return;
        }
        uploadProgress.setVisibility(View.VISIBLE);
        // Each call takes a new token, so a newer cover request outdates an older one still
        // queued. endTimeMs is passed in microseconds: 5000 ms becomes 5,000,000.
        int request = pendingCount.incrementAndGet();
        uploadExecutor.execute(new CoverLoadTask(this, videoUri, endTimeMs * 1000L, coverUri, commit, request));
    }

    /** Commits the chosen cover; the cover task then hands the video to TopicPublish. */
    public void publish() {
        buildPlayerLayout(true);
    }

    /** The accessors' form of refreshItemList. */
    public void refreshItems(boolean showProgress) {
        refreshItemList(showProgress);
    }

    public void setVideoSource(Uri uri, long duration, long endTime, Uri cover) {
        // Sets the video and cover state without touching page visibility; only the duration label
        // is refreshed.
        videoUri = uri;
        durationMs = duration;
        videoDuration = duration;
        videoLength = duration;
        endTimeMs = endTime;
        coverUri = cover;
        updateDurationText();
    }

    public void setControlsVisible(boolean visible) {
        // One switch for both states: enabling the controls hides uploadProgress and disabling
        // them shows it, so the spinner doubles as the busy indicator.
        hintText.setEnabled(visible);
        coverButton.setEnabled(visible);
        coverTimeline.setEnabled(visible);
        uploadProgress.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The picked image when coverUri is set, else the frame at timeUs (microseconds). exact picks
     * the closest frame instead of the closest sync frame.
     */
    public Bitmap extractFrame(Uri uri, long timeUs, Uri coverUri, boolean exact) {
        // An image cover takes priority: uri, timeUs and exact are then ignored and the image is
        // decoded at full size.
        if (coverUri != null) {
            try (InputStream in = getContentResolver().openInputStream(coverUri)) {
                return in != null ? BitmapFactory.decodeStream(in) : null;
            } catch (Exception | OutOfMemoryError e) {
                return null;
            }
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, uri);
            // Negative times are clamped to 0. OPTION_CLOSEST decodes up to the exact frame, while
            // OPTION_CLOSEST_SYNC returns the nearest key frame, which is quicker.
            return retriever.getFrameAtTime(Math.max(0L, timeUs),
                    exact ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        } finally {
            // Release failures are swallowed so that an exception thrown in finally cannot replace
            // the returned frame or null.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * One system video.
     */
    public static final class VideoItem {
        public final Uri uri;
        public final long durationMs;
        /**
         * Bucket display name from MediaStore; it may be null, and the tab list maps null to an
         * empty string.
         */
        public final String bucket;
        public final String name;

        public VideoItem(Uri uri, long durationMs, String bucket, String name) {
            this.uri = uri;
            this.durationMs = durationMs;
            this.bucket = bucket;
            this.name = name;
        }
    }
    // ==================================================
    //        其他类按以下名称读取本页的字段与方法
    // ==================================================

    /** The extraction runs on the upload thread. */
    public final ExecutorService workerExecutor = uploadExecutor;
    public final ArrayList selectedVideos = new ArrayList();
    /**
     * In this class, isLoaded is only ever set, to false, by loadVideo.
     */
    public boolean isLoaded;
    public boolean extracting;
    public int cardRadius;
    public int themeColor;
    public int videoWidth;
    public TextView confirmButton;
    public TextView headerText;
    public TopicHolder imageLoader;
    public ActivityResultLauncher pickVideoLauncher;
    public TabBarView tabLayout;
    public VideoUploader uploader;
    public RecyclerView videoRecycler;
    /** Read by PhotographyAccessors under this name; the screen sets none. */
    public app.ui.settings.CacheGeneration cardView;

    /** Shows the preview of a video read from uri, its cover at coverTime ms (or the image cover). */
    public void loadVideo(Uri uri, long duration, long coverTime, Uri cover) {
        // Unlike selectVideo, this keeps the given cover time and image cover, does not commit
        // (commit is false), and neither resets the timeline nor queues its frame strip.
        isLoaded = false;
        setVideoSource(uri, duration, coverTime, cover);
        isPreviewShown = true;
        listPage.setVisibility(View.GONE);
        previewPage.setVisibility(View.VISIBLE);
        // The controls are enabled before buildPlayerLayout, so the spinner it shows stays visible
        // during the load.
        setControlsVisible(true);
        buildPlayerLayout(false);
    }
}
