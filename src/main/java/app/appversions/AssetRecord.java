package app.appversions;

import app.hashing.Hashing;
import app.util.ObjectHelpers;

import java.io.File;

public final class AssetRecord {
    public final String difference;
    public final File file;
    public long id;
    public long pendingId;
    public String sha256;

    public AssetRecord(File file, String str) {
        this.file = file;
        this.difference = str;
        this.id = 0L;
        this.pendingId = 0L;
        this.sha256 = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AssetRecord)) {
            return false;
        }
        AssetRecord assetRecord = (AssetRecord) obj;
        // Equality and the hash both cover the mutable fields, so changing id, pendingId or sha256
        // changes them. A record must not be altered while it is a key in a hash-based collection.
        return this.file.equals(assetRecord.file) && this.difference.equals(assetRecord.difference) && this.id == assetRecord.id && this.pendingId == assetRecord.pendingId && this.sha256.equals(assetRecord.sha256);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields in the same order as equals, combined with multiplier 31.
        int hash = Hashing.mixLong(Hashing.mixLong(Hashing.mixString(this.file.hashCode() * 31, 31, this.difference), 31, this.id), 31, this.pendingId);
        return this.sha256.hashCode() + hash;
    }

    @Override
    public final String toString() {
        long id = this.id;
        long pendingId = this.pendingId;
        String sha256 = this.sha256;
        return ObjectHelpers.appendToString(new StringBuilder("Asset(file=").append(this.file).append(", mime=").append(this.difference)
                .append(", id=").append(id).append(", pendingId=").append(pendingId).append(", sha256="), sha256, ")");
    }
}
