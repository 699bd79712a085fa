/*
 * Handles a tap on a chat image by opening it in a full-screen viewer when its local file exists.
 * When the file is missing, it clears the loading state and raises the retry counter instead. That
 * counter is shared with whatever observes these MutableState objects, so the tap serves as a
 * trigger to try again.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import app.chat2.MediaPreview;
import app.media.ImageViewerLauncher;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Opens the image full screen when its file exists; otherwise clears {@link #loading}
 * and bumps {@link #retryCount}.
 */
public final class ImageClickListener implements View.OnClickListener {

    public final MediaPreview holder;
    public final Context context;
    public final ImageView imageView;
    public final long messageId;
    public final MutableState loading;
    public final MutableState retryCount;

    public ImageClickListener(
            MediaPreview holder,
            Context context,
            ImageView imageView,
            long messageId,
            MutableState loading,
            MutableState retryCount) {
        this.holder = holder;
        this.context = context;
        this.imageView = imageView;
        this.messageId = messageId;
        this.loading = loading;
        this.retryCount = retryCount;
    }

    @Override
    public final void onClick(View v) {
        File file = holder.file;
        // isFile is false both for a missing path and for a directory, so either case takes the
        // retry branch.
        if (!file.isFile()) {
            loading.setValue(null);
            Object current = retryCount.getValue();
            // The retry count must hold a Number; for example, a stored value of 2 is written back
            // as 3.
            int num = ((Number) current).intValue();
            MutableState retry = this.retryCount;
            retry.setValue(Integer.valueOf(num + 1));
            return;
        }
        {
            PathInterpolator activity = FullScreenImageActivity.SHARED_INTERPOLATOR;
            String uriString = Uri.fromFile(file).toString();
            uriString.getClass();
            // The messageId is appended to the prefix; for example, message 42 gives
            // "chat-image-42", which goes to the viewer together with the image view.
            String obj = Intrinsics.stringPlus("chat-image-", messageId);
            Context context = this.context;
            ImageView imageView = this.imageView;
            // The viewer receives the file URI as a string, not a network URL.
            ImageViewerLauncher.openImageViewerWithUrl(context, uriString, imageView, obj, 14);
            return;
        }
    }
}
