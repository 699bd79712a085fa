/*
 * Immutable pair of a name and a resource id.
 */
package app.emoji2;

public final class NamedResource {
    public final String name;
    public final int resourceId;

    public NamedResource(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }
}
