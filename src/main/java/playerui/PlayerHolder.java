package playerui;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.pager.ImagePagerAdapter;

// The player's control bar: its toggle button's two looks, the settings popup with its list and
// the adapters that list shows.
public class PlayerHolder extends FrameLayout {
   /** Playback speeds offered in the settings list. */
   public static final float[] offsets = {0.25F, 0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 2.0F};

   public Player player;
   public String checkedDescription;
   public Drawable checkedIcon;
   public String uncheckedDescription;
   public Drawable uncheckedIcon;
   public Object toggleHandle;
   public boolean toggled;
   public ImageView iconView;
   public ImageView secondaryIconView;
   public ImagePagerAdapter adapter;
   public PopupWindow dialog;
   public RecyclerView settingsList;
   public View contentView;
   public SubmenuItem submenu;
   public HolderWrapper wrapper;

   public PlayerHolder(Context context) {
      super(context);
   }

   // Shows adapter in the settings popup, anchored at anchor.
   public void attach(Object adapter, View anchor) {
      if (settingsList != null && adapter instanceof RecyclerView.Adapter) {
         settingsList.setAdapter((RecyclerView.Adapter) adapter);
      }
      if (dialog != null && anchor != null) {
         dialog.dismiss();
         dialog.showAsDropDown(anchor);
      }
   }
}
