/*
 * Process-wide static state for a video player and its surroundings: container, saved layout
 * params and orientation, a ratio view, offsets and sizes, flags, an index and a snapshot bitmap.
 * reset returns every field to its initial value, so stale references do not outlive one use.
 */
package app.video.fullscreen;

import app.live.player.VideoPlayerView;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;

/** 视频布局状态 */
public abstract class VideoLayoutState {
    public static boolean isLocked;
    public static Bitmap snapshot;
    public static int currentIndex;
    public static int viewWidth;
    public static int offsetX;
    public static int lastFlags;
    public static int viewHeight;
    public static VideoPlayerView player;
    public static ViewGroup container;
    public static final Rect tempRect;
    public static AspectRatioView ratioView;
    public static ViewGroup.LayoutParams savedLayoutParams;
    public static int cornerRadiusDp;
    public static boolean isFullscreen;
    /**
     * -1 means no orientation has been saved; reset puts it back to -1.
     */
    public static int savedOrientation = -1;
    static {
        tempRect = new Rect();
    }

    /**
     * 重置
     */
    public static void reset() {
        player = null;
        container = null;
        savedOrientation = -1;
        savedLayoutParams = null;
        ratioView = null;
        // tempRect is final, so it is emptied in place rather than replaced.
        tempRect.setEmpty();
        cornerRadiusDp = 0;
        isFullscreen = false;
        currentIndex = 0;
        lastFlags = 0;
        offsetX = 0;
        viewHeight = 0;
        viewWidth = 0;
        snapshot = null;
        isLocked = false;
    }
}
