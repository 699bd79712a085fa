/*
 * Empty abstract class: it declares no fields or methods, only a type.
 */
package app.ui2;

public abstract class AbstractMarker {
}
