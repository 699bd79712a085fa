package render;

/** A session drawing to a surface; closed once its surface has been released. */
public interface SurfaceSession {
    void close();
}
