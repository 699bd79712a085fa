package app.trace;

// Ids of trace sections.
public final class TraceIds {
   /** The section the emoji font load is traced under. */
   public static final int SECTION_ID = 1;

   private TraceIds() {
   }
}
