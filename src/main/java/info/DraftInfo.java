package info;

/** The info a saved draft entry carries. */
public interface DraftInfo {
}
