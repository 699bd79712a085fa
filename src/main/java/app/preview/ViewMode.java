package app.preview;

/**
 * How a viewfinder shows its surface: EMBEDDED draws it inside the view tree, EXTERNAL hands it a
 * surface of its own.
 */
public enum ViewMode {
    EXTERNAL,
    EMBEDDED
}
