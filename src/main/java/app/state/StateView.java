package app.state;

// A view state that a layout-change listener (kind 19) lets go of when its host is resized.
public interface StateView {

    void release();
}
