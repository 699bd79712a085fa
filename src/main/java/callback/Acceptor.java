package callback;

import java.io.IOException;

/**
 * Two-argument callback: takes a value and the target (or context) it goes to. Encoders, setters
 * and handlers implement it, mostly as single instances.
 */
public interface Acceptor {

    void accept(Object first, Object second) throws IOException;
}
