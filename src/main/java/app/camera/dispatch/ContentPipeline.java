package app.camera.dispatch;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;

import sessions.PreviewSession;

/**
 * Preview offsets on their way to a session: each one is mapped into the session's space first.
 * latest is the last offset put in, packed as Transformer takes it.
 */
public final class ContentPipeline {
    public long latest;

    /**
     * Maps offset with transformer (its own origin and bounds) and hands it to session, as a suspend
     * call whose frame is PreviewContinuation. mapped gets the mapped offset and previous the one
     * put in before it, both as soon as the offset is mapped; returns the mapped offset once the
     * session has taken it.
     */
    public static Object insertPreview(ContentPipeline pipeline, Transformer transformer, Ref.ObjectRef mapped,
            Ref.ObjectRef previous, PreviewSession session, long offset, Continuation continuation) {
        PreviewContinuation frame;
        if (continuation instanceof PreviewContinuation
                && (((PreviewContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            // Resumed through PreviewContinuation.invokeSuspend: the arguments are in the frame.
            frame = (PreviewContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PreviewContinuation(continuation);
        }
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                long value = transformer.transform(transformer.origin, offset, transformer.bounds);
                previous.element = pipeline.latest;
                mapped.element = value;
                pipeline.latest = value;
                frame.L$0 = pipeline;
                frame.L$1 = transformer;
                frame.L$2 = mapped;
                frame.L$3 = previous;
                frame.L$4 = session;
                frame.label = 1;
                if (session.take(value, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                return mapped.element;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.L$2.element;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
