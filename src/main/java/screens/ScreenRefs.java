package screens;

import android.app.Activity;

import java.lang.ref.WeakReference;

// A weak reference to the screen a scan is started from.
public final class ScreenRefs {
   public final WeakReference<Activity> activity;

   private ScreenRefs(Activity activity) {
      this.activity = new WeakReference<>(activity);
   }

   public static ScreenRefs of(Activity activity) {
      return new ScreenRefs(activity);
   }
}
