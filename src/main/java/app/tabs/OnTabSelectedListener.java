package app.tabs;

/** The kind of a camera use case, as ImageViewerLauncher.getUseCaseType tells it. */
public enum OnTabSelectedListener {
    PREVIEW,
    IMAGE_CAPTURE,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    UNDEFINED
}
