package app.image.source;

// Where a Loader reads an image's bytes from.
public interface DataSource {
}
