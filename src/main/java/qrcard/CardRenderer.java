package qrcard;

/**
 * Type of QrProfileCardActivity.cardRenderer, handed out by PhotographyAccessors.getCardRenderer.
 * Only its type is named (the screen's field and PhotographyAccessors' getter of it); no code
 * calls a member on it, so it has none.
 */
public final class CardRenderer {
}
