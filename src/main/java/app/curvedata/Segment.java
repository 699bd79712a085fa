package app.curvedata;

/**
 * One segment of a parsed curve: its id, the id of its parent segment, and its samples. Sample i
 * has its three time components at sampleTs[3i..3i+2] and its two values at sampleVals[2i..2i+1].
 */
public final class Segment {
    public final int id;
    public final int parent;
    public final float[] sampleTs;
    public final float[] sampleVals;

    public Segment(int id, int parent, float[] sampleTs, float[] sampleVals) {
        this.id = id;
        this.parent = parent;
        this.sampleTs = sampleTs;
        this.sampleVals = sampleVals;
    }
}
