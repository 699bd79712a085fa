package layout;

import androidx.compose.foundation.layout.BoxScopeInstance;

/** The Box scope: aligns a child within the box. */
public final class BoxScopeImpl {
    public static final BoxScopeInstance INSTANCE = BoxScopeInstance.INSTANCE;

    private BoxScopeImpl() {
    }
}
