/*
 * Applies the server result of a nickname or signature change to EditProfile; actionType 0 handles
 * a nickname and any other value a signature. Both paths return early without calling the callback
 * when the activity is finishing or destroyed. On failure they toast the server error or a generic
 * fallback and report false. On success they store the value, write it into profileJson, update
 * the screen row, rebuild the JSON, toast, call init and finally pass result.isSuccess() to the
 * callback.
 */
package app.profile;

import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

import kotlin.jvm.functions.Function1;
import app.util.Checks;
import app.ui.settings.TruncatedTextRow;
import app.upload.ResultCallback;
import app.upload.UploadResult;

public final class ProfileUpdateCallback implements ResultCallback {

   public final String value;
   public final Function1 callback;
   public final EditProfile editProfile;
   public final byte actionType;

   void applySignature(UploadResult result) throws Throwable {
      // Returning here skips the callback, so whoever waits on it gets no answer once the screen
      // is closing.
      if (this.editProfile.isFinishing()) return;
      if (this.editProfile.isDestroyed()) return;

      if (!result.isSuccess()) {
         String error = result.error;
         if (TextUtils.isEmpty(error)) error = "更换失败";
         Toast.makeText(this.editProfile, error, Toast.LENGTH_SHORT).show();
         this.callback.invoke(result.isSuccess());
         return;
      }

      // flagA is incremented on each successful signature change, and the new text is kept in
      // realName.
      this.editProfile.flagA++;
      this.editProfile.realName = this.value;

      if (this.editProfile.profileJson != null) {
         this.editProfile.profileJson.put("signature", this.value);
      }

      TruncatedTextRow field = this.editProfile.birthdayRow;
      if (field == null) {
         Checks.throwUninitialized("introduce");
         throw null;
      }

      String display = this.editProfile.realName;
      // An empty signature shows a placeholder prompt instead of blank text.
      field.setText(display.length() == 0 ? "戳我设置个性签名~" : display);

      this.editProfile.buildProfileJson();

      // The toast differs for a cleared signature and a new one.
      String msg = (this.value.length() == 0) ? "个性签名已清除" : "个性签名更换成功";
      Toast.makeText(this.editProfile, msg, Toast.LENGTH_SHORT).show();

      this.editProfile.init();
      this.callback.invoke(result.isSuccess());
   }

   void applyNickname(UploadResult result) throws Throwable {
      if (this.editProfile.isFinishing()) return;
      if (this.editProfile.isDestroyed()) return;

      if (!result.isSuccess()) {
         String error = result.error;
         if (TextUtils.isEmpty(error)) error = "更换失败";
         Toast.makeText(this.editProfile, error, Toast.LENGTH_SHORT).show();
         this.callback.invoke(result.isSuccess());
         return;
      }

      EditProfile ep = this.editProfile;
      // maxLength is incremented on each successful nickname change, and the new name is kept in
      // nickname.
      ep.maxLength++;
      ep.nickname = this.value;

      if (ep.profileJson != null) {
         ep.profileJson.put("username", this.value);
      }

      TruncatedTextRow nameField = this.editProfile.nameField;
      if (nameField == null) {
         Checks.throwUninitialized("name");
         throw null;
      }
      nameField.setText(this.editProfile.nickname);

      this.editProfile.buildProfileJson();

      Toast.makeText(this.editProfile, "昵称更换成功", Toast.LENGTH_SHORT).show();
      this.editProfile.init();

      this.callback.invoke(result.isSuccess());
   }

   public ProfileUpdateCallback(EditProfile ep, String value, Function1 cb, byte mode) {
      this.actionType = mode;
      this.editProfile = ep;
      this.value = value;
      this.callback = cb;
   }

   @Override
   public final void onResult(UploadResult r1) {
      byte mode = this.actionType;
      switch (mode) {
         // Both handlers declare Throwable because JSONObject.put can throw the checked
         // JSONException; rethrow passes it on as it is.
         case 0: try { applyNickname(r1); } catch (Throwable e) { throw rethrow(e); } break;
         default: try { applySignature(r1); } catch (Throwable e) { throw rethrow(e); } break;
      }
   }

   // Rethrows a checked exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
