/*
 * Handles the two server responses of the QR login flow for a QrLoginActivity. Mode 0 receives a
 * newly created login request, draws its QR code and starts polling; any other mode receives a
 * poll of the authorization status. Both modes drop the response when the activity is destroyed or
 * when version no longer equals activity.requestCount, so a reply to an earlier request cannot
 * change the screen. Failures show the server error or a fixed message and reveal the refresh
 * button. A poll that is not yet complete schedules another check 1.5 s later through a
 * DispatchRunnable.
 */
package qrcode;

import util.QrEncoder;

import imaging.BitmapConverter;

import app.theme.ColorUtils;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import app.login.DispatchRunnable;

import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;

import org.json.JSONObject;

public final class LoginQrCallback implements ResultCallback {
   public final int version;
   public final byte mode;
   public final QrLoginActivity activity;

   public LoginQrCallback(QrLoginActivity activity, int version, byte mode) {
      this.mode = mode;
      this.activity = activity;
      this.version = version;
   }

   @Override
   public final void onResult(UploadResult result) {
      byte mode = this.mode;
      // The waiting message is held here because the poll branch reuses it for any status other
      // than scanned or consumed.
      String value = "等待另一台设备扫码";
      int version = this.version;
      QrLoginActivity activity = this.activity;
      switch(mode) {
      case 0: {
         int flag = QrLoginActivity.DEFAULT_MODE;
         // version is the request number this callback was created with; if requestCount has moved
         // on, this reply is stale and is ignored.
         if (!activity.destroyed && version == activity.requestCount) {
            Object data = result.data;
            String error = result.error;
            JSONObject response = (JSONObject)data;
            if (result.isSuccess() && response != null) {
               // request_id and poll_token are stored on the activity before they are validated;
               // missing keys become empty strings, which the check below rejects.
               activity.qrCode = response.optString("request_id", "");
               activity.qrCodeValue = response.optString("poll_token", "");
               String content = response.optString("qr_content", "");
               String code = response.optString("verification_code", "");
               if (!TextUtils.isEmpty(activity.qrCode) && !TextUtils.isEmpty(activity.qrCodeValue) && !TextUtils.isEmpty(content)) {
                  try {
                     // The QR is encoded at 220 dp square. Any exception while encoding or
                     // converting returns here with the refresh button shown and no polling
                     // started.
                     Bitmap bitmap = BitmapConverter.toBitmap(QrEncoder.encode(content, ColorUtils.dipToPx(220), ColorUtils.dipToPx(220), null));
                     activity.qrImage.setImageBitmap(bitmap);
                  } catch (Exception e) {
                     activity.hintText.setText("二维码绘制失败");
                     activity.refreshButton.setVisibility(0);
                     return;
                  }

                  // A six-digit code is shown as two groups of three
                  activity.subtitleText.setText("验证码  ".concat(code.length() == 6
                        ? new StringBuilder(code.substring(0, 3)).append(" ").append(code.substring(3)).toString()
                        : code));
                  activity.hintText.setText("等待另一台设备扫码");
                  // Polling starts only after the code and verification text are on screen, and it
                  // receives the same version this callback was checked against.
                  activity.pollLoginStatus(version);
               } else {
                  activity.hintText.setText("二维码数据不完整");
                  activity.refreshButton.setVisibility(0);
               }
            } else {
               String message = TextUtils.isEmpty(error) ? "二维码生成失败" : error;
               activity.hintText.setText(message);
               activity.refreshButton.setVisibility(0);
            }
         }

         return;
      }
      default: {
         int flag = QrLoginActivity.DEFAULT_MODE;
         Handler handler = activity.handler;
         if (!activity.destroyed && version == activity.requestCount) {
            Object data = result.data;
            String error = result.error;
            JSONObject response = (JSONObject)data;
            if (result.isSuccess() && response != null) {
               // A missing status is read as pending.
               String status = response.optString("status", "pending");
               // Login completes only when the status is consumed and sgin is non-empty; a
               // consumed status without sgin falls through and is polled again like a pending
               // one.
               if ("consumed".equals(status) && !TextUtils.isEmpty(response.optString("sgin", ""))) {
                  activity.loginPending = true;
                  // All queued handler callbacks are removed before finishing, so no scheduled
                  // poll runs after the result has been returned.
                  handler.removeCallbacksAndMessages(null);
                  Intent intent = new Intent();
                  intent.putExtra("qr_login_result_json", response.toString());
                  // -1 is RESULT_OK; the caller receives the whole response JSON under
                  // qr_login_result_json.
                  activity.setResult(-1, intent);
                  activity.finish();
               } else {
                  activity.hintText.setText("scanned".equals(status) ? "已扫码，请在对方设备确认授权" : value);
                  // Poll the authorization status again
                  handler.postDelayed(new DispatchRunnable(activity, version, (byte)9), 1500L);
               }
            } else {
               String message = TextUtils.isEmpty(error) ? "查询授权状态失败" : error;
               activity.hintText.setText(message);
               activity.refreshButton.setVisibility(0);
            }
         }

         return;
      }
      }
   }
}
