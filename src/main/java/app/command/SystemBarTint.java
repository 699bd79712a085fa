package app.command;

import android.view.Window;

// Tints the system bars while a sheet is shown and puts the old colours back afterwards.
public final class SystemBarTint {
   public final Window window;
   public boolean applied;
   private int savedStatusColor;
   private int savedNavigationColor;

   public SystemBarTint(Window window) {
      this.window = window;
   }

   public void apply(int color) {
      if (!applied) {
         savedStatusColor = window.getStatusBarColor();
         savedNavigationColor = window.getNavigationBarColor();
         applied = true;
      }
      window.setStatusBarColor(color);
      window.setNavigationBarColor(color);
   }

   public void restore() {
      if (applied) {
         window.setStatusBarColor(savedStatusColor);
         window.setNavigationBarColor(savedNavigationColor);
         applied = false;
      }
   }
}
