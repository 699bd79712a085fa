package app.camera.quirks;

import android.util.Range;

/**
 * The capture spec of a camera stream: its capture mode (-1 when none is resolved) and its
 * frame-rate range. RangeBuilder joins the specs of a session's streams into one.
 */
public final class CaptureSpec {
    public final Config config;

    public CaptureSpec(int captureMode, Range<Integer> range) {
        this.config = new Config(captureMode, range);
    }

    public static final class Config {
        public final int captureMode;
        private final Range<Integer> range;

        Config(int captureMode, Range<Integer> range) {
            this.captureMode = captureMode;
            this.range = range;
        }

        public Range<Integer> getRange() {
            return range;
        }
    }
}
