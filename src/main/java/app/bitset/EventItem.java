package app.bitset;

/**
 * An event as ActionRouter's default case receives it; it carries nothing the router reads.
 */
public final class EventItem {
}
