package destinations;

import encoding.Encoding;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Where the detectors' log events are sent (the "cct" backend): name is the end point and extras
 * the API key, null when there is none. SUPPORTED holds the payload encodings that this backend
 * takes, proto and json.
 */
public final class Destination {
    /**
     * The default destination. The library this copies keeps its end point as a hidden string;
     * it is left out here, so name is null.
     */
    public static final Destination RAW = new Destination(null, null);

    public static final Set SUPPORTED = Collections.unmodifiableSet(new HashSet(Arrays.asList(new Encoding("proto"), new Encoding("json"))));

    public final String name;
    public final String extras;

    public Destination(String name, String extras) {
        this.name = name;
        this.extras = extras;
    }
}
