package app.order;

/**
 * Marker value stored in {@link PagerUtils#fastScrollPagers}; pagers that have it
 * are scrolled with a softer spring.
 */
public final class FastScrollMarker {
}
