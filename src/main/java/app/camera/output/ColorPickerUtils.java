package app.camera.output;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;

/**
 * Hands the items of a list on to a callback, one at a time and in order, as a suspend call whose
 * frame is CaptureSuspendState: the next item goes only once the callback is done with the one
 * before.
 */
public final class ColorPickerUtils {

    /**
     * From index start to the end of items; the size is read once, at the start. Returns Unit when
     * every item has been handed on, or COROUTINE_SUSPENDED while a callback suspends.
     */
    public final Object invokeSuspend(List items, int start, ListCallback callback, Continuation continuation) {
        CaptureSuspendState state;
        if (continuation instanceof CaptureSuspendState
                && (((CaptureSuspendState) continuation).label & Integer.MIN_VALUE) != 0) {
            // Resumed through CaptureSuspendState.invokeSuspend: the arguments are in the frame.
            state = (CaptureSuspendState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CaptureSuspendState(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int index;
        int size;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                index = start;
                size = items.size();
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                items = state.list;
                callback = state.callback;
                index = state.I$0 + 1;
                size = state.I$1;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        for (; index < size; index++) {
            state.list = items;
            state.callback = callback;
            state.I$0 = index;
            state.I$1 = size;
            state.label = 1;
            if (callback.onItem(items.get(index), state) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
