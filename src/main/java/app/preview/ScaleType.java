package app.preview;

/**
 * How a viewfinder fits its picture into the view. FILL_CENTER scales it to cover the view and
 * crops the centre.
 */
public enum ScaleType {
    FILL_CENTER
}
