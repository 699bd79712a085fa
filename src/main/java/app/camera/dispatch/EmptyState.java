/*
 * Stateless ActivityModel singleton, used through its one shared INSTANCE.
 */
package app.camera.dispatch;

public final class EmptyState extends ActivityModel {
    public static final EmptyState INSTANCE = new EmptyState();
}
