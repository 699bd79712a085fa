package scrim;

/**
 * Type of TopicBoard.scrimHolder, handed out by PhotographyAccessors.getScrimHolder. Only its type
 * is named (the screen's field and PhotographyAccessors' getter of it); no code calls a member on
 * it, so it has none.
 */
public final class ScrimHolderRef {
}
