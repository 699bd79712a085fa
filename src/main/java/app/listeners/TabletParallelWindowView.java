/*
 * Settings section for tablet and parallel-window options on the theme screen. refreshVisibility
 * decides whether the section shows, rebuilds its header, switch and placement row on first
 * display or when the tablet state changes, then syncs the switch and the placement label from the
 * Setting preferences. It runs from the constructor, on attach and on configuration change; the
 * popup field is shared with TabletPanelClickListener and is dismissed whenever the view hides,
 * rebuilds or detaches.
 */
package app.listeners;

import app.community.detail.CheckedChangeListener;

import app.dispatch.MenuPopup;

import androidx.window.embedding.ActivityEmbeddingController;

import app.ui.settings.SettingItem;
import app.ui.settings.ToggleSwitch;
import app.ui.settings.TruncatedTextRow;

import app.ui2.ItemViews;

import app.ui3.OrientationUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talverex.sailboat.setting.ThemeActivity;

public final class TabletParallelWindowView extends FrameLayout {
   public final ThemeActivity activity;
   public final int panelWidth;
   public final int colorScheme;
   public ToggleSwitch parallelSwitch;
   public TruncatedTextRow placementRow;
   public MenuPopup popup;
   /**
    * True only while syncParallelSwitch calls setChecked.
    */
   public boolean suppressSwitchEvent;
   /**
    * Tablet state at the last rebuild; a mismatch with the current state forces the section to be
    * rebuilt.
    */
   public boolean lastState;

   public TabletParallelWindowView(ThemeActivity activity, int panelWidth, int colorScheme) {
      super(activity);
      this.activity = activity;
      this.panelWidth = panelWidth;
      this.colorScheme = colorScheme;
      // When the view is visible, this call creates placementRow and parallelSwitch before the
      // view is attached; when hidden, both stay null.
      this.refreshVisibility();
   }

   public final void refreshVisibility() {
      boolean tablet = OrientationUtils.isTablet(this.getContext());
      boolean visible;
      if (!tablet) {
         // 非平板时，只在 Activity 处于嵌入（平行视界）状态下显示。
         ThemeActivity host = this.activity;
         boolean embedded = false;
         // Embedding is only queried on API 33 and above; below that, or if the query throws, a
         // non-tablet device never shows the section.
         if (Build.VERSION.SDK_INT >= 33) {
            try {
               ActivityEmbeddingController state = ActivityEmbeddingController.getInstance(host);
               if (state != null) {
                  embedded = state.isActivityEmbedded(host);
               }
            } catch (RuntimeException | LinkageError e) {
               Log.w("TabletParallelWindow", "Unable to query activity embedding state", e);
               embedded = false;
            }
         }

         visible = embedded;
      } else {
         visible = true;
      }

      // 0 is VISIBLE and 8 is GONE; hiding also closes any open placement menu and returns before
      // the rebuild.
      this.setVisibility(visible ? 0 : 8);
      if (!visible) {
         MenuPopup current = this.popup;
         if (current != null) {
            current.dismiss(null);
         }

         this.popup = null;
         return;
      }

      // 首次显示或平板状态变化时重建整个分组。
      if (this.placementRow == null || this.lastState != tablet) {
         MenuPopup current = this.popup;
         if (current != null) {
            current.dismiss(null);
         }

         this.popup = null;
         this.removeAllViews();
         this.lastState = tablet;
         Context context = this.getContext();
         this.placementRow = ItemViews.createSettingItem(context, "弹窗与底部导航位置", this.colorScheme);
         this.placementRow.setOnClickListener(new TabletPanelClickListener(this, (byte)0));
         LinearLayout header = ItemViews.createHeader(this.getContext(), "平行视界", this.colorScheme);
         // The header's second child is taken to be its switch.
         this.parallelSwitch = (ToggleSwitch)header.getChildAt(1);
         this.parallelSwitch.setContentDescription("平行视界");
         this.parallelSwitch.setChecked(this.getContext().getSharedPreferences("Setting", 0).getBoolean("tablet_parallel_window", false));
         this.parallelSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, (byte)2));
         header.setOnClickListener(new TabletPanelClickListener(this, (byte)1));
         SettingItem section = new SettingItem(this.getContext());
         section.cardBackgroundColor = this.panelWidth;
         section.rowTextColor = this.colorScheme;
         section.hasTitle = true;
         section.title = "平板";
         section.titleColor = this.colorScheme;
         section.addCustomItem(header);
         // The placement row is always created but only added on tablets, so the label update
         // below never meets a null row.
         if (tablet) {
            section.addCustomItem(this.placementRow);
         }

         this.addView(section.buildSection(), new FrameLayout.LayoutParams(-1, -2));
      }

      // Runs on every visible refresh, so the switch and label pick up preference changes made
      // elsewhere.
      this.syncParallelSwitch();
      TruncatedTextRow row = this.placementRow;
      SharedPreferences prefs = this.getContext().getSharedPreferences("Setting", 0);
      String stored = prefs.getString("tablet_ui_placement", "left");
      String placement;
      // Unknown stored values map to left, the same default TabletPanelClickListener uses for the
      // menu.
      if ("center".equals(stored)) {
         placement = "center";
      } else if ("right".equals(stored)) {
         placement = "right";
      } else {
         placement = "left";
      }

      String label;
      if ("center".equals(placement)) {
         label = "居中";
      } else if ("right".equals(placement)) {
         label = "右侧";
      } else {
         label = "左侧";
      }

      row.setText(label);
   }

   public final void syncParallelSwitch() {
      // 程序同步开关状态时屏蔽回调。
      this.suppressSwitchEvent = true;
      // The stored flag defaults to false, the same default used when the header is built.
      boolean enabled = this.getContext().getSharedPreferences("Setting", 0).getBoolean("tablet_parallel_window", false);
      this.parallelSwitch.setChecked(enabled);
      this.suppressSwitchEvent = false;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.refreshVisibility();
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      this.refreshVisibility();
   }

   @Override
   public final void onDetachedFromWindow() {
      // The popup is dismissed and cleared before detach so no menu stays open after the view
      // leaves the window.
      MenuPopup current = this.popup;
      if (current != null) {
         current.dismiss(null);
      }

      this.popup = null;
      super.onDetachedFromWindow();
   }
}
