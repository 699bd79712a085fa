/*
 * Marker interface with no members; implementers only carry the type.
 */
package files;

public interface FileLoaderHolder {
}
