package app.listeners;

import com.talverex.sailboat.setting.ThemeActivity;

/**
 * Runnable that clears one holder field on ThemeActivity chosen by mode. Modes 0 to 2 map to
 * content, footer and sidebar; any other value clears headerPanel.
 */
public final class ThemeFieldReset implements Runnable {
   public final byte mode;
   public final ThemeActivity activity;

   // 这是逻辑分发常量，不是尺寸或颜色。
   public ThemeFieldReset(ThemeActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // 按 mode 清空 ThemeActivity 中对应的引用。
      switch (this.mode) {
         case 0:
            this.activity.contentHolder = null;
            break;
         case 1:
            this.activity.footerPanel = null;
            break;
         case 2:
            this.activity.sidebarPanel = null;
            break;
         default:
            this.activity.headerHolder = null;
      }
   }
}
