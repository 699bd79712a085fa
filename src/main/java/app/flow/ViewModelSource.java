package app.flow;

import app.flow.scoped.Tag;

/**
 * A source whose load runs as suspend code (CameraSuspendLambda body 10). The continuation is
 * typed Object so that Kotlin callers hand it as a plain argument.
 */
public interface ViewModelSource {
    Object load(Tag tag, Object continuation);
}
