package app.notifications;

import app.compose.Tokens;
import app.details.ErrorDetails;
import app.errors.ErrorKinds;
import app.errors.ErrorSpec;
import kotlin.jvm.functions.Function0;
import app.events.ContentRenderer;
import app.flow.Holder;
import app.measure.Dp;
import app.report.ErrorReporter;
import app.result.UnitValue;
import androidx.compose.runtime.Composer;
import app.status.ErrorInfo;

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
    // Kind 0 renders a section header; any other kind reads target as an error kind and may report
    // it.
    switch (kind) {
      case 0: {
        FeedEvent event = (FeedEvent) target;
        Function0 action = (Function0) option;
        Dp inset = (Dp) callback;
        Holder holder = (Holder) receiver1;
        Composer composer = (Composer) receiver2;
        int flags = (Integer) receiver3;
        holder.getClass();
        // Composed unless bit 0x10 is set and bit 1 is clear.
        if (composer.shouldExecute((flags & 17) != 16, (flags & 1))) {
          // event must be a NoticeException; any other FeedEvent throws ClassCastException.
          NotificationsKt.sectionHeader(((NoticeException) event).value, action, Tokens.padded(Tokens.BASE, inset.value), composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      }
      default: {
        ErrorSpec value = (ErrorSpec) option;
        ErrorInfo status = (ErrorInfo) callback;
        Throwable error = (Throwable) receiver1;
        ErrorDetails details = (ErrorDetails) receiver3;
        // Nothing is reported for ErrorKinds.NONE; any other kind reports with the status code.
        if (target != ErrorKinds.NONE) {
          ErrorReporter.report(value.target, target, status.code);
        }
        return UnitValue.INSTANCE;
      }
    }
  }

}
