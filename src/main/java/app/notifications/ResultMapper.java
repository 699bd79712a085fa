package app.notifications;

public final class ResultMapper implements a22673.a174_2 {
   public final byte variant;
   public final a46714.a41198_2 state;

   public ResultMapper(a46714.a41198_2 state, byte variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object a90(Object arg) {
      byte variant = this.variant;
      a18161.a45711_2 unit = a18161.a45711_2.a42688;
      a46714.a41198_2 state = this.state;
      switch (variant) {
         case 0:
            a17992.a52312_2 scope = (a17992.a52312_2)arg;
            scope.getClass();
            scope.a49646(state.a19717());
            return unit;
         default:
            state.a44802(((Number)((a56.a22761_2)arg).a248()).floatValue());
            return unit;
      }
   }
}
