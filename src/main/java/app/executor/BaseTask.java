/*
 * Empty abstract base class that declares no fields or methods.
 */
package app.executor;

public abstract class BaseTask {}
