package nested;

import java.io.OutputStream;

/**
 * The field writer of a nested message: it writes each field as DirectEncoderContext does, into
 * the stream that holds the nested message's bytes.
 */
public class NestedEncoderContext extends app.ui2.DirectEncoderContext {

    public NestedEncoderContext(OutputStream output) {
        super(output);
    }
}
