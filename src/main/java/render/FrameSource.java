package render;

/** Produces the next frame to render. */
public interface FrameSource {
    Object next();
}
