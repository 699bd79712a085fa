/*
 * Composes a box whose content is linked to a fling animator through nested scrolling and a
 * graphics-layer block. Remembered slots are read in a fixed order on every pass. They hold the
 * composition coroutine scope, a FlingAnimator sized from 160 dp and its SpringAction, so the
 * animator is rebuilt only when the size or scope changes, and the spring action only when the
 * animator does. The restart scope re-enters render with the same modifier and content.
 */
package app.ui3;

import app.animation2.FlingAnimator;
import app.animation2.AnimationStepAction;
import app.animation2.SpringAction;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.platform.CompositionLocalsKt;
import content.ContentLambda;
import androidx.compose.runtime.CompositionLocalMap;
import app.insets.DispatchTask;
import app.flow.FlowDispatcher;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.modifier.ModifierOps;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import app.node.NodeSetters;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import app.composer.Updater;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import app.scopes.ModifierScopes;
import app.ui.toolbar.ToolbarBridge;

public abstract class AvatarListItem {
   public static final void render(Modifier modifier, float size, ContentLambda content, Composer composer, int changed) {
      composer.startRestartGroup(-160046959);
      // Only the modifier is compared for changes. The size bits are set to 0x30 without looking
      // at the argument, and content is checked by instance unless the caller already supplied its
      // bits.
      int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | 0x30;
      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(content) ? 256 : 128;
      }

      // The body runs unless the masked change bits equal 146; otherwise the group is skipped and
      // its previous output is kept.
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         // 160 dp in pixels, at least one pixel
         float flingSize = ToolbarBridge.toPx(composer.consume(CompositionLocalsKt.getLocalDensity()), 160.0F);
         if (flingSize < 1.0F) {
            flingSize = 1.0F;
         }

         Object scope = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // The scope is created once, on the first composition, while the slot still holds the
         // empty marker.
         if (scope == empty) {
            scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(scope);
         }

         FlowDispatcher dispatcher = (FlowDispatcher) scope;
         boolean invalid = composer.changed(flingSize) | composer.changed(dispatcher);
         Object animatorSlot = composer.rememberedValue();
         // A different pixel size, such as after a density change, or a new scope replaces the
         // animator.
         if (invalid || animatorSlot == empty) {
            animatorSlot = new FlingAnimator(flingSize, dispatcher);
            composer.updateRememberedValue(animatorSlot);
         }

         FlingAnimator animator = (FlingAnimator) animatorSlot;
         // The caller's modifier is wrapped, and the animator's fling action is attached as the
         // nested-scroll connection with no dispatcher.
         Modifier gestureModifier = NestedScrollModifierKt.nestedScroll(ModifierScopes.wrap(modifier), animator.flingAction, null);
         MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int keyHash = Long.hashCode(composer.getCompoundKeyHash());
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier nodeModifier = ComposeStateUtils.retainState(composer, gestureModifier);
         Function0 factory = ComposeUiNode.Companion.getConstructor();
         composer.startReusableNode();
         // A layout node is created on first insertion and reused on later passes. The setters
         // below then apply policy, locals, key hash and modifier to it.
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
         Updater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
         Integer hash = keyHash;
         Updater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
         Updater.init(composer, NodeSetters.INIT);
         Updater.set(ComposeUiNode.Companion.getSetModifier(), composer, nodeModifier);
         boolean animatorChanged = composer.changed(animator);
         Object handlerSlot = composer.rememberedValue();
         if (animatorChanged || handlerSlot == empty) {
            handlerSlot = new SpringAction(animator, (byte) 0);
            composer.updateRememberedValue(handlerSlot);
         }

         Function1 handler = (Function1) handlerSlot;
         Modifier contentModifier = GraphicsLayerModifierKt.graphicsLayer(ModifierOps.CENTER, handler);
         // The content's own change bits (0x380) are passed through, combined with 6.
         Integer contentChanged = dirty & 0x380 | 6;
         content.invoke(BoxScopeInstance.INSTANCE, contentModifier, composer, contentChanged);
         composer.endNode();
         // After a full pass the restart lambda receives 160 in place of the caller's size; a
         // skipped pass keeps the original value.
         size = 160.0F;
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.updateScope(new AnimationStepAction(modifier, size, content, changed));
      }

   }
}
