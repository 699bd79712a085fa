package app.notifications;

import app.upload.UploadTokenListener;

import org.json.JSONObject;

public final class MessageNewListener implements UploadTokenListener {
   public final boolean enabled;
   public final kotlin.jvm.functions.Function1 callback;
   public final androidx.compose.runtime.MutableState mutableState;
   public final androidx.compose.runtime.State state;

   public MessageNewListener(boolean enabled, kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.State state) {
      this.enabled = enabled;
      this.callback = callback;
      this.mutableState = mutableState;
      this.state = state;
   }

   @Override
   public final void onResult(JSONObject message) {
      if (this.enabled && kotlin.jvm.internal.Intrinsics.areEqual(message.optString("type"), "message_new")) {
         androidx.compose.runtime.MutableState mutableState = this.mutableState;
         androidx.compose.runtime.State state = this.state;
         NotificationsKt.dispatchEffect(this.callback, mutableState, state);
      }

   }
}
