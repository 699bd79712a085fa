/*
 * Pairs any value with a small type tag stored as a byte.
 */
package app.theme;

public final class TypedRef {

    public final byte type;
    public final Object value;

    public TypedRef(int type, Object value) {
        this.type = (byte) type;
        this.value = value;
    }
}
