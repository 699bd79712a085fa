/*
 * Wraps one of three deferred jobs in a Runnable. Each constructor fixes taskId at 0, 1 or 2, and
 * stores the job's inputs in five untyped slots plus the int number. Job 0 reports a failed
 * notification load to a callback as an ErrorRoute, but only while the view is still on the same
 * visit. Job 1 decodes an image from a content Uri on the calling thread and posts a
 * TopicListLoader with the bitmap to the activity's UI thread. Job 2 records a file's SHA-256 and
 * posts an upload-prepare request if the view model is still waiting for that exact upload.
 */
package app.notifications;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;

import app.appversions.AppSubmitViewModel;
import app.appversions.AssetRecord;
import app.appversions.UploadCallback;
import kotlin.collections.MapsKt;
import app.image.ThumbnailDecoderListener;
import app.imageviewer.pager.ImageLoadHolder;
import app.imageviewer.pager.ImagePagerAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import app.upload.SignedRequests;
import app.upload.ForumClient;
import app.upload.UploadResult;
import app.strings.Numbers;
import app.text.StringUtils;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.Map;

public final class MediaLoadRunnable implements Runnable {
   /**
    * Selects the branch in run: 0 for the notification error, 1 for the image decode, and any
    * other value for the upload-prepare path; the constructors only ever set 2 for that path.
    */
   public final byte taskId;
   /**
    * The slots are untyped; run casts each one back according to taskId, so a constructor's slot
    * assignments and the casts in its case must stay in step.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final int number;

   public MediaLoadRunnable(Function1 first, UploadResult second, NotificationsView third, String fourth, String fifth,
         int number) {
      this.taskId = 0;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.number = number;
   }

   @Override
   public void run() {
      switch (this.taskId) {
         case 0:
            Function1 callback = (Function1) this.first;
            UploadResult result = (UploadResult) this.second;
            // The error is delivered only when isSameVisit accepts the view, the two strings and
            // the number captured at construction; otherwise the stale result is dropped without
            // notice.
            if (NotificationsView.isSameVisit((NotificationsView) this.third, (String) this.fourth, (String) this.fifth, this.number)) {
               String error = result.error;
               // A null error becomes empty so the blank check below picks the fixed fallback
               // text; both null and "  " end up showing that fallback.
               if (error == null) {
                  error = "";
               }

               String message = StringUtils.isBlank(error) ? "通知加载失败" : error;
               callback.invoke(new ErrorRoute(message));
            }

            return;
         case 1:
            Context context = (Context) this.first;
            Uri uri = (Uri) this.second;
            FullScreenImageActivity activity = (FullScreenImageActivity) this.third;
            int position = this.number;
            ImageLoadHolder holder = (ImageLoadHolder) this.fourth;
            ImagePagerAdapter adapter = (ImagePagerAdapter) this.fifth;
            Bitmap bitmap = null;
            int sdkInt = Build.VERSION.SDK_INT;
            // Decoding is tried only on UPSIDE_DOWN_CAKE and later; on older releases bitmap stays
            // null and the UI task is still posted with it.
            if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
               try {
                  ContentResolver resolver = context.getContentResolver();
                  ImageDecoder.Source source = ImageDecoder.createSource(resolver, uri);
                  // ImageDecoder calls this listener once the header is read and before pixels are
                  // decoded, so ThumbnailDecoderListener can adjust the decode there.
                  ImageDecoder.OnHeaderDecodedListener listener = new ThumbnailDecoderListener(8192, 8000000L, true);
                  bitmap = ImageDecoder.decodeBitmap(source, listener);
               } catch (Exception ignored) {
                  // A failed decode leaves the bitmap null.
               } catch (OutOfMemoryError ignored) {
                  // A failed decode leaves the bitmap null.
               }
            }

            // An interrupted thread means the load was abandoned: the bitmap is recycled here
            // because nothing else will receive it, and no UI task is posted.
            if (Thread.currentThread().isInterrupted()) {
               if (bitmap != null) {
                  bitmap.recycle();
               }
            } else {
               // The bitmap, which may be null after a failed or skipped decode, goes to the UI
               // thread together with the position, holder and adapter.
               activity.runOnUiThread(new TopicListLoader(position, holder, activity, bitmap, adapter, uri));
            }

            return;
         default:
            AppSubmitViewModel viewModel = (AppSubmitViewModel) this.first;
            int requestSeq = this.number;
            String key = (String) this.fourth;
            AssetRecord record = (AssetRecord) this.second;
            String sha256 = (String) this.fifth;
            String extra = (String) this.third;
            // Continues only if the view model is active, is still uploading, still has the
            // captured requestSeq, and still maps key to this very record instance, so a
            // superseded or cancelled upload is ignored.
            if (viewModel.isActive() && viewModel.uploading && viewModel.requestSeq == requestSeq && viewModel.uploads.get(key) == record) {
               record.sha256 = sha256;
               String kind;
               // When Numbers.equalsIgnoreCase matches key against "poster", the literal "poster"
               // is sent; any other key is sent as it stands.
               if (Numbers.equalsIgnoreCase(key, "poster", false)) {
                  kind = "poster";
               } else {
                  kind = key;
               }

               // The parameters are the kind, the file length in bytes as a decimal string, the
               // hash just stored, and the file name.
               Map params = MapsKt.mapOf(new Pair[]{
                  new Pair("kind", kind),
                  new Pair("bytes", String.valueOf(record.file.length())),
                  new Pair("sha256", record.sha256),
                  new Pair("filename", record.file.getName())
               });
               // The returned call is kept in pendingCall. UploadCallback receives the same
               // requestSeq, key and record, so the response can be checked against the current
               // upload again.
               viewModel.pendingCall = ((SignedRequests) ForumClient.getInstance().shutdown)
                  .postAction("app_upload_prepare", params, viewModel.token, new UploadCallback(viewModel, requestSeq, key, record, extra, kind));
            }

      }
   }

   /**
    * Builds the upload-prepare job. Parameters are named after the slots they fill, so run reads
    * the hash from fifth and the extra string from third.
    */
   public MediaLoadRunnable(AppSubmitViewModel first, int number, String fourth, AssetRecord second, String fifth,
         String third) {
      this.taskId = 2;
      this.first = first;
      this.number = number;
      this.fourth = fourth;
      this.second = second;
      this.fifth = fifth;
      this.third = third;
   }

   /**
    * Builds the image-decode job; number carries the pager position that is handed on to the UI
    * task.
    */
   public MediaLoadRunnable(Context first, Uri second, FullScreenImageActivity third, int number, ImageLoadHolder fourth,
         ImagePagerAdapter fifth) {
      this.taskId = 1;
      this.first = first;
      this.second = second;
      this.third = third;
      this.number = number;
      this.fourth = fourth;
      this.fifth = fifth;
   }
}
