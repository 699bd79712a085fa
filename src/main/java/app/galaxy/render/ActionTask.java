package app.galaxy.render;

import androidx.compose.ui.layout.MeasureResult;
import app.policy.ValueHolder;
import androidx.compose.ui.layout.MeasurePolicy;

import java.util.Collections;
import java.util.Map;

import app.graphics.BitmapUtils;

import java.util.List;

import app.notifications.TaskDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * Lays out at the size read from the incoming constraints. Child placement is left to a
 * TaskDispatcher that holds the children and this policy.
 */
public final class ActionTask implements MeasurePolicy {
    public final Function0 action;

    public ActionTask(Function0 action) {
        this.action = action;
    }

    @Override // app.policy.MeasurePolicy
    public final MeasureResult measure(ValueHolder valueHolder, List list, long constraints) {
        // The children do not affect this layout's own size.
        int width = BitmapUtils.getWidth(constraints);
        int height = BitmapUtils.getHeight(constraints);
        TaskDispatcher taskDispatcher = new TaskDispatcher(list, this, (byte) 22);
        Map photoContainer = Collections.emptyMap();
        return valueHolder.layout(width, height, photoContainer, taskDispatcher);
    }
}
