package app.camera.dispatch;

/** The base of the states a camera dispatch step can be in; EmptyState is the one with nothing. */
public abstract class ActivityModel {
}
