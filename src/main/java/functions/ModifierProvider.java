package functions;

/**
 * A notification row's swipe content as the archive list takes it (ArchiveListContent's onSwipe):
 * a content block of three arguments, receiver, composer and change flags.
 */
public interface ModifierProvider extends app.events.ContentRenderer {
}
