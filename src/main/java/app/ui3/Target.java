package app.ui3;

/**
 * Key type that chains of field steps are bound to; only its class is used.
 */
public final class Target {

    private Target() {
    }
}
