/*
 * Immutable record of one votable photo: id, image URL and a nullable vote count for the viewer.
 * Equality and hashing cover all three fields, comparing myVotes null-safely. id and imageUrl are
 * dereferenced directly, so both must be non-null.
 */
package app.vote;

import java.util.Objects;

public final class PhotoEntry {
  public final String id;
  public final String imageUrl;
  public final Integer myVotes;

  public PhotoEntry(String psId, String psImageUrl, Integer piMyVotes) {
    this.id = psId;
    this.imageUrl = psImageUrl;
    this.myVotes = piMyVotes;
  }

  @Override
  public final boolean equals(Object pObj) {
    if(this == pObj) return true;
    if(!(pObj instanceof PhotoEntry)) return false;
    var other = (PhotoEntry) pObj;
    return id.equals(other.id) && imageUrl.equals(other.imageUrl) && Objects.equals(myVotes, other.myVotes);
  }

  @Override
  public final int hashCode() {
    int r = id.hashCode();
    r = 31 * r + imageUrl.hashCode();
    r = 31 * r + (myVotes == null ? 0 : myVotes.hashCode());
    return r;
  }

  @Override
  public final String toString() {
    return "PhotoEntry(id=" + id + ", imageUrl=" + imageUrl + ", myVotes=" + myVotes + ")";
  }
}
