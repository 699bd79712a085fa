/*
 * Loader holding only the factory that builds a DataSource from a Uri.
 */
package app.image.loader;

public final class ContentLoader implements Loader {

    public final UriSourceFactory factory;

    public ContentLoader(UriSourceFactory factory) {
        this.factory = factory;
    }
}
