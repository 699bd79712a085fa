package host;

// Holds the current action of a node; invalidate() asks for it to be redrawn.
public abstract class ActionHost {
   public Object action;

   public abstract void invalidate();
}
