/*
 * A SharedElementCallback that overrides nothing, so every callback keeps the platform default.
 */
package app.imageviewer.pager;

public final class NoOpSharedElementCallback extends android.app.SharedElementCallback {
}
