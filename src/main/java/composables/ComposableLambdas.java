package composables;

import androidx.compose.runtime.Composer;
import content.ContentLambda;

/**
 * A composable lambda under key, as the call sites pass it on (ContentLambda). As Compose's own
 * composableLambda, the one made on the first composition is remembered under key and given the
 * newest block on each later one, so receivers see the same instance and run the newest block.
 */
public final class ComposableLambdas {
    private static final Object LAMBDA_KEY = new Object();

    private ComposableLambdas() {
    }

    public static ContentLambda create(int key, Object block, Composer composer) {
        composer.startMovableGroup(Integer.rotateLeft(key, 1), LAMBDA_KEY);
        Object slot = composer.rememberedValue();
        ContentLambda lambda;
        if (slot == Composer.Companion.getEmpty()) {
            lambda = new ContentLambda(key, true, block);
            composer.updateRememberedValue(lambda);
        } else {
            lambda = (ContentLambda) slot;
            lambda.update(block);
        }
        composer.endMovableGroup();
        return lambda;
    }
}
