package a94;

import java.util.List;
import java.util.Map;

/** A repository (obfuscated): a174 gives the service its requests go through. */
public interface a38675_2 {
    Service a174();

    /**
     * The service's requests, each answered later: a42688 queries with fields, options and cursor,
     * a90 sends three lists (added, changed, removed).
     */
    interface Service {
        a51258.a44802_2 a42688(Map<?, ?> fields, a1486_2 options, a18982.a18982_2 cursor);

        a51258.a44802_2 a90(List<?> added, List<?> changed, List<?> removed);
    }
}
