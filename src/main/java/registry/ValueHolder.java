package registry;

/**
 * A registered value with no state of its own; RegistrationKey hands out the one for the accent
 * colour.
 */
public final class ValueHolder {
}
