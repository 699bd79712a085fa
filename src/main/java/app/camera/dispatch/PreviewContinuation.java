/*
 * Holds the suspended state of ContentPipeline.insertPreview across suspension points and
 * re-enters that method with itself when resumed.
 */
package app.camera.dispatch;

public final class PreviewContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public ContentPipeline L$0;
    public Transformer L$1;
    public kotlin.jvm.internal.Ref.ObjectRef L$2;
    public kotlin.jvm.internal.Ref.ObjectRef L$3;
    public sessions.PreviewSession L$4;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, which Kotlin's coroutine convention uses to tell a resumption
        // apart from a fresh call.
        label |= 0x80000000;
        return ContentPipeline.insertPreview(null, null, null, null, null, 0L, this);
    }

    public PreviewContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
