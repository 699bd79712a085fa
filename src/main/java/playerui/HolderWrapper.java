package playerui;

// A settings page of the control bar, tied to its holder.
public class HolderWrapper {
   public final PlayerHolder holder;

   public HolderWrapper(PlayerHolder holder) {
      this.holder = holder;
   }
}
