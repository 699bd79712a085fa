package app.defaults;

/**
 * The one default value a provider hands out when nothing else was provided.
 */
public final class ProviderDefaults {

    public static final ProviderDefaults INSTANCE = new ProviderDefaults();

    private ProviderDefaults() {
    }
}
