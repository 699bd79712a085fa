package app.community.detail;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The line over the video cover that says why the video does not play (VideoLoadCallback shows
 * "video unavailable" there once the player is released).
 */
public final class VideoMessageView extends TextView {

    public VideoMessageView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** Null or empty text hides the line; any other text shows it. */
    public final void showMessage(String message) {
        setText(message);
        setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }
}
