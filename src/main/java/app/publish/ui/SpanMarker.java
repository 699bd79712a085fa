package app.publish.ui;

// Empty marker interface for tagging spans.
public interface SpanMarker {
}
