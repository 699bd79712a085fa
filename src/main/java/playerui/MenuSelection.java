package playerui;

// A tap on the settings menu: the holder and the row tapped.
public final class MenuSelection {
   public final PlayerHolder holder;
   private final int index;

   public MenuSelection(PlayerHolder holder, int index) {
      this.holder = holder;
      this.index = index;
   }

   public int selectedIndex() {
      return index;
   }
}
