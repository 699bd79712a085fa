package app.curvedata;

/** A parsed curve: its segments in file order. */
public final class Curve {
    public final Segment[] segments;

    public Curve(Segment[] segments) {
        this.segments = segments;
    }
}
