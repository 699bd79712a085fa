package app.camera.quirks;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the capture specs of a session's streams: the joined frame-rate range runs from the lowest
 * lower bound to the highest upper bound, and the capture mode is the first one resolved (-1 when
 * none is). With no spec added the range is the unspecified 0..0.
 */
public final class RangeBuilder {
    private final List<CaptureSpec> specs = new ArrayList<>();

    public void add(CaptureSpec spec) {
        if (spec != null) {
            specs.add(spec);
        }
    }

    public boolean hasValues() {
        return !specs.isEmpty();
    }

    public CaptureSpec build() {
        int captureMode = -1;
        Integer lower = null;
        Integer upper = null;
        for (CaptureSpec spec : specs) {
            if (captureMode == -1) {
                captureMode = spec.config.captureMode;
            }
            Range<Integer> range = spec.config.getRange();
            if (range == null) {
                continue;
            }
            if (lower == null || range.getLower() < lower) {
                lower = range.getLower();
            }
            if (upper == null || range.getUpper() > upper) {
                upper = range.getUpper();
            }
        }
        if (lower == null) {
            return new CaptureSpec(captureMode, new Range<>(0, 0));
        }
        return new CaptureSpec(captureMode, new Range<>(lower, upper));
    }
}
