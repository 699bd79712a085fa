package support;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

// Reflection checks.
public final class ReflectionUtils {
   private ReflectionUtils() {
   }

   // Whether the method can be called from outside its class.
   public static boolean isAccessible(Method method) {
      return Modifier.isPublic(method.getModifiers());
   }
}
