package app.ui2;

/**
 * It declares no members, so it can only serve as a supertype.
 */
public abstract class BaseMarker {}
