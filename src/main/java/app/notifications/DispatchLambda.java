/*
 * Packs three captured objects and a kind byte into one two-argument function. Its invoke casts
 * the captures to the types that kind expects, then calls a matching composable or scroll step.
 * Most kinds take the composer from the first argument and pass a fixed value through
 * updateChangedFlags, so they never read the second argument. Kind 3 instead unboxes a Float, and
 * kind 5 reads the second argument as changed flags and remembers a DispatcherChain to run as a
 * side effect. A kind whose captures don't match those casts fails with a ClassCastException.
 */
package app.notifications;

import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchLambda implements kotlin.jvm.functions.Function2 {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * The int extra is not stored. Both constructors fill the same four fields; this one takes kind
    * last.
    */
   public DispatchLambda(Object first, Object second, Object third, int extra, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Fills the same fields as the other constructor, with kind first and first typed as
    * Serializable.
    */
   public DispatchLambda(byte kind, Serializable first, Object second, Object third) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object firstArg, Object secondArg) {
      byte kind = this.kind;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      // Kinds 0 to 5 are matched by value, and every other byte value falls into the toolbar menu
      // branch.
      switch (kind) {
         case 0: {
            NotificationEntry entry = (NotificationEntry) first;
            kotlin.jvm.functions.Function0 primaryAction = (kotlin.jvm.functions.Function0) second;
            kotlin.jvm.functions.Function0 secondaryAction = (kotlin.jvm.functions.Function0) third;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) firstArg;
            NotificationsKt.NotificationRow(entry, primaryAction, secondaryAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
         }
         case 1: {
            String label = (String) first;
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) second;
            androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) third;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) firstArg;
            NotificationsKt.LabeledAction(label, onClick, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
         }
         case 2: {
            NotificationFeed feed = (NotificationFeed) first;
            kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) second;
            androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) third;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) firstArg;
            NotificationsKt.interactionActions(feed, onSelect, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
            return unit;
         }
         case 3: {
            kotlin.jvm.internal.Ref.FloatRef previous = (kotlin.jvm.internal.Ref.FloatRef) first;
            a11412.a27163_2 logic = (a11412.a27163_2) second;
            a11412.a51068 scrollScope = (a11412.a51068) third;
            // Here firstArg is unboxed as a Float, so this kind must be invoked with a Float
            // rather than a composer.
            float value = (Float) firstArg;
            // Only the difference between value and previous.element is sent on. Example:
            // previous.element of 10 and a value of 25 give 15.
            long offset = logic.a47370(logic.a64(value - previous.element));
            // The offset is applied to the target held by scrollScope. What it returns, converted
            // back through logic, is the consumed amount.
            a11412.a27163_2 target = scrollScope.a42688;
            float consumed = logic.a64(logic.a48561(target.a90(target.a31694, offset, 1)));
            // previous.element advances by what was consumed, not by the requested difference.
            // Example: 10 plus a consumed 12 gives 22.
            previous.element += consumed;
            return unit;
         }
         case 4: {
            app.vote.PhotoEntry state = (app.vote.PhotoEntry) first;
            app.vote.VotePresenter options = (app.vote.VotePresenter) second;
            androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) third;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) firstArg;
            app.vote.VoteScreenKt.voteItems(state, options, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(65));
            return unit;
         }
         case 5: {
            AtomicBoolean flag = (AtomicBoolean) first;
            androidx.compose.ui.platform.ComposeView host = (androidx.compose.ui.platform.ComposeView) second;
            FrameLayout layout = (FrameLayout) third;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) firstArg;
            int changed = (Integer) secondArg;
            // (changed & 3) != 2 is false only when the low two bits are exactly 2. For example,
            // changed 6 gives 2 and reports no change, while changed 3 reports one. shouldExecute
            // then decides whether the body runs or the group is skipped.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               a30001.a42688_2.a42688(0, composer);
               // The non-short-circuit | makes changed() run for all three inputs, even when an
               // earlier one already reports a change.
               boolean invalid = composer.changed(flag) | composer.changed(host) | composer.changed(layout);
               Object remembered = composer.rememberedValue();
               // Build the factory again when an input changed or nothing is remembered yet.
               if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                  // The new DispatcherChain, built with kind 12, is stored so that later
                  // recompositions reuse it while flag, host and layout stay unchanged.
                  remembered = new DispatcherChain(flag, host, layout, (byte) 12);
                  composer.updateRememberedValue(remembered);
               }
               // SideEffect runs the remembered Function0 after each composition of this group
               // that completes.
               androidx.compose.runtime.EffectsKt.SideEffect((kotlin.jvm.functions.Function0) remembered, composer, 0);
            } else {
               // When this group is skipped, no side effect is scheduled for this pass.
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            // The fixed flags 196657 come first in moreMenuButton's argument order, ahead of
            // onChange, composer and modifier.
            app.ui.toolbar.ToolbarComponents component = (app.ui.toolbar.ToolbarComponents) first;
            kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) second;
            androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) third;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) firstArg;
            component.moreMenuButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196657), onChange, composer, modifier);
            return unit;
         }
      }
   }
}
