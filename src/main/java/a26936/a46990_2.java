package a26936;

/**
 * The accessibility role of a clickable element (Compose's Role, obfuscated): 0 button, 1
 * checkbox, 2 switch, 3 radio button, 4 tab, 5 image, 6 drop-down list.
 */
public final class a46990_2 {
    public final int value;

    public a46990_2(int value) {
        this.value = value;
    }
}
