/*
 * Picks one notification row composable by kind and draws it inside a composition, giving every
 * kind the same stored feed and click handler. Kinds 0 to 3 expect a Scope as the first receiver
 * and kinds 4 and up expect a Holder. Both groups map in the same order to interaction actions,
 * system notification, activity message and at-me rows. Each branch asks the composer whether to
 * run, otherwise skips to the end of its group, and then returns the unit value.
 */
package app.notifications;

import app.compose.Tokens;
import kotlin.jvm.functions.Function1;
import app.events.ContentRenderer;
import app.flow.Holder;
import app.layout.ModifierDefaults;
import app.result.UnitValue;
import androidx.compose.runtime.Composer;
import app.coroutines.Scope;

/** Renders one notification section row, selected by kind. */
public final class ActionButtonLambda implements ContentRenderer {
  /**
   * Branch selector; values 0 to 6 pick a case, and any other value, including negatives, falls to
   * the default at-me row with a Holder receiver.
   */
  public final byte kind;

  public final NotificationFeed actions;
  /**
   * Passed unchanged to whichever row is drawn; this class never calls it itself.
   */
  public final Function1 onClick;

  public ActionButtonLambda(NotificationFeed actions, Function1 onClick, byte kind) {
    this.kind = kind;
    this.actions = actions;
    this.onClick = onClick;
  }

  @Override
  public final Object compose(Object receiver1, Object receiver2, Object receiver3) {
    // The three receivers are the scope, the Composer and the boxed changed flags; a receiver of
    // the wrong type for the kind fails with ClassCastException at its cast.
    switch (kind) {
      case 0: {
        Scope scope = (Scope) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        // getClass here acts only as a null check, throwing NullPointerException if the scope is
        // null.
        scope.getClass();
        // The first argument is false only when bits 0 and 4 of flags read exactly 16, so flags 16
        // gives false while 0, 1 or 17 give true; the low bit is passed on as well.
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          // Interaction actions get a padding modifier whose fourth value is 12, while the other
          // rows get no modifier.
          NotificationsKt.interactionActions(actions, onClick, Tokens.padding(ModifierDefaults.INSTANCE, 0.0F, 0.0F, 0.0F, 12.0F, 7), composer, 384);
        } else {
          // Skipping leaves the previously composed row in place.
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      case 1: {
        Scope scope = (Scope) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        scope.getClass();
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          NotificationsKt.systemNotificationItem(actions, onClick, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      case 2: {
        Scope scope = (Scope) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        scope.getClass();
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          NotificationsKt.activityMessageItem(actions, onClick, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      case 3: {
        Scope scope = (Scope) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        scope.getClass();
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          NotificationsKt.atMeItem(actions, onClick, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      case 4: {
        Holder holder = (Holder) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        holder.getClass();
        // Same call as kind 0, so a Scope host and a Holder host draw an identical row.
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          NotificationsKt.interactionActions(actions, onClick, Tokens.padding(ModifierDefaults.INSTANCE, 0.0F, 0.0F, 0.0F, 12.0F, 7), composer, 384);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      case 5: {
        Holder holder = (Holder) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        holder.getClass();
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          NotificationsKt.systemNotificationItem(actions, onClick, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      case 6: {
        Holder holder = (Holder) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        holder.getClass();
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          NotificationsKt.activityMessageItem(actions, onClick, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      default: {
        Holder holder = (Holder) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        holder.getClass();
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          NotificationsKt.atMeItem(actions, onClick, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
    }
  }

}
