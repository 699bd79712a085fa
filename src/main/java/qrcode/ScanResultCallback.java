/*
 * Links the QR scanner activity's camera, gallery and permission paths. analyze sends a camera
 * frame to the ML Kit scanner only while the activity is resumed, has no result and is not
 * decoding. The resulting task gets a completion listener holding the frame and a success
 * listener, a mode-2 instance run on the main thread, which passes the first non-empty raw value
 * to handleResult. A picked gallery image sets decoding and is processed through executorService,
 * so camera frames and detections are ignored meanwhile. The permission result either starts the
 * camera scan or shows a toast.
 */
package qrcode;

import androidx.camera.core.ImageProxy;
import com.google.android.gms.tasks.OnSuccessListener;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;

import app.core.SwitchExecutor;

import app.dispatch.DispatchRunnable;

import androidx.lifecycle.Lifecycle;

import androidx.core.content.ContextCompat;

import app.profile.CallbackDispatcher;

import androidx.camera.core.ImageAnalysis;

import app.ui2.DialogUtil;

import androidx.activity.result.ActivityResultCallback;


import java.util.Iterator;
import java.util.List;

/**
 * One class serves several callbacks. onActivityResult takes the picked images in mode 0 and the camera
 * permission result otherwise. analyze analyses camera frames, and onSuccess handles the detected
 * codes.
 */
public final class ScanResultCallback implements ActivityResultCallback, ImageAnalysis.Analyzer, OnSuccessListener {
   public final byte mode;
   public final QrScannerActivity activity;

   public ScanResultCallback(QrScannerActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public void onActivityResult(Object result) {
      switch(this.mode) {
      case 0: {
         List uris = (List)result;
         int flag = QrScannerActivity.DEFAULT_FLAG;
         // No image was chosen, so decoding is cleared and camera analysis can proceed again.
         if (uris.isEmpty()) {
            this.activity.decoding = false;
         } else {
            Uri uri = (Uri)uris.get(0);
            // decoding is set before the work starts so analyze and onSuccess drop camera frames
            // and detections while the picked image is handled.
            this.activity.decoding = true;
            this.activity.actionButton.setEnabled(false);
            this.activity.loadingDialog = DialogUtil.showLoadingDialog(this.activity, this.activity.loadingDialog);
            // The chosen Uri is handed to executorService in a DispatchRunnable instead of being
            // decoded inside this callback.
            this.activity.executorService.execute(new DispatchRunnable(this.activity, uri, (byte)26));
         }

         return;
      }
      default: {
         Boolean granted = (Boolean)result;
         int flag = QrScannerActivity.DEFAULT_FLAG;
         if (granted) {
            this.activity.startScan();
         } else {
            Toast.makeText(this.activity, "未开启相机权限，仍可从相册选择二维码", 0).show();
         }

         return;
      }
      }
   }

   @Override
   public void analyze(ImageProxy frame) {
      ImageProxy image = frame;
      int flag = QrScannerActivity.DEFAULT_FLAG;
      QrScannerActivity activity = this.activity;
      // A frame is sent only when every condition holds: a scanner exists, no result has been
      // taken, no image decode is running, the activity is alive and at least RESUMED, and the
      // frame has a media image.
      if (activity.scanner != null && !activity.finished.get() && !activity.decoding && !activity.isFinishing() && !activity.isDestroyed() && activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && image.getImage() != null) {
         try {
            (activity.pendingTask = activity.scanner.process(InputImage.fromMediaImage(image.getImage(), frame.getImageInfo().getRotationDegrees())))
                  .addOnCompleteListener(new SwitchExecutor((byte)1), new CallbackDispatcher(frame, (byte)15));
            // Success is delivered through the main executor, so onSuccess and handleResult run on
            // the main thread.
            activity.pendingTask.addOnSuccessListener(ContextCompat.getMainExecutor(activity), new ScanResultCallback(activity, (byte)2));
            return;
         } catch (RuntimeException e) {
            // If process throws, no listener was attached, so the frame is closed here.
            frame.close();
            return;
         }
      }

      // A skipped frame must still be closed, since ImageAnalysis delivers no further frames until
      // the current one is released.
      frame.close();
   }

   @Override
   public void onSuccess(Object result) {
      List codes = (List)result;
      int flag = QrScannerActivity.DEFAULT_FLAG;
      // The same state is checked again because it can change while ML Kit processes the frame.
      if (!this.activity.isFinishing() && !this.activity.isDestroyed() && !this.activity.finished.get() && !this.activity.decoding && this.activity.scanner != null && this.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
         Iterator iterator = codes.iterator();

         // Use the first code that carries a non-empty value
         String value;
         do {
            if (!iterator.hasNext()) {
               // When no detected code has a non-empty value, nothing happens and later frames
               // keep being analysed.
               return;
            }

            value = ((Barcode)iterator.next()).getRawValue();
         } while(TextUtils.isEmpty(value));

         // Only the first such value is used; any later codes from the same frame are ignored.
         this.activity.handleResult(value);
      }

   }
}
