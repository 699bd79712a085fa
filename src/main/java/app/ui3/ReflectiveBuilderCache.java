/*
 * Loads a media3 ScaleAndRotateTransformation.Builder class by name. It caches that class's no-arg
 * constructor and its setRotationDegrees(float) and build() methods in static fields for
 * reflective calls.
 */
package app.ui3;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class ReflectiveBuilderCache {
    public static Constructor builderConstructor;
    public static Method setRotationDegreesMethod;
    public static Method buildMethod;

    public static void loadBuilder() throws ClassNotFoundException, NoSuchMethodException {
        // Returns early only when all three handles are already cached. Otherwise every handle is
        // looked up again, and an absent class or method throws.
        if (builderConstructor != null) {
            if (setRotationDegreesMethod != null) {
                if (buildMethod != null) {
                    return;
                }
            }
        }

        Class builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
        builderConstructor = builderClass.getConstructor();
        setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", float.class);
        buildMethod = builderClass.getMethod("build");
    }
}
