/*
 * Builds a Loader and is handed the registry it may consult.
 */
package app.image.loader;

public interface LoaderFactory {

    Loader createFactory(LoaderRegistry registry);
}
