/*
 * Records a key with the two values seen for it and builds the exception that reports the clash.
 * For key k with values 1 and 2, the message reads: Multiple entries with same key: k=1 and k=2.
 */
package app.collect;

public final class KeyValueEntry {
    public final Object key;
    public final Object value;
    public final Object otherValue;

    public KeyValueEntry(Object obj, Object obj2, Object obj3) {
        this.key = obj;
        this.value = obj2;
        this.otherValue = obj3;
    }

    public final IllegalArgumentException duplicateKeyException() {
        return new IllegalArgumentException("Multiple entries with same key: " + this.key + "=" + this.value + " and " + this.key + "=" + this.otherValue);
    }
}
