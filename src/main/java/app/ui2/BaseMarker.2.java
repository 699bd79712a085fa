package app.ui2;

/**
 * Declares no members, so subclasses inherit only the type.
 */
public abstract class BaseMarker {
}
