package app.notifications;

import android.content.DialogInterface;

import app.emoji2.StickerEditText;
import app.sheet.BottomSheetDialog;
import app.ui3.CommentDialogs;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final a28414.a58632_2 dialogViews;
   public final boolean expanded;
   public final int peekHeight;
   public final NotificationsView notificationsView;

   public DialogShowListener(a28414.a58632_2 dialogViews, boolean expanded, int peekHeight, NotificationsView notificationsView) {
      this.dialogViews = dialogViews;
      this.expanded = expanded;
      this.peekHeight = peekHeight;
      this.notificationsView = notificationsView;
   }

   @Override
   public final void onShow(DialogInterface dialog) {
      a28414.a58632_2 views = this.dialogViews;
      CommentDialogs.updateDialog((BottomSheetDialog)views.a42688, this.expanded, this.peekHeight);
      StickerEditText editText = (StickerEditText)views.a90;
      editText.requestFocus();
      // Give the dialog time to settle before showing the keyboard
      editText.postDelayed(new SoftInputRunnable(this.notificationsView, views, (byte)1), 220L);
   }
}
