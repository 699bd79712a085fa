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
            a17992.a52312_2 scope = (a17992.a52312_2)arg;
            scope.getClass();
            scope.a49646(state.getFloatValue());
            return unit;
         default:
            state.setFloatValue(((Number)((a56.a22761_2)arg).a248()).floatValue());
            return unit;
      }
   }
}
