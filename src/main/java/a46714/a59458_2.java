package a46714;

/** A value that can be read and written (Compose's MutableState, obfuscated). */
public interface a59458_2 extends a11129_2 {
    void setValue(Object value);
}
