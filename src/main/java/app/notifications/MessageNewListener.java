package app.notifications;

import app.upload.UploadTokenListener;

import org.json.JSONObject;

public final class MessageNewListener implements UploadTokenListener {
   public final boolean enabled;
   public final a22673.a174_2 callback;
   public final a46714.a47170_2 mutableState;
   public final a46714.a59458_2 state;

   public MessageNewListener(boolean enabled, a22673.a174_2 callback, a46714.a47170_2 mutableState, a46714.a59458_2 state) {
      this.enabled = enabled;
      this.callback = callback;
      this.mutableState = mutableState;
      this.state = state;
   }

   @Override
   public final void onResult(JSONObject message) {
      if (this.enabled && a56031.a58632_2.a42688(message.optString("type"), "message_new")) {
         a46714.a47170_2 mutableState = this.mutableState;
         a46714.a59458_2 state = this.state;
         NotificationsKt.dispatchEffect(this.callback, mutableState, state);
      }

   }
}
