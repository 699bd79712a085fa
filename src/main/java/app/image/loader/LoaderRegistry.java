package app.image.loader;

// Handed to a LoaderFactory when it builds its Loader.
public class LoaderRegistry {
}
