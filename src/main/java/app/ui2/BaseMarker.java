package app.ui2;

/**
 * It declares no members, so it can only serve as a supertype.
 * Declares no members, so subclasses inherit only the type.
 */
public abstract class BaseMarker {}
