package matching;

// The text and style a label is drawn with.
public final class Params {
   public final String text;
   public final Object style;

   public Params(String text, Object style) {
      this.text = text;
      this.style = style;
   }
}
