package composables;

import androidx.compose.runtime.Composer;
import content.ContentLambda;

/**
 * A composable lambda under key, as the call sites pass it on (ContentLambda). A new one is made on
 * each composition, so it always runs the newest block with the values that block captured.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ContentLambda create(int key, Object block, Composer composer) {
        return new ContentLambda(key, true, block);
    }
}
