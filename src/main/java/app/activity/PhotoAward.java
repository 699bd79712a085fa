/*
 * A value record of one photo award's rank, name and reward, with equality and hashing over all
 * three fields.
 */
package app.activity;

public final class PhotoAward {
   public final int rank;
   public final String name;
   public final String reward;

   public PhotoAward(int rank, String name, String reward) {
      this.rank = rank;
      this.name = name;
      this.reward = reward;
   }

   @Override
   public String toString() {
      return "PhotoAward(rank=" + this.rank + ", name=" + this.name + ", reward=" + this.reward + ')';
   }

   @Override
   public int hashCode() {
      // Fields are folded in the same order equals compares them, multiplying by 31 at each step.
      // name and reward must be non-null, because hashCode and equals call methods on them
      // directly.
      return (Integer.hashCode(this.rank) * 31 + this.name.hashCode()) * 31 + this.reward.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhotoAward)) {
         return false;
      } else {
         PhotoAward that = (PhotoAward)other;
         if (this.rank != that.rank) {
            return false;
         } else if (!this.name.equals(that.name)) {
            return false;
         } else {
            return this.reward.equals(that.reward);
         }
      }
   }
}
