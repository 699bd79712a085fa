/*
 * Abstract class with no members, usable only as a base type.
 */
package app.ui2;

public abstract class EmptyBase {}
