package compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Checks that the device's window extensions (loaded by name, as the device supplies them) have the
 * methods the window library calls, each public and with the expected return type. A class or
 * method that is missing throws ClassNotFoundException or NoSuchMethodException to the caller,
 * which counts it as a failed check.
 */
public final class ExtensionChecks {
    private static final String PROVIDER = "androidx.window.extensions.WindowExtensionsProvider";
    private static final String EXTENSIONS = "androidx.window.extensions.WindowExtensions";
    private static final String COMPONENT = "androidx.window.extensions.layout.WindowLayoutComponent";
    private static final String FOLDING_FEATURE = "androidx.window.extensions.layout.FoldingFeature";
    private static final String DISPLAY_FOLD_FEATURE = "androidx.window.extensions.layout.DisplayFoldFeature";
    private static final String SUPPORTED_FEATURES = "androidx.window.extensions.layout.SupportedWindowFeatures";
    private static final String CONSUMER = "androidx.window.extensions.core.util.function.Consumer";

    private ExtensionChecks() {
    }

    private static Class<?> load(String name) throws ClassNotFoundException {
        return ExtensionChecks.class.getClassLoader().loadClass(name);
    }

    private static boolean isPublic(Method method) {
        return Modifier.isPublic(method.getModifiers());
    }

    private static boolean returns(Method method, Class<?> type) {
        return method.getReturnType().equals(type);
    }

    /** WindowExtensionsProvider.getWindowExtensions is public and returns WindowExtensions. */
    public static boolean checkProvider() throws ReflectiveOperationException {
        Method method = load(PROVIDER).getDeclaredMethod("getWindowExtensions");
        return returns(method, load(EXTENSIONS)) && isPublic(method);
    }

    /** WindowExtensions.getWindowLayoutComponent is public and returns WindowLayoutComponent. */
    public static boolean checkComponent() throws ReflectiveOperationException {
        Method method = load(EXTENSIONS).getMethod("getWindowLayoutComponent");
        return isPublic(method) && returns(method, load(COMPONENT));
    }

    /** The layout info listener is added for an Activity and removed with a java.util.function.Consumer. */
    public static boolean checkLayoutInfo() throws ReflectiveOperationException {
        Class<?> component = load(COMPONENT);
        Method add = component.getMethod("addWindowLayoutInfoListener", Activity.class, java.util.function.Consumer.class);
        Method remove = component.getMethod("removeWindowLayoutInfoListener", java.util.function.Consumer.class);
        return isPublic(add) && isPublic(remove);
    }

    /** FoldingFeature gives its bounds as a Rect and its type and state as ints. */
    public static boolean checkFeatures() throws ReflectiveOperationException {
        Class<?> feature = load(FOLDING_FEATURE);
        Method bounds = feature.getMethod("getBounds");
        Method type = feature.getMethod("getType");
        Method state = feature.getMethod("getState");
        return returns(bounds, Rect.class) && isPublic(bounds)
                && returns(type, int.class) && isPublic(type)
                && returns(state, int.class) && isPublic(state);
    }

    /** The layout info listener is added for a Context and removed with the extensions' own Consumer. */
    public static boolean checkCallbacks() throws ReflectiveOperationException {
        Class<?> component = load(COMPONENT);
        Class<?> consumer = load(CONSUMER);
        Method add = component.getMethod("addWindowLayoutInfoListener", Context.class, consumer);
        Method remove = component.getMethod("removeWindowLayoutInfoListener", consumer);
        return isPublic(add) && isPublic(remove);
    }

    /** DisplayFoldFeature gives its type as an int and answers hasProperty and hasProperties. */
    public static boolean checkListeners() throws ReflectiveOperationException {
        Class<?> feature = load(DISPLAY_FOLD_FEATURE);
        Method type = feature.getMethod("getType");
        Method hasProperty = feature.getMethod("hasProperty", int.class);
        Method hasProperties = feature.getMethod("hasProperties", int[].class);
        return isPublic(type) && returns(type, int.class)
                && isPublic(hasProperty) && returns(hasProperty, boolean.class)
                && isPublic(hasProperties) && returns(hasProperties, boolean.class);
    }

    /** WindowExtensions.getVendorApiLevel is public and returns an int. */
    public static boolean checkVersion() throws ReflectiveOperationException {
        Method method = load(EXTENSIONS).getMethod("getVendorApiLevel");
        return isPublic(method) && returns(method, int.class);
    }

    /** SupportedWindowFeatures.getDisplayFoldFeatures is public and returns a List. */
    public static boolean checkInterfaces() throws ReflectiveOperationException {
        Method method = load(SUPPORTED_FEATURES).getMethod("getDisplayFoldFeatures");
        return isPublic(method) && returns(method, List.class);
    }

    /** WindowLayoutComponent.getSupportedWindowFeatures is public and returns SupportedWindowFeatures. */
    public static boolean checkReturnTypes() throws ReflectiveOperationException {
        Method method = load(COMPONENT).getMethod("getSupportedWindowFeatures");
        return isPublic(method) && returns(method, load(SUPPORTED_FEATURES));
    }
}
