/*
 * Supplies an untyped object through its single method, newInstance.
 */
package app.factory;

public interface InstanceFactory {

    Object newInstance();
}
