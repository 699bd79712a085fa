/*
 * Serves two unrelated jobs chosen by kind: kind 0 composes a section header showing an error
 * route's message, and every other kind runs a channel's undelivered-element handler for an
 * element a select clause did not take. The three constructor objects are reinterpreted per kind,
 * so callers must pass the types that kind expects.
 */
package app.notifications;

import androidx.compose.ui.Modifier;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlin.jvm.functions.Function0;
import app.events.ContentRenderer;
import app.flow.Holder;
import app.measure.Dp;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import app.result.UnitValue;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.selects.SelectInstance;

/** Renders a section header or reports an error, selected by kind. */
public final class ActionSlotLambda implements ContentRenderer {
  public final byte kind;

  public final Object target;
  public final Object option;
  public final Object callback;

  public ActionSlotLambda(Object target, Object option, Object callback, byte kind) {
    this.kind = kind;
    this.target = target;
    this.option = option;
    this.callback = callback;
  }

  @Override
  public final Object compose(Object receiver1, Object receiver2, Object receiver3) {
    switch (kind) {
      case 0: {
        // The event is cast again to ErrorRoute below, so kind 0 needs an ErrorRoute or it throws
        // ClassCastException.
        FeedEvent event = (FeedEvent) target;
        Function0 action = (Function0) option;
        Dp inset = (Dp) callback;
        Holder holder = (Holder) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        holder.getClass();
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          // The inset Dp's raw value becomes the padding of the header modifier.
          NotificationsKt.sectionHeader(((ErrorRoute) event).message, action, NotificationWidgets.padding(Modifier.Companion, inset.value), composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      default: {
        BufferedChannel value = (BufferedChannel) option;
        SelectInstance status = (SelectInstance) callback;
        Throwable error = (Throwable) receiver1;
        CoroutineContext details = (CoroutineContext) receiver3;
        // The closed-channel marker is not a real element, so the handler runs only for actual
        // values, and it receives the select instance's coroutine context.
        if (target != BufferedChannelKt.getCHANNEL_CLOSED()) {
          OnUndeliveredElementKt.callUndeliveredElement(value.onUndeliveredElement, target, status.getContext());
        }
        return UnitValue.INSTANCE;
      }
    }
  }

}
