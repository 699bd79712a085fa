package app.notifications;

import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * kind decides how first, second and third are cast in a174. A kind that does not match the
 * captured objects fails with ClassCastException.
 */
public final class DispatchLambda implements a22673.a45711_2 {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * extra is accepted but not stored.
    */
   public DispatchLambda(Object first, Object second, Object third, int extra, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public DispatchLambda(byte kind, Serializable first, Object second, Object third) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object a174(Object firstArg, Object secondArg) {
      byte kind = this.kind;
      a18161.a45711_2 unit = a18161.a45711_2.a42688;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      // Kinds 0 to 5 each have a case, and every other value falls to default.
      switch (kind) {
         case 0: {
            NotificationEntry entry = (NotificationEntry) first;
            a22673.a42688_2 primaryAction = (a22673.a42688_2) second;
            a22673.a42688_2 secondaryAction = (a22673.a42688_2) third;
            a46714.a30648_2 composer = (a46714.a30648_2) firstArg;
            NotificationsKt.NotificationRow(entry, primaryAction, secondaryAction, composer, a46714.a62871_2.a6002(1));
            return unit;
         }
         case 1: {
            String label = (String) first;
            a22673.a42688_2 onClick = (a22673.a42688_2) second;
            a63281.a174_2 modifier = (a63281.a174_2) third;
            a46714.a30648_2 composer = (a46714.a30648_2) firstArg;
            NotificationsKt.LabeledAction(label, onClick, modifier, composer, a46714.a62871_2.a6002(1));
            return unit;
         }
         case 2: {
            NotificationFeed feed = (NotificationFeed) first;
            a22673.a174_2 onSelect = (a22673.a174_2) second;
            a63281.a174_2 modifier = (a63281.a174_2) third;
            a46714.a30648_2 composer = (a46714.a30648_2) firstArg;
            NotificationsKt.FeedContent(feed, onSelect, modifier, composer, a46714.a62871_2.a6002(385));
            return unit;
         }
         case 3: {
            a56031.a45711_2 previous = (a56031.a45711_2) first;
            a11412.a27163_2 logic = (a11412.a27163_2) second;
            a11412.a51068 scrollScope = (a11412.a51068) third;
            float value = (Float) firstArg;
            // Only the difference between value and previous.a32559 is sent on. Example:
            // previous.a32559 of 10 and a value of 25 give 15.
            long offset = logic.a47370(logic.a64(value - previous.a32559));
            a11412.a27163_2 target = scrollScope.a42688;
            float consumed = logic.a64(logic.a48561(target.a90(target.a31694, offset, 1)));
            // previous.a32559 advances by what was consumed, not by the requested difference.
            // Example: 10 plus a consumed 12 gives 22.
            previous.a32559 += consumed;
            return unit;
         }
         case 4: {
            a21460.a90_2 state = (a21460.a90_2) first;
            a21460.a52312_2 options = (a21460.a52312_2) second;
            a63281.a174_2 modifier = (a63281.a174_2) third;
            a46714.a30648_2 composer = (a46714.a30648_2) firstArg;
            a21460.a6002_2.a31694(state, options, modifier, composer, a46714.a62871_2.a6002(65));
            return unit;
         }
         case 5: {
            AtomicBoolean flag = (AtomicBoolean) first;
            a52950.a25965_2 host = (a52950.a25965_2) second;
            FrameLayout layout = (FrameLayout) third;
            a46714.a30648_2 composer = (a46714.a30648_2) firstArg;
            int changed = (Integer) secondArg;
            if (composer.a3852(changed & 1, (changed & 3) != 2)) {
               a30001.a42688_2.a42688(0, composer);
               // The non-short-circuit | makes all three a47370 calls run every time; || would
               // skip the later calls after a true result.
               boolean invalid = composer.a47370(flag) | composer.a47370(host) | composer.a47370(layout);
               Object remembered = composer.a15546();
               // Build the factory again when an input changed or nothing is remembered yet.
               if (invalid || remembered == a46714.a31694_2.a42688) {
                  remembered = new ViewLambda(flag, host, layout, (byte) 12);
                  composer.a4846(remembered);
               }
               a46714.a62871_2.a47370((a22673.a42688_2) remembered, composer);
            } else {
               // Nothing is composed in this branch; a31609 is called instead.
               composer.a31609();
            }
            return unit;
         }
         // This runs for every kind other than 0 to 5.
         default: {
            a34554.a17934_2 component = (a34554.a17934_2) first;
            a22673.a174_2 onChange = (a22673.a174_2) second;
            a63281.a174_2 modifier = (a63281.a174_2) third;
            a46714.a30648_2 composer = (a46714.a30648_2) firstArg;
            component.a22761(a46714.a62871_2.a6002(196657), onChange, composer, modifier);
            return unit;
         }
      }
   }
}
