package app.ui3;

/**
 * Key type under which field steps are registered; only its class is used.
 */
public final class RegistrationKey {

    private RegistrationKey() {
    }
}
