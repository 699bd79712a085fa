package providers;

// The provider used when the app supplies none.
public final class DefaultProvider {
}
