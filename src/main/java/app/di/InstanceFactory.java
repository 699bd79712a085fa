package app.di;

/** Creates one component's instance from the other instances of its context. */
public interface InstanceFactory {
    Object createInstance(InstanceContext context);
}
