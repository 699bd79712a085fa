/*
 * Singleton Acceptor that ignores value and always throws Errors.unsupported(self); class loading
 * registers with TypeLib a FrameMetadata descriptor nested from FieldTag(1) outward through
 * withIndex 2 and 3.
 */
package app.ui2;

import callback.Acceptor;
import app.errors.Errors;
import types.TypeLib;

public final class ThrowingSetterD implements Acceptor {
   public static final ThrowingSetterD INSTANCE = new ThrowingSetterD();

   static {
      Class frameClass = FrameMetadata.class;
      TypeLib.register(
         TypeLib.typeOf(
            FrameMetadata.class,
            TypeLib.withIndex(
               TypeLib.typeOf(
                  FrameMetadata.class,
                  TypeLib.withIndex(TypeLib.typeOf(FrameMetadata.class, new FieldTag(1)), 2)
               ),
               3
            )
         )
      );
   }

   @Override
   public final void accept(Object self, Object value) {
      throw Errors.unsupported(self);
   }
}
