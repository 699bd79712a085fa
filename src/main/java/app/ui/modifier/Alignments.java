package app.ui.modifier;

import androidx.compose.ui.Alignment;

/** Compose alignments under the names the composables read: rowAlignment centres a row's children vertically. */
public final class Alignments {
    public static final Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();

    private Alignments() {
    }
}
