package holders;

// The views of a reply bar: its recorder state, text input and emoji popup.
public final class ViewBundle {
   public Object recorder;
   public Object input;
   public Object popup;
}
