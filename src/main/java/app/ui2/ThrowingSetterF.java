/*
 * Singleton Acceptor whose accept ignores the value and always throws the error that
 * Errors.unsupported builds for self, so any attempt to set through it fails. The one shared
 * INSTANCE is created when the class loads, and the static initializer runs at the same time. That
 * initializer registers a deeply nested FrameMetadata type descriptor with TypeLib.
 */
package app.ui2;

import callback.Acceptor;
import app.errors.Errors;
import types.TypeLib;

public final class ThrowingSetterF implements Acceptor {
   public static final ThrowingSetterF INSTANCE = new ThrowingSetterF();

   static {
      Class frameClass = FrameMetadata.class;
      frameClass = FrameMetadata.class;
      frameClass = FrameMetadata.class;
      frameClass = FrameMetadata.class;
      frameClass = FrameMetadata.class;
      // The descriptor is built from the inside out: the innermost typeOf takes FieldTag(1), and
      // each of the six withIndex calls, numbered 2 to 7, wraps the previous descriptor in another
      // FrameMetadata typeOf, giving seven typeOf levels in all.
      TypeLib.register(
         TypeLib.typeOf(
            FrameMetadata.class,
            TypeLib.withIndex(
               TypeLib.typeOf(
                  FrameMetadata.class,
                  TypeLib.withIndex(
                     TypeLib.typeOf(
                        FrameMetadata.class,
                        TypeLib.withIndex(
                           TypeLib.typeOf(
                              FrameMetadata.class,
                              TypeLib.withIndex(
                                 TypeLib.typeOf(
                                    FrameMetadata.class,
                                    TypeLib.withIndex(
                                       TypeLib.typeOf(
                                          FrameMetadata.class,
                                          TypeLib.withIndex(
                                             TypeLib.typeOf(FrameMetadata.class, new FieldTag(1)), 2
                                          )
                                       ),
                                       3
                                    )
                                 ),
                                 4
                              )
                           ),
                           5
                        )
                     ),
                     6
                  )
               ),
               7
            )
         )
      );
   }

   @Override
   public final void accept(Object self, Object value) {
      throw Errors.unsupported(self);
   }
}
