package layout;

/** Makes the holder that a registrar hands out for each new piece of data. */
public interface LayoutChangeListener {
    Object createDataHolder();
}
