package app.community;

import kotlin.jvm.functions.Function1;

/**
 * Follows the rect of the layout node that a LayoutAttachment binds it to. The attachment
 * registers its rect callback only while a listener is set.
 */
public final class BaseProbe {
    /** The attachment currently bound to this probe; null while none is attached. */
    public LayoutAttachment attachment;
    public Function1 listener;
}
