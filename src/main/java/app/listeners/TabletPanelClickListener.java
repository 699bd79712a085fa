/*
 * Click handler for the tablet section built by TabletParallelWindowView. Mode 0, set on the
 * placement row, toggles a placement menu: a showing popup is dismissed and cleared, otherwise a
 * new one is built and stored in the owner. Any other mode flips the parallel-window switch, so a
 * click anywhere on the header acts like tapping the switch.
 */
package app.listeners;

import app.appversions.DispatchCallback;

import app.dispatch.MenuPopup;

import app.options.Option;

import app.theme.AccentColors;

import app.ui2.MenuPopupFactory;

import app.ui3.OrientationUtils;

import android.view.View;

public final class TabletPanelClickListener implements View.OnClickListener {
   public final byte mode;
   public final TabletParallelWindowView owner;

   // 这是逻辑分发常量，不是尺寸或颜色。
   public TabletPanelClickListener(TabletParallelWindowView owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            // Off tablets the placement row does nothing; refreshVisibility also leaves the row
            // out of the section in that case.
            if (OrientationUtils.isTablet(this.owner.getContext())) {
               MenuPopup current = this.owner.popup;
               if (current != null && current.isShowing()) {
                  MenuPopup showing = this.owner.popup;
                  if (showing != null) {
                     showing.dismiss(null);
                  }

                  this.owner.popup = null;
               } else {
                  int accentColor = AccentColors.getAccentColor();
                  String placement = this.owner.getContext().getSharedPreferences("Setting", 0).getString("tablet_ui_placement", "left");
                  // 未知的位置值按 "left" 处理。
                  MenuPopup menu = MenuPopupFactory.create(this.owner.activity, this.owner.panelWidth, this.owner.colorScheme, accentColor, !"center".equals(placement) && !"right".equals(placement) ? "left" : placement, new Option("左侧", "left", (byte)1), new Option("居中", "center", (byte)1), new Option("右侧", "right", (byte)1));
                  menu.onDismissed = new DispatchRunnable(this.owner, menu, (byte)5);
                  // The popup is stored in the owner before it is shown, so the next click and the
                  // owner's hide, rebuild and detach paths can dismiss it.
                  this.owner.popup = menu;
                  menu.show(this.owner.placementRow, new DispatchCallback(this.owner, (byte)5));
               }
            }
            break;
         default:
            this.owner.parallelSwitch.toggle();
      }

   }
}
