/*
 * Re-invokes the comment item composable with the captured arguments, the form a restart lambda
 * takes when a composition needs to redraw that item. Both kinds make the same call, and the
 * Integer receiver is only null-checked.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.events.ContentRenderer;
import app.result.UnitValue;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

/** Recomposes a comment item with updated changed flags. */
public final class ArchiveActionLambda implements Function2 {
  public final byte kind;

  public final NotificationItem owner;
  public final Function0 ownerState;
  public final Function1 onTap;
  public final ContentRenderer onHold;
  public final Function2 content;
  public final Function1 label;
  public final boolean enabled;
  public final boolean visible;
  /**
   * Stored as a short, so a depth outside -32768 to 32767 wraps; for example 40000 becomes -25536.
   */
  public final short depth;

  /**
   * The ignored int is accepted but never stored.
   */
  public ArchiveActionLambda(NotificationItem owner, Function0 ownerState, Function1 onTap, ContentRenderer onHold, Function2 content, Function1 label, boolean enabled, boolean visible, int ignored, int depth, byte kind) {
    this.kind = kind;
    this.owner = owner;
    this.ownerState = ownerState;
    this.onTap = onTap;
    this.onHold = onHold;
    this.content = content;
    this.label = label;
    this.enabled = enabled;
    this.visible = visible;
    this.depth = (short) depth;
  }

  @Override
  public final Object invoke(Object receiver1, Object receiver2) {
    switch (kind) {
      case 0: {
        Composer composer = (Composer) receiver1;
        ((Integer) receiver2).getClass();
        // The changed flags come from updateChangedFlags(1), not from the passed Integer, so the
        // item is recomposed with a fixed flag value.
        int flags = ContextLookup.updateChangedFlags(1);
        NotificationsKt.commentItem(owner, ownerState, onTap, onHold, content, label, enabled, visible, composer, flags, depth);
        return UnitValue.INSTANCE;
      }
      default: {
        Composer composer = (Composer) receiver1;
        ((Integer) receiver2).getClass();
        int flags = ContextLookup.updateChangedFlags(1);
        NotificationsKt.commentItem(owner, ownerState, onTap, onHold, content, label, enabled, visible, composer, flags, depth);
        return UnitValue.INSTANCE;
      }
    }
  }

}
