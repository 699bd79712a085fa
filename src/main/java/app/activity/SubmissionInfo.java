/*
 * A value record of a photo submission activity: its id, name, deadline text and phase code.
 * getPhaseMessage turns the phase into a status line in Chinese: the closing deadline, voting
 * under way, ended, not yet open, or not in a submission period.
 */
package app.activity;

public final class SubmissionInfo {
   public final int id;
   public final String name;
   public final String deadline;
   public final String phase;

   public SubmissionInfo(int id, String name, String deadline, String phase) {
      this.id = id;
      this.name = name;
      this.deadline = deadline;
      this.phase = phase;
   }

   public final String getPhaseMessage() {
      // phase must be non-null, because a switch on a null String throws NullPointerException.
      switch (this.phase) {
         case "submission":
            // Only the submission phase uses the deadline text, followed by " 截止" (closes).
            return this.deadline.concat(" 截止");
         case "voting":
            return "投票中，投稿已截止";
         case "results":
            return "活动已结束";
         case "upcoming":
            return "投稿尚未开始";
         default:
            break;
      }

      // Any phase not listed above, including an empty string, gets the generic "not in a
      // submission period" message.
      return "当前不在投稿期";
   }

   @Override
   public String toString() {
      return "SubmissionActivity(id=" + this.id + ", name=" + this.name + ", deadline=" + this.deadline + ", phase=" + this.phase + ')';
   }

   @Override
   public int hashCode() {
      // Fields are folded in the same order equals compares them, multiplying by 31 at each step.
      return ((Integer.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + this.deadline.hashCode()) * 31 + this.phase.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SubmissionInfo)) {
         return false;
      } else {
         SubmissionInfo that = (SubmissionInfo)other;
         if (this.id != that.id) {
            return false;
         } else if (!this.name.equals(that.name)) {
            return false;
         } else if (!this.deadline.equals(that.deadline)) {
            return false;
         } else {
            return this.phase.equals(that.phase);
         }
      }
   }
}
