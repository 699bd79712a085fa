package app.palette;

/** A playback source as ColorSwatchClickListener makes it. */
public interface ActivityListState {
}
