package slots;

// A slot of a layout that measures its content within two bounds.
public interface LayoutSlot {
   Object measure(Object context, Object first, Object second);
}
