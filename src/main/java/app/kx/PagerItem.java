package app.kx;

// A pager page with the job that loads it.
public final class PagerItem {
   public Object job;
   public final int index;

   public PagerItem(int index) {
      this.index = index;
   }
}
