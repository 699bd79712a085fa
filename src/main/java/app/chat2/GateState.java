/*
 * Holds one key's version counter and lock flag for KeyedGate.
 */
package app.chat2;

public final class GateState {
    public long version;
    public boolean locked;
}
