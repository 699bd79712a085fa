package keywords;

/**
 * An event handed to a KeywordSource.
 */
public final class KeywordSourceEvent {
}
