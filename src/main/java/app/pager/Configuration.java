/*
 * An empty configuration type for the pager package, with no fields or methods.
 */
package app.pager;

public class Configuration {
}
