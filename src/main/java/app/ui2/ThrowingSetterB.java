/*
 * Singleton Acceptor that ignores value and always throws Errors.unsupported(self); class loading
 * registers with TypeLib a FrameMetadata descriptor with FieldTag(1), wrapped through withIndex 2.
 */
package app.ui2;

import callback.Acceptor;
import app.errors.Errors;
import types.TypeLib;

public final class ThrowingSetterB implements Acceptor {
   public static final ThrowingSetterB INSTANCE = new ThrowingSetterB();

   static {
      Class frameClass = FrameMetadata.class;
      TypeLib.register(
         TypeLib.typeOf(FrameMetadata.class, TypeLib.withIndex(TypeLib.typeOf(frameClass, new FieldTag(1)), 2))
      );
   }

   @Override
   public final void accept(Object self, Object value) {
      throw Errors.unsupported(self);
   }
}
