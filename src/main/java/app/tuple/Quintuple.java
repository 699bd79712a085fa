package app.tuple;

/**
 * Five values kept together, read as first..fifth. A link candidate is one: its five parts are
 * joined into the key that tells whether it changed.
 */
public final class Quintuple {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public Quintuple(Object v0, Object v1, Object v2, Object v3, Object v4) {
        this.first = v0;
        this.second = v1;
        this.third = v2;
        this.fourth = v3;
        this.fifth = v4;
    }
}
