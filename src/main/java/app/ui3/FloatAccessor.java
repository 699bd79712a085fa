/*
 * Abstract pair of operations that read and write a float on a given target object.
 */
package app.ui3;

public abstract class FloatAccessor {
   public abstract void setFloat(Object target, float value);

   public abstract float getFloat(Object target);
}
