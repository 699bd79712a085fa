package tabs;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Hands out the constructor of an extension extractor that is loaded by class name (media3's
 * DefaultExtractorsFactory ExtensionLoader.ConstructorSupplier; its outer class is package-private,
 * so the app's factory implements this instead). A null constructor means the extension is not
 * available.
 */
public interface TabListener {
    Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
