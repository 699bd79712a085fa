package playerui;

// The settings submenu of the control bar.
public class SubmenuItem {
   public final PlayerHolder holder;

   public SubmenuItem(PlayerHolder holder) {
      this.holder = holder;
   }
}
