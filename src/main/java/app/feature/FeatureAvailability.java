package app.feature;

/**
 * Answers whether a feature can be used now. The merged no-op object SignatureVerifier always
 * answers yes.
 */
public interface FeatureAvailability {
    boolean isAvailable();
}
