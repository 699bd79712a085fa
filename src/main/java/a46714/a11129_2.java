package a46714;

/** A value that can be read (Compose's State, obfuscated). */
public interface a11129_2 {
    Object getValue();
}
