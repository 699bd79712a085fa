/*
 * A Compose measure policy that takes all the space its constraints allow. measure reads the
 * maximum width and height, hands the child list and this policy to a TaskDispatcher that places
 * the children, and reports that size with no alignment lines.
 */
package app.galaxy.render;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import app.chat.ChatMeasurePolicy;

import java.util.Collections;
import java.util.Map;

import app.chat.ChatBridge;

import java.util.List;

import app.notifications.TaskDispatcher;

import kotlin.jvm.functions.Function0;

public final class ActionTask extends ChatMeasurePolicy {
    public final Function0 action;

    public ActionTask(Function0 action) {
        this.action = action;
    }

    @Override // app.policy.MeasurePolicy
    public final MeasureResult measure(MeasureScope measureScope, List list, Object constraints) {
        // Using the maximum bounds, not the minimum, makes the layout as large as its parent
        // permits.
        int width = ChatBridge.maxWidth(constraints);
        int height = ChatBridge.maxHeight(constraints);
        TaskDispatcher taskDispatcher = new TaskDispatcher(list, this, (byte) 22);
        Map alignmentLines = Collections.emptyMap();
        return measureScope.layout(width, height, alignmentLines, taskDispatcher);
    }
}
