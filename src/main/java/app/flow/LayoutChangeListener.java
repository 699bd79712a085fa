package app.flow;

/**
 * The holder a BaseHttpClient built for its default role keeps in data, next to the count of 1 in
 * context. No caller reads a member of it, so it has none. Not layout.LayoutChangeListener, which
 * is an interface and cannot be made with new.
 */
public final class LayoutChangeListener {
}
