package listsection;

// One measure pass of a section within a scope.
public final class Pass {
   public final Section section;
   public final Object scope;

   public Pass(Section section, Object scope) {
      this.section = section;
      this.scope = scope;
   }
}
