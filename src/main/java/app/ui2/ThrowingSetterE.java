/*
 * Singleton Acceptor that ignores value and always throws Errors.unsupported(self). Loading the
 * class registers with TypeLib a FrameMetadata descriptor built from the inside out: typeOf with
 * FieldTag(1) is innermost, and each further typeOf wraps the previous one through withIndex 2, 3
 * and 4.
 */
package app.ui2;

import callback.Acceptor;
import app.errors.Errors;
import types.TypeLib;

public final class ThrowingSetterE implements Acceptor {
   public static final ThrowingSetterE INSTANCE = new ThrowingSetterE();

   static {
      Class frameClass = FrameMetadata.class;
      TypeLib.register(
         TypeLib.typeOf(
            FrameMetadata.class,
            TypeLib.withIndex(
               TypeLib.typeOf(
                  FrameMetadata.class,
                  TypeLib.withIndex(
                     TypeLib.typeOf(
                        FrameMetadata.class,
                        TypeLib.withIndex(TypeLib.typeOf(FrameMetadata.class, new FieldTag(1)), 2)
                     ),
                     3
                  )
               ),
               4
            )
         )
      );
   }

   @Override
   public final void accept(Object self, Object value) {
      throw Errors.unsupported(self);
   }
}
