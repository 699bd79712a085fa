/*
 * Holds one shared marker constant, NO_OWNER_TOKEN, labelled "NO_OWNER".
 */
package semaphore.segment;

public abstract class SemaphoreSentinels {
    public static final markers.Marker NO_OWNER_TOKEN = new markers.Marker("NO_OWNER", (byte) 2, false);
}
