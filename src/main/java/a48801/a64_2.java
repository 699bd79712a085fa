package a48801;

import android.view.ScrollCaptureSession;

/**
 * Scroll capture of a composable (obfuscated): a42688 captures the part of the content inside
 * bounds for session and returns the rectangle it really captured, or COROUTINE_SUSPENDED.
 */
public interface a64_2 {
    Object a42688(ScrollCaptureSession session, androidx.compose.ui.unit.IntRect bounds, a13149.a90_2 continuation);
}
