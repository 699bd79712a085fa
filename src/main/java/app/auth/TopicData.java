/*
 * A mutable topic record with text fields, a count, two PagingStates, and maps for extra values
 * and string headers.
 */
package app.auth;

import java.util.HashMap;

public final class TopicData {
    public String title,     author,   url,
                  name;         public int count;
    public PagingState firstPage, lastPage;
    public final HashMap<String, Object> extras = new HashMap<>();
    public final HashMap<String, String> headers = new HashMap<>();
}
