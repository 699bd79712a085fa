package app.notifications;

import android.content.Context;

// The reply bar under a notification: isSending blocks input changes while a reply goes out.
public class ReplyPanel {
   public final Context context;
   public boolean isSending;

   public ReplyPanel(Context context) {
      this.context = context;
   }
}
