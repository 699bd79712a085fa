package app.cleaner;

import app.loader.ImageLoader;

/**
 * Builds and starts a cleaner (the reference tracker with its daemon thread) and returns it.
 */
public interface CleanerStarter {
    Object startCleaner(ImageLoader loader);
}
