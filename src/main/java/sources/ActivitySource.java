package sources;

/**
 * A fixed set of entries that ActivitySampler samples, each active or not at a given
 * elapsedRealtime instant.
 */
public interface ActivitySource {

    int length();

    boolean isActive(int index, long uptime);
}
