/*
 * Runs a swipe-offset update as a resumable step. render receives a dispatcher, a Timestamp and a
 * Completion, then builds a fresh instance bound to that Completion that carries the same captured
 * paddings, State and dimensions. It runs that instance's body at once with kotlin.Unit, and the
 * body calls NotificationsKt.updateSwipeOffset with the captured values.
 */
package app.notifications;

import app.base.Renderer;
import app.compose.Dimension;
import app.coroutine.core.Completion;
import app.flow.FlowDispatcher;
import app.time.Timestamp;
import app.ui2.ThrowableUtil;

public final class LayoutSuspendFunction extends a20038.a46990_2 implements Renderer {
    public final float $paddingBottomPx;
    public final float $paddingTopPx;
    public final androidx.compose.runtime.State $modifiers;
    public final Dimension $itemRegistry;
    public final Dimension $layoutRequest;

    public LayoutSuspendFunction(float paddingBottomPx, float paddingTopPx, androidx.compose.runtime.State modifiers, Dimension itemRegistry, Dimension layoutRequest, Completion completion) {
        super(3, completion);
        this.$paddingBottomPx = paddingBottomPx;
        this.$paddingTopPx = paddingTopPx;
        this.$modifiers = modifiers;
        this.$itemRegistry = itemRegistry;
        this.$layoutRequest = layoutRequest;
    }

    @Override
    public final Object a45711(Object obj) {
        // Rethrows when the incoming result carries a failure, so the offset update runs only
        // after a successful resumption.
        ThrowableUtil.throwIfFailure(obj);
        Dimension itemRegistry = this.$itemRegistry;
        Dimension layoutRequest = this.$layoutRequest;
        NotificationsKt.updateSwipeOffset(this.$paddingBottomPx, this.$paddingTopPx, this.$modifiers, itemRegistry, layoutRequest);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object render(Object obj, Object obj2, Object obj3) {
        FlowDispatcher dispatcher = (FlowDispatcher) obj;
        long millis = ((Timestamp) obj2).millis;
        Completion completion = (Completion) obj3;
        Dimension itemRegistry = this.$itemRegistry;
        Dimension layoutRequest = this.$layoutRequest;
        // A new instance is built for each call so each Completion gets its own step object, while
        // the receiver's captured values are passed over as they are.
        LayoutSuspendFunction function = new LayoutSuspendFunction(this.$paddingBottomPx, this.$paddingTopPx, this.$modifiers, itemRegistry, layoutRequest, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        function.a45711(unit);
        return unit;
    }
}
