package app.loader;

/**
 * The container a cleaner starter is handed (CleanerStarter.startCleaner). No caller reads
 * anything from it, so it has no members.
 */
public interface ImageLoader {
}
