package runtime;

// A click on a dialog button; dispatch() runs its action.
public final class ClickEvent {
   public final Runnable action;

   public ClickEvent(Runnable action) {
      this.action = action;
   }

   public void dispatch() {
      action.run();
   }
}
