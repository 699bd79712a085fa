package app.http;

/**
 * The owner of ChatMediaAction's frame-rate check (label 12). The check is handed the streams to
 * look at and reads nothing of its owner.
 */
public final class PostTextStyle {
}
