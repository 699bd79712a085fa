/*
 * Carries different work depending on the type byte, which also decides what target and payload
 * hold. Type 0 refreshes a chat activity's list and shows one of two toasts depending on the flag.
 * Type 2 saves a QR card bitmap to the cache when the flag is true and to the gallery when it is
 * false, recycles the bitmap, and posts a type 1 UiTask to the UI thread with either the result or
 * a wrapped failure. Type 1 passes that outcome to shareImage. Any other type sets a badge view's
 * visibility while an AtomicBoolean is true.
 */
package app.chat.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import app.discussion.image.HdrBadgeView;
import app.headers.HeaderClickListener;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UiTask implements Runnable {
    public final boolean flag;
    public final Object payload;
    public final Object target;
    public final byte type;

    public UiTask(byte type, Object target, Object payload, boolean flag) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ChatActivity activity = (ChatActivity) this.target;
                List list = (List) this.payload;
                boolean z = this.flag;
                ExecutorService executor = ChatActivity.EXECUTOR;
                if (activity.isSessionValid() && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setContacts(list);
                    // The flag reports whether the deletion worked and picks which of the two
                    // fixed messages is shown.
                    Toast.makeText(activity, z ? "本地聊天记录已删除" : "删除失败，请检查网络后重试", 0).show();
                    return;
                }
                return;
            case 1:
                QrProfileCardActivity qrProfileCardActivity = (QrProfileCardActivity) this.target;
                Object obj = this.payload;
                boolean z2 = this.flag;
                int i = QrProfileCardActivity.DEFAULT_FLAG;
                // A kotlin.Result.Failure payload becomes a null Uri plus an error text built from
                // the flag. Any other payload is cast to Uri, and the error text is null.
                qrProfileCardActivity.shareImage((Uri) (obj instanceof kotlin.Result.Failure ? null : obj), z2, obj instanceof kotlin.Result.Failure ? (z2 ? "分享" : "保存").concat("失败，请重试") : null);
                return;
            case 2:
                QrProfileCardActivity qrProfileCardActivity2 = (QrProfileCardActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                boolean z3 = this.flag;
                int i2 = QrProfileCardActivity.DEFAULT_FLAG;
                Object saveBitmapToCache;
                // Any Throwable from the save is wrapped in a Result.Failure, so the UI step still
                // runs and can report the failure.
                try {
                    Object saveBitmapToCache2;
                    if (z3) {
                        saveBitmapToCache2 = qrProfileCardActivity2.saveBitmapToCache(bitmap);
                    } else {
                        saveBitmapToCache2 = qrProfileCardActivity2.saveBitmapToGallery(bitmap);
                    }
                    saveBitmapToCache = saveBitmapToCache2;
                } catch (Throwable th) {
                    saveBitmapToCache = new kotlin.Result.Failure(th);
                }
                // The bitmap is recycled after the save whether or not the save succeeded, so it
                // must not be used after this point.
                bitmap.recycle();
                // The outcome is handed to a type 1 UiTask through runOnUiThread.
                qrProfileCardActivity2.runOnUiThread(new UiTask((byte) 1, qrProfileCardActivity2, saveBitmapToCache, z3));
                return;
            default:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.target;
                HeaderClickListener headerClickListener = (HeaderClickListener) this.payload;
                boolean z4 = this.flag;
                // Nothing changes while the AtomicBoolean is false.
                if (atomicBoolean.get()) {
                    HdrBadgeView hdrBadgeView = (HdrBadgeView) headerClickListener.view;
                    // Skip stale updates from an older binding of the view
                    if (headerClickListener.generation == hdrBadgeView.generation) {
                        // 0 and 8 are View.VISIBLE and View.GONE.
                        hdrBadgeView.setVisibility(z4 ? 0 : 8);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
