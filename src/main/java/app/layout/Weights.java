package app.layout;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** A row child that fills the width left by the other children (weight 1). */
public final class Weights {
    private Weights() {
    }

    public static Modifier weighted() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
    }
}
