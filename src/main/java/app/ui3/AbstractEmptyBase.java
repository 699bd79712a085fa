/*
 * Declares an abstract class with no fields, methods or behaviour of its own.
 */
package app.ui3;

public abstract class AbstractEmptyBase {}
