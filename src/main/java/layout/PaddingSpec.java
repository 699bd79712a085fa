package layout;

import androidx.compose.foundation.layout.PaddingValues;

/** Padding to put around content. */
public final class PaddingSpec {
    public final PaddingValues values;

    public PaddingSpec(PaddingValues values) {
        this.values = values;
    }
}
