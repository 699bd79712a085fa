package app.notifications;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Clears a loading flag when the work it guards has ended.
public final class LoadingReset implements Function0 {
   public final MutableState loading;
   public final byte kind;

   public LoadingReset(MutableState loading, byte kind) {
      this.loading = loading;
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      loading.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
