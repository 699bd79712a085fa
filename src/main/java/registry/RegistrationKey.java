package registry;

/**
 * The keys values are registered under. Reading one loads the registry class.
 */
public final class RegistrationKey {
    public static final ValueHolder accentColor = new ValueHolder();

    private RegistrationKey() {
    }
}
