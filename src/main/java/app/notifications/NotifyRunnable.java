package app.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import app.media2.ImageLoader;
import app.media2.MotionPhotoTarget;
import app.media2.ResultCallback;
import app.session.AppSettings;

import com.talverex.sailboat.push.NotificationCheckWorker;

import java.util.Iterator;
import java.util.List;

public final class NotifyRunnable implements Runnable {
   public final byte variant;
   public final Object owner;
   public final Object key;
   public final Object payload;
   public final boolean success;

   public NotifyRunnable(NotificationsView view, String username, kotlin.jvm.functions.Function1 callback, boolean success) {
      this.variant = 0;
      this.success = success;
      this.owner = view;
      this.key = username;
      this.payload = callback;
   }

   public NotifyRunnable(byte variant, Object owner, Object key, Object payload, boolean success) {
      this.variant = variant;
      this.owner = owner;
      this.key = key;
      this.success = success;
      this.payload = payload;
   }

   @Override
   public final void run() {
      byte variant = this.variant;
      Object payload = this.payload;
      boolean success = this.success;
      Object key = this.key;
      Object owner = this.owner;
      switch (variant) {
         case 0:
            // Result of deleting a notification; ignored if the view is gone or the account changed
            NotificationsView deleteView = (NotificationsView)owner;
            String deleteAccount = (String)key;
            kotlin.jvm.functions.Function1 deleteCallback = (kotlin.jvm.functions.Function1)payload;
            if (!deleteView.isDestroyedOrFinishing() && deleteAccount.equals(AppSettings.getUsername())) {
               deleteCallback.invoke(success);
               if (!success) {
                  Toast.makeText(deleteView.activity, "删除失败，请检查网络后重试", 0).show();
               }
            }
            break;
         case 1:
            // Result of clearing all notifications
            NotificationsView clearView = (NotificationsView)owner;
            String clearAccount = (String)key;
            kotlin.jvm.functions.Function1 clearCallback = (kotlin.jvm.functions.Function1)payload;
            if (!clearView.isDestroyedOrFinishing() && NotificationsView.currentAccountName().equals(clearAccount)) {
               Context context = clearView.activity;
               if (success) {
                  SharedPreferences preferences = context.getSharedPreferences("notify_sp", 0);
                  SharedPreferences.Editor editor = preferences.edit().putInt("last_unread_count", 0);
                  editor.apply();
                  NotificationCheckWorker.cancelStaleNotifications(context);
                  Runnable listener = clearView.unreadCountListener;
                  if (listener != null) {
                     listener.run();
                  }
               }

               clearCallback.invoke(success);
               Toast.makeText(context, success ? "通知已清理" : "本地通知未能清理，请重试", 0).show();
            }
            break;
         default:
            // Deliver a loaded bitmap to every target still waiting for this source
            Iterator iterator = ((List)key).iterator();

            while(iterator.hasNext()) {
               MotionPhotoTarget target = (MotionPhotoTarget)iterator.next();
               if (success) {
                  ImageView imageView = target.imageView;
                  String source = target.source;
                  if (imageView != null && source.equals(imageView.getTag())) {
                     imageView.setImageBitmap((Bitmap)payload);
                     ((ImageLoader)owner).viewKeys.put(imageView, source);
                  }
               }

               ResultCallback resultListener = target.listener;
               if (resultListener != null) {
                  resultListener.onResult(success);
               }
            }
      }
   }
}
