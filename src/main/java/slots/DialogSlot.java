package slots;

// The slot a dialog's effects are recorded in.
public final class DialogSlot {
   public final Object key;

   public DialogSlot(Object key) {
      this.key = key;
   }
}
