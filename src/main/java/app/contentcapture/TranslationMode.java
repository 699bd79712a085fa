/*
 * Two display choices: show the original text or the translated one.
 */
package app.contentcapture;

public enum TranslationMode {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED
}
