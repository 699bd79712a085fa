/*
 * Reports an upload or save result to one of several screens, chosen by the type byte; what owner,
 * text, extra and extra2 hold depends on the type. Type 0 finishes a chat image upload, type 1
 * saves profile fields in EditProfile, type 2 feeds a NewUserProfileDialog save step, and type 3
 * handles one step of a multi-image upload chain. Any other type handles a submission made from an
 * AppDetailView bottom sheet. Each branch reads isSuccess, data and error from UploadResult and
 * either continues the flow or shows or forwards an error.
 */
package app.chat.image;

import app.appversions.AppDetailView;
import app.base.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.profile.NewUserProfileDialog;
import app.sheet.BottomSheetDialog;
import app.text.StringUtils;
import app.upload.ImageUploader;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import kotlin.jvm.internal.Ref;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class UploadResultCallback implements ResultCallback {
    public final Object extra;
    public final Object extra2;
    public final byte type;
    public final Object text;
    public final Object owner;

    /**
     * The two constructors store their arguments in different orders. This one puts the string in
     * text and the next two arguments in extra and extra2. The Object constructor puts its second
     * argument in extra and its third in text.
     */
    public UploadResultCallback(KeyEvent.Callback callback, String str, Object obj, Object obj2, byte type) {
        this.type = type;
        this.owner = callback;
        this.text = str;
        this.extra = obj;
        this.extra2 = obj2;
    }

    public UploadResultCallback(Object obj, Object obj2, Object obj3, Object obj4, byte type) {
        this.type = type;
        this.owner = obj;
        this.extra = obj2;
        this.text = obj3;
        this.extra2 = obj4;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        switch (this.type) {
            case 0:
                ChatActivity activity = (ChatActivity) this.owner;
                PendingImage pendingImage = (PendingImage) this.extra;
                String str = (String) this.text;
                Function0 actionCallable = (Function0) this.extra2;
                ExecutorService executor = ChatActivity.EXECUTOR;
                // If the activity is finishing, destroyed or out of session, the result is
                // dropped.
                if (activity.isSessionValid() && !activity.isFinishing() && !activity.isDestroyed()) {
                    JSONObject jSONObject = (JSONObject) uploadResult.data;
                    // A missing data object or media_id becomes an empty string, which then fails
                    // the pattern check below.
                    String optString = jSONObject != null ? jSONObject.optString("media_id") : null;
                    if (optString == null) {
                        optString = "";
                    }
                    // A valid media id is 32 lowercase hex characters
                    if (uploadResult.isSuccess() && Pattern.compile("[a-f0-9]{32}").matcher(optString).matches()) {
                        // A new PendingImage keeps the uri and clientId but carries the server's
                        // media id. It replaces the selection before uploadFile is called with the
                        // text and the callback.
                        PendingImage pendingImage2 = new PendingImage(pendingImage.uri, pendingImage.clientId, optString);
                        activity.setSelectedUser(pendingImage2);
                        activity.uploadFile(pendingImage2, str, actionCallable);
                        return;
                    }
                    String str2 = uploadResult.error;
                    // A null error falls back to fixed text, while a non-null error is passed on
                    // unchanged even if it is empty.
                    if (str2 == null) {
                        str2 = "图片上传失败，请稍后重试";
                    }
                    activity.sendMessage(str2);
                    return;
                }
                return;
            case 1:
                EditProfile editProfile = (EditProfile) this.owner;
                String str3 = (String) this.text;
                String str4 = (String) this.extra;
                Function1 callback = (Function1) this.extra2;
                int i = EditProfile.BASE_FLAG;
                // While the screen is finishing or destroyed, nothing is stored and the callback
                // is never invoked.
                if (!editProfile.isFinishing() && !editProfile.isDestroyed()) {
                    String str5 = null;
                    if (uploadResult.isSuccess()) {
                        // On success, the two new values are stored before showSummary,
                        // buildProfileJson and init run, in that order.
                        editProfile.company = str3;
                        editProfile.bio = str4;
                        editProfile.showSummary();
                        editProfile.buildProfileJson();
                        editProfile.init();
                        // An empty value selects the alternate success toast. Appending an empty
                        // string leaves the text unchanged.
                        if (str3.length() != 0) {
                            str5 = "城市已保存";
                        }
                        Toast.makeText(editProfile, str5 == null ? "城市已设为保密" : str5.concat(""), 0).show();
                    } else {
                        String str6 = uploadResult.error;
                        // On failure, a non-blank server error is shown as it is; a null or blank
                        // error falls back to fixed text.
                        if (str6 != null) {
                            if (StringUtils.isBlank(str6)) {
                                str5 = "城市保存失败，请重试";
                            } else {
                                str5 = str6;
                            }
                        }
                        if (str5 == null) {
                            str5 = "城市保存失败，请重试";
                        }
                        Toast.makeText(editProfile, str5, 0).show();
                    }
                    // The callback receives the success flag after the toast, for both outcomes.
                    callback.invoke(Boolean.valueOf(uploadResult.isSuccess()));
                    return;
                }
                return;
            case 2:
                NewUserProfileDialog newUserProfileDialog = (NewUserProfileDialog) this.owner;
                Ref.IntRef successCount = (Ref.IntRef) this.extra;
                ArrayList list = (ArrayList) this.text;
                Ref.IntRef remaining = (Ref.IntRef) this.extra2;
                // avatarBitmap is cleared only on success, before the shared counters, the list
                // and the outcome go to onSaveResult.
                if (uploadResult.isSuccess()) {
                    newUserProfileDialog.avatarBitmap = null;
                }
                NewUserProfileDialog.onSaveResult(successCount, list, remaining, newUserProfileDialog, uploadResult.isSuccess(), uploadResult.error);
                return;
            case 3:
                ResultCallback resultCallback = (ResultCallback) this.owner;
                ArrayList arrayList = (ArrayList) this.extra;
                Context context = (Context) this.text;
                ArrayList arrayList2 = (ArrayList) this.extra2;
                // A success that carries no data is treated as a failure.
                if (uploadResult.isSuccess() && uploadResult.data != null) {
                    JSONObject JsonParser = (JSONObject) uploadResult.data;
                    // image_url is preferred, and url is used when image_url is missing or empty.
                    String optString2 = JsonParser.optString("image_url");
                    if (TextUtils.isEmpty(optString2)) {
                        optString2 = JsonParser.optString("url");
                    }
                    if (TextUtils.isEmpty(optString2)) {
                        // With neither key present, the chain stops and resultCallback gets a
                        // failure; uploadNext is not called.
                        ImageUploader.postResult(resultCallback, UploadResult.failure(0, "图片上传失败"));
                        return;
                    } else {
                        // The URL is added to the collected list before uploadNext continues with
                        // arrayList2 and that list.
                        arrayList.add(optString2);
                        ImageUploader.uploadNext(context, arrayList2, arrayList, resultCallback);
                        return;
                    }
                } else {
                    String str7 = uploadResult.error;
                    // A null or empty error falls back to fixed text, and the failure always uses
                    // code 0.
                    ImageUploader.postResult(resultCallback, UploadResult.failure(0, TextUtils.isEmpty(str7) ? "图片上传失败" : str7));
                    return;
                }
            default:
                AppDetailView appDetailView = (AppDetailView) this.owner;
                BaseActivity baseActivity = appDetailView.activity;
                String str8 = (String) this.text;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.extra;
                AppCompatButton button = (AppCompatButton) this.extra2;
                // Throws NullPointerException if text is null.
                str8.getClass();
                // The UI is touched only while isAllowedUser accepts the text and the sheet is
                // still showing; otherwise the button stays disabled.
                if (appDetailView.isAllowedUser(str8) && bottomSheetDialog.showing) {
                    button.setEnabled(true);
                    String str9 = uploadResult.error;
                    if (str9 == null) {
                        str9 = "举报提交失败";
                    }
                    // On success, the sheet is dismissed and the success text replaces any error
                    // text.
                    if (uploadResult.isSuccess()) {
                        bottomSheetDialog.dismiss();
                        str9 = "举报已提交";
                    }
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(baseActivity, str9, 1).show();
                    return;
                }
                return;
        }
    }
}
