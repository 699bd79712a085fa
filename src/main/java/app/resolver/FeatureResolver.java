package app.resolver;

import java.util.Set;

/** Picks the feature groups a session can run from the ones asked for. */
public interface FeatureResolver {
    Set resolve(Set requested);
}
