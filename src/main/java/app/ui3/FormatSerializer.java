/*
 * Encodes a ValueWrapper by adding its value under a single field descriptor named "format".
 * accept throws ClassCastException if the value or the context is not of the cast types.
 */
package app.ui3;

import callback.Acceptor;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoderContextTarget;
import app.typelib.DrawableFactory;
import java.io.IOException;
import java.util.HashMap;

public final class FormatSerializer implements Acceptor {
   public static final FormatSerializer INSTANCE = new FormatSerializer();
   /**
    * Assigned in the static block after INSTANCE is built, from a property map holding
    * RegistrationKey.class with ChainStep(1).
    */
   public static final FieldDescriptor formatKey;

   @Override
   public final void accept(Object value, Object context) throws IOException {
      ValueWrapper wrapper = (ValueWrapper)value;
      ((ObjectEncoderContextTarget)context).add(formatKey, wrapper.value);
   }

   static {
      HashMap properties = DrawableFactory.propertyMap(RegistrationKey.class, new ChainStep(1));
      formatKey = new FieldDescriptor(DrawableFactory.toMap(properties), "format");
   }
}
