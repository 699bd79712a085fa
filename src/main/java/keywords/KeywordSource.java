package keywords;

/**
 * A store of keywords kept in a database file.
 */
public interface KeywordSource {
    String getDbPath();

    Object getSource();

    void onEvent(KeywordSourceEvent event);
}
