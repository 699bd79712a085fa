package dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listsection.Selection;

// Observer callbacks of a list section; kind 9 keeps the selection's value current.
public final class LambdaDispatcher implements Function1 {
   public final Selection selection;
   public final byte kind;

   public LambdaDispatcher(Selection selection, byte kind) {
      this.selection = selection;
      this.kind = kind;
   }

   @Override
   public Object invoke(Object value) {
      selection.value = value;
      return Unit.INSTANCE;
   }
}
