package preview;

/**
 * A camera or media preview that can redraw itself on request (DispatchFunction kind 0 calls
 * refresh and hands back Unit).
 */
public interface PreviewController {
    void refresh();
}
