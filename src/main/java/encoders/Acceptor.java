package encoders;

import java.io.IOException;

/**
 * Writes one value of its type into the encoder context it is handed.
 */
public interface Acceptor {

    void encode(Object obj, Object obj2) throws IOException;
}
