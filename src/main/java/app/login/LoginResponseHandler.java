/*
 * Handles the reply to one login-screen request and updates the shared LoginView according to the
 * kind fixed at construction. Kinds 0 and 1 are login replies: on success they pass the JSON to
 * the main activity's config handler, and kind 0 can stop first to offer account selection. Kind 2
 * stores a captcha key and draws a base64 captcha image. Any other kind handles the SMS-code send
 * reply: it swaps the captcha row for an SMS input row once and marks the view so the swap does
 * not repeat.
 */
package app.login;

import app.adapter.CompatDelegate;
import app.theme.ColorUtils;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.R;

import org.json.JSONObject;

public final class LoginResponseHandler implements ResultCallback {

    /**
     * Selects the branch in onResult: 0, 1 and 2 have their own cases, and every other value falls
     * to the default branch.
     */
    public final byte kind;
    public final LoginView page;

    public LoginResponseHandler(LoginView loginView, byte kind) {
        this.kind = kind;
        this.page = loginView;
    }

    @Override
    public final void onResult(UploadResult result) {
        switch (kind) {
            case 0: {
                LoginView view = page;
                // Reset before the success check, so it ends up false after any reply, successful
                // or not.
                view.agreementChecked = false;
                if (!result.isSuccess()) {
                    Toast.makeText(view.activity, result.error, Toast.LENGTH_LONG).show();
                    return;
                }

                JSONObject json = (JSONObject) result.data;
                // A reply with requires_account_selection set stops here and hands the whole JSON
                // to the view. A missing flag counts as false, and a null json skips this check.
                if (json != null && json.optBoolean("requires_account_selection", false)) {
                    view.showAccountSelection(json);
                    return;
                }

                // The navigator's delegate must be the MainActivity; any other object makes this
                // cast throw ClassCastException.
                MainActivity mainActivity = (MainActivity) view.navigator.delegate;
                String deviceType = MainActivity.deviceHash;

                // json is passed through unchanged, so it may be null when the result carried no
                // data.
                mainActivity.handleConfigResponse(json, "\u767b\u5f55\u6210\u529f", true);
                return;
            }
            case 1: {
                LoginView view = page;
                view.agreementChecked = false;
                if (!result.isSuccess()) {
                    Toast.makeText(view.activity, result.error, Toast.LENGTH_LONG).show();
                    // Only 403 and 409 failures also redraw the view; other failure codes just
                    // show the error text.
                    if (result.code == 403 || result.code == 409) {
                        view.refreshView();
                    }
                    return;
                }

                CompatDelegate navigator = view.navigator;
                JSONObject json = (JSONObject) result.data;

                MainActivity mainActivity = (MainActivity) navigator.delegate;
                String deviceType = MainActivity.deviceHash;

                mainActivity.handleConfigResponse(json, "\u767b\u5f55\u6210\u529f", true);
                return;
            }
            case 2: {
                LoginView view = page;
                MainActivity activity = view.activity;

                if (!result.isSuccess()) {
                    Toast.makeText(activity, result.error, Toast.LENGTH_SHORT).show();
                    return;
                }

                JSONObject json = (JSONObject) result.data;

                if (json == null) {
                    Toast.makeText(activity, "\u56fe\u5f62\u9a8c\u8bc1\u7801\u8fd4\u56de\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The key is stored before the image checks, so it is updated even when no image
                // ends up drawn; a missing key becomes the empty string.
                view.captchaKey = json.optString("captcha_key", "");
                String imageBase64 = json.optString("image_base64", "");

                // No image text, or no ImageView to draw into, leaves any earlier image in place.
                if (TextUtils.isEmpty(imageBase64) || view.captchaImage == null) {
                    return;
                }
                try {
                    // Accepts both a data URI such as data:image/png;base64,AAAA, where only the
                    // text after the first comma is decoded, and bare base64 with no comma.
                    int commaIdx = imageBase64.indexOf(',');
                    byte[] data = Base64.decode(
                            commaIdx >= 0 ? imageBase64.substring(commaIdx + 1) : imageBase64,
                            Base64.DEFAULT);
                    // Bytes that are not an image give a null bitmap and change nothing, while
                    // malformed base64 throws and is caught below.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        view.captchaImage.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "图形验证码解析失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                LoginView view = page;
                MainActivity activity = view.activity;
                view.agreementChecked = false;

                if (!result.isSuccess()) {
                    Toast.makeText(activity, result.error, Toast.LENGTH_LONG).show();
                    // A failed send requests a fresh captcha in addition to showing the error.
                    view.loadCaptcha();
                    return;
                }

                JSONObject json = (JSONObject) result.data;
                // Missing data or a missing out_id both store the empty string.
                view.captchaCode = json != null ? json.optString("out_id", "") : "";

                View root = view.rootView;
                EditText captchaEdit = root == null
                        ? null : (EditText) root.findViewById(R.id.captcha_edit);
                if (captchaEdit != null) {
                    captchaEdit.setText("");
                }

                // The row swap runs at most once per view, because captchaLoading is set true at
                // its end; later successful replies skip straight to the toast.
                if (view.contentLayout != null && !view.captchaLoading) {
                    int mainColor = activity.getColor(R.color.Software_background);
                    int textColor = activity.getColor(R.color.Software_text);
                    boolean isDark = (activity.getResources().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                    int cardBg = ColorUtils.surfaceColor(mainColor, 3, isDark);

                    // Position index before removing captchaRow
                    int anchorIndex = view.captchaRow == null ? 1 : view.contentLayout.indexOfChild(view.captchaRow);

                    if (view.captchaRow != null) {
                        view.contentLayout.removeView(view.captchaRow);
                        view.captchaRow = null;
                    }

                    ViewGroup newRow = view.createInputRow(cardBg);
                    LinearLayout rowContent = (LinearLayout) newRow.getChildAt(0);
                    View smsEdit = view.createInputField(R.id.sms_code_edit, 2, textColor, "\u77ed\u4fe1\u9a8c\u8bc1\u7801");
                    rowContent.addView(smsEdit, new LinearLayout.LayoutParams(-1, -1));

                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                    rowParams.topMargin = ColorUtils.dipToPx(14);

                    // Keeps the insert position in 1..childCount. For example, anchorIndex 5 with
                    // 3 children inserts at 3, and -1 (captchaRow no longer a child) becomes 1.
                    int insertAt = Math.max(1, Math.min(anchorIndex, view.contentLayout.getChildCount()));
                    view.contentLayout.addView(newRow, insertAt, rowParams);

                    view.captchaLoading = true;
                    // With captchaImage null, a later kind-2 reply returns before decoding because
                    // of its null check.
                    view.captchaImage = null;
                    view.captchaKey = "";

                    if (view.loginButton != null) {
                        view.loginButton.setText("\u767b\u5f55/\u6ce8\u518c");
                    }
                }

                // Shown on every successful reply, including when the row swap was skipped.
                Toast.makeText(activity, "\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
