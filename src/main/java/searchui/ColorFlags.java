package searchui;

/**
 * Type of the topic search screen's colorFlags, handed out by PhotographyAccessors.getColorFlags.
 * Only its type is named (the screen's field and PhotographyAccessors' getter of it); no code
 * calls a member on it, so it has none.
 */
public final class ColorFlags {
}
