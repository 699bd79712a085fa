package app.random;

/**
 * Xorwow pseudo-random generator (Marsaglia) with its whole state open, so a caller can start it
 * from a fixed state and get the same sequence every time.
 */
public final class Sampler {
    public int x;
    public int y;
    public int z;
    public int w;
    public int v;
    public int addend;

    // One step of the generator, returning the next 32 random bits.
    public int advance() {
        int t = x;
        t = t ^ (t >>> 2);
        x = y;
        y = z;
        z = w;
        int v0 = v;
        w = v0;
        t = (t ^ (t << 1)) ^ v0 ^ (v0 << 4);
        v = t;
        addend += 362437;
        return t + addend;
    }

    // Uniform in [0, 1), from the upper 24 bits of the next step.
    public float nextFloat() {
        return (advance() >>> 8) / (float) (1 << 24);
    }
}
