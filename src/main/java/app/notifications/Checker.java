package app.notifications;

/**
 * An opaque token handed from one place to another: a default provider makes a fresh one, a
 * camera thread set keeps the one it was given behind a lazy value, and a detail host is bound
 * together with one. None of its holders reads anything from it, so it carries no state.
 */
public final class Checker {

    public Checker() {
    }
}
