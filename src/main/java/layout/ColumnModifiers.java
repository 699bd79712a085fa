package layout;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** A column in a row that takes the width left by the row's other children (weight 1). */
public final class ColumnModifiers {
    private ColumnModifiers() {
    }

    public static Modifier defaultModifier() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
    }
}
