package callbacks;

import kotlin.jvm.functions.Function1;

/** Keeps the one-argument callback that a state held when it was read (ValueAction mode 3). */
public final class CallbackHolder {
   public final Function1 callback;

   public CallbackHolder(Function1 callback) {
      this.callback = callback;
   }
}
