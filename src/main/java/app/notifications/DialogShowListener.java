package app.notifications;

import android.content.DialogInterface;

import app.comment.CommentViews;

import app.emoji2.StickerEditText;
import app.sheet.BottomSheetDialog;
import app.ui3.CommentDialogs;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final CommentViews dialogViews;
   public final boolean expanded;
   public final int peekHeight;
   public final NotificationsView notificationsView;

   public DialogShowListener(CommentViews dialogViews, boolean expanded, int peekHeight, NotificationsView notificationsView) {
      this.dialogViews = dialogViews;
      this.expanded = expanded;
      this.peekHeight = peekHeight;
      this.notificationsView = notificationsView;
   }

   @Override
   public final void onShow(DialogInterface dialog) {
      CommentViews views = this.dialogViews;
      CommentDialogs.updateDialog((BottomSheetDialog)views.dialog, this.expanded, this.peekHeight);
      StickerEditText editText = (StickerEditText)views.editText;
      editText.requestFocus();
      // Give the dialog time to settle before showing the keyboard
      editText.postDelayed(new SoftInputRunnable(this.notificationsView, views, (byte)1), 220L);
   }
}
