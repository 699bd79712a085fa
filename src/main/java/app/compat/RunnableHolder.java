package app.compat;

// Holds a runnable to be run once; delegate is cleared after it has run.
public final class RunnableHolder {
   public Runnable delegate;

   public RunnableHolder(Runnable delegate) {
      this.delegate = delegate;
   }
}
