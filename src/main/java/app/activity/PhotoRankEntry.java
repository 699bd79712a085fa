/*
 * A value record of one ranked photo entry: its id, image URL, rank, vote count, author JSON and
 * reward, with equality and hashing over all six fields.
 */
package app.activity;

import org.json.JSONObject;

public final class PhotoRankEntry {
   public final String entryId;
   public final String imageUrl;
   public final int rank;
   public final int votes;
   public final JSONObject author;
   public final String reward;

   public PhotoRankEntry(String entryId, String imageUrl, int rank, int votes, JSONObject author, String reward) {
      this.entryId = entryId;
      this.imageUrl = imageUrl;
      this.rank = rank;
      this.votes = votes;
      this.author = author;
      this.reward = reward;
   }

   @Override
   public String toString() {
      return "PhotoRankEntry(id=" + this.entryId + ", imageUrl=" + this.imageUrl + ", rank=" + this.rank + ", votes=" + this.votes + ", author=" + this.author + ", reward=" + this.reward + ')';
   }

   @Override
   public int hashCode() {
      int entryHash = this.entryId.hashCode();
      // Fields are folded in the same order equals checks them, multiplying the running hash by 31
      // before each field is added.
      int partial = ((entryHash * 31 + this.imageUrl.hashCode()) * 31 + Integer.hashCode(this.rank)) * 31 + Integer.hashCode(this.votes);
      return (partial * 31 + this.author.hashCode()) * 31 + this.reward.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhotoRankEntry)) {
         return false;
      } else {
         PhotoRankEntry that = (PhotoRankEntry)other;
         if (!this.entryId.equals(that.entryId)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
            return false;
         } else if (this.rank != that.rank) {
            return false;
         } else if (this.votes != that.votes) {
            return false;
         } else if (!this.author.equals(that.author)) {
            return false;
         } else {
            return this.reward.equals(that.reward);
         }
      }
   }
}
