package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Gives the constructor of an extension's extractor, loaded by reflection (null where the
 * extension isn't available).
 */
public interface ConstructorProvider {
    Constructor getExtractorClassForSimpleFormat() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
