package app.di;

/**
 * What a component factory is handed: get gives the instance registered for a type and throws
 * when there is none; find gives null instead.
 */
public interface InstanceContext {
    Object get(Class type);

    Object find(Class type);
}
