package app.notifications;

public final class ResultMapper implements kotlin.jvm.functions.Function1 {
   public final byte variant;
   public final androidx.compose.runtime.MutableFloatState state;

   public ResultMapper(androidx.compose.runtime.MutableFloatState state, byte variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke(Object arg) {
      byte variant = this.variant;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      androidx.compose.runtime.MutableFloatState state = this.state;
      switch (variant) {
         case 0:
            androidx.compose.ui.graphics.GraphicsLayerScope scope = (androidx.compose.ui.graphics.GraphicsLayerScope)arg;
            scope.getClass();
            scope.setTranslationY(state.getFloatValue());
            return unit;
         default:
            state.setFloatValue(((Number)((androidx.compose.animation.core.AnimationScope)arg).getValue()).floatValue());
            return unit;
      }
   }
}
