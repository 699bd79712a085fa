package app.ui.scope;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;

import app.layout.Layouts;

/** A page's root modifier (the whole size), padded by the insets its scaffold hands the content. */
public final class ScopeKeys {
    public static final Modifier ROOT = Layouts.fillMaxSize;

    private ScopeKeys() {
    }

    public static Modifier create(Modifier modifier, PaddingValues padding) {
        return PaddingKt.padding(modifier, padding);
    }
}
