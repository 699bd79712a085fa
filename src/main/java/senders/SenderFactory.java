package senders;

import com.google.android.datatransport.Transformer;

import encoding.Encoding;

import java.util.Set;

import transport.TransportContext;
import transport.TransportRuntime;
import transport.TransportSender;

/**
 * Makes the senders for one destination (TransportRuntime.newFactory): each sends through the
 * runtime to context, with its payload encoded one of the destination's supported ways.
 */
public final class SenderFactory {
    public final Set supportedEncodings;
    public final TransportContext context;
    public final TransportRuntime runtime;

    public SenderFactory(Set supportedEncodings, TransportContext context, TransportRuntime runtime) {
        this.supportedEncodings = supportedEncodings;
        this.context = context;
        this.runtime = runtime;
    }

    /**
     * A sender whose payloads transformer turns into bytes of encoding. Throws
     * IllegalArgumentException when the destination does not take that encoding.
     */
    public final TransportSender getTransport(Encoding encoding, Transformer transformer) {
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(encoding + " is not supported by this factory. Supported encodings are: " + supportedEncodings + ".");
        }
        return new TransportSender(context, encoding, transformer, runtime);
    }
}
