package app.appversions;

import app.hashing.Hashing;
import app.util.ObjectHelpers;

public final class AppVersionEntry {
    public final long id;
    public final String name;
    public final String version;
    public final int boardId;
    public final long total;
    public final long createdAt;
    public final String icon;

    /**
     * name, version and icon are dereferenced in equals and hashCode, so they must not be null.
     */
    public AppVersionEntry(long id, String name, String version, int boardId, long total, long createdAt, String icon) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.boardId = boardId;
        this.total = total;
        this.createdAt = createdAt;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersionEntry)) {
            return false;
        }
        AppVersionEntry entry = (AppVersionEntry) obj;
        // Two entries are equal only when all seven fields match; this is value equality, not
        // identity.
        return this.id == entry.id && this.name.equals(entry.name) && this.version.equals(entry.version) && this.boardId == entry.boardId && this.total == entry.total && this.createdAt == entry.createdAt && this.icon.equals(entry.icon);
    }

    @Override
    public final int hashCode() {
        // Folds every field that equals compares into the hash, in declaration order with
        // multiplier 31, so equal entries always hash alike.
        int hash = Hashing.mixString(Hashing.mixString(Long.hashCode(this.id) * 31, 31, this.name), 31, this.version);
        int result = Hashing.mixLong(Hashing.mixLong(ObjectHelpers.hashWithInt(this.boardId, hash, 31), 31, this.total), 31, this.createdAt);
        return this.icon.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints the type as "Entry(...)" with every field.
        return "Entry(id=" + this.id + ", name=" + this.name + ", version=" + this.version + ", boardId=" + this.boardId + ", total=" + this.total + ", createdAt=" + this.createdAt + ", icon=" + this.icon + ")";
    }
}
