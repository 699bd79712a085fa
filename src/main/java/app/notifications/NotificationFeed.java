package app.notifications;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every notification tab: one list per category, plus unread flags for likes, follows,
 * replies, system, mentions and activities. The fields are final, and the constructor stores the
 * lists as given.
 */
public final class NotificationFeed {
   public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();
   public final List home;
   public final List likes;
   public final List follows;
   public final List replies;
   public final List system;
   public final List mentions;
   public final boolean hasUnreadLike;
   public final boolean hasUnreadFollow;
   public final boolean hasUnreadReply;
   public final boolean hasUnreadSystem;
   public final boolean hasUnreadMention;
   public final List activities;
   public final boolean hasUnreadActivity;

   /**
    * Argument order must stay in step with copy$default, equals, hashCode and toString, which all
    * take the fields in this order.
    */
   public NotificationFeed(List home, List likes, List follows, List replies, List system, List mentions, boolean hasUnreadLike, boolean hasUnreadFollow, boolean hasUnreadReply, boolean hasUnreadSystem, boolean hasUnreadMention, List activities, boolean hasUnreadActivity) {
      this.home = home;
      this.likes = likes;
      this.follows = follows;
      this.replies = replies;
      this.system = system;
      this.mentions = mentions;
      this.hasUnreadLike = hasUnreadLike;
      this.hasUnreadFollow = hasUnreadFollow;
      this.hasUnreadReply = hasUnreadReply;
      this.hasUnreadSystem = hasUnreadSystem;
      this.hasUnreadMention = hasUnreadMention;
      this.activities = activities;
      this.hasUnreadActivity = hasUnreadActivity;
   }

   /**
    * Short form for callers that only have likes, follows and replies. The system, mention and
    * activity unread flags start false.
    */
   public NotificationFeed(List likes, List follows, List replies, boolean hasUnreadLike, boolean hasUnreadFollow, boolean hasUnreadReply) {
      // One shared empty list instance fills home, system, mentions and activities, so those four
      // fields hold the same object.
      this(EMPTY, likes, follows, replies, EMPTY, EMPTY, hasUnreadLike, hasUnreadFollow, hasUnreadReply, false, false, EMPTY, false);
   }

   // Each set bit in mask takes the matching list from feed instead of the argument.
   public static NotificationFeed copy$default(
      NotificationFeed feed,
      ArrayList home,
      List likes,
      List follows,
      List replies,
      List system,
      List mentions,
      boolean hasUnreadLike,
      boolean hasUnreadFollow,
      boolean hasUnreadReply,
      boolean hasUnreadSystem,
      boolean hasUnreadMention,
      List activities,
      boolean hasUnreadActivity,
      int mask
   ) {
      // Mask bits are 1 home, 2 likes, 4 follows, 8 replies, 16 system, 32 mentions and 2048
      // activities; no other bit has an effect. Example: mask 6 keeps likes and follows from feed
      // and takes the other lists from the arguments.
      List newHome = home;
      if ((mask & 1) != 0) {
         newHome = feed.home;
      }

      List newLikes = likes;
      if ((mask & 2) != 0) {
         newLikes = feed.likes;
      }

      List newFollows = follows;
      if ((mask & 4) != 0) {
         newFollows = feed.follows;
      }

      List newReplies = replies;
      if ((mask & 8) != 0) {
         newReplies = feed.replies;
      }

      List newSystem = system;
      if ((mask & 16) != 0) {
         newSystem = feed.system;
      }

      List newMentions = mentions;
      if ((mask & 32) != 0) {
         newMentions = feed.mentions;
      }

      List newActivities = activities;
      if ((mask & 2048) != 0) {
         newActivities = feed.activities;
      }

      // The unread flags always come from the arguments, because no mask bit selects them from
      // feed.
      return new NotificationFeed(newHome, newLikes, newFollows, newReplies, newSystem, newMentions, hasUnreadLike, hasUnreadFollow, hasUnreadReply, hasUnreadSystem, hasUnreadMention, newActivities, hasUnreadActivity);
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance returns true before any field is compared.
      if (this == other) {
         return true;
      } else if (!(other instanceof NotificationFeed)) {
         return false;
      } else {
         NotificationFeed feed = (NotificationFeed)other;
         // Lists are compared first, then the flags, then activities. Any field added here must
         // also be hashed in hashCode.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.home, feed.home)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.likes, feed.likes)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.follows, feed.follows)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.replies, feed.replies)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.system, feed.system)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mentions, feed.mentions)) {
            return false;
         } else if (this.hasUnreadLike != feed.hasUnreadLike) {
            return false;
         } else if (this.hasUnreadFollow != feed.hasUnreadFollow) {
            return false;
         } else if (this.hasUnreadReply != feed.hasUnreadReply) {
            return false;
         } else if (this.hasUnreadSystem != feed.hasUnreadSystem) {
            return false;
         } else if (this.hasUnreadMention != feed.hasUnreadMention) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.activities, feed.activities)) {
            return false;
         } else {
            return this.hasUnreadActivity == feed.hasUnreadActivity;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each step computes (field hash + result) * 31. A null list in any field makes this throw
      // NullPointerException.
      int result = this.home.hashCode() * 31;
      result = (this.likes.hashCode() + result) * 31;
      result = (this.follows.hashCode() + result) * 31;
      result = (this.replies.hashCode() + result) * 31;
      result = (this.system.hashCode() + result) * 31;
      // The five unread flags are folded in the same way, each times 31, in the order equals
      // checks them.
      result = (this.mentions.hashCode() + result) * 31;
      result = (result + Boolean.hashCode(this.hasUnreadLike)) * 31;
      result = (result + Boolean.hashCode(this.hasUnreadFollow)) * 31;
      result = (result + Boolean.hashCode(this.hasUnreadReply)) * 31;
      result = (result + Boolean.hashCode(this.hasUnreadSystem)) * 31;
      result = (result + Boolean.hashCode(this.hasUnreadMention)) * 31;
      result = (this.activities.hashCode() + result) * 31;
      // The last field is added without a trailing multiply by 31.
      return Boolean.hashCode(this.hasUnreadActivity) + result;
   }

   @Override
   public final String toString() {
      List home = this.home;
      List likes = this.likes;
      List follows = this.follows;
      List replies = this.replies;
      List system = this.system;
      List mentions = this.mentions;
      boolean hasUnreadLike = this.hasUnreadLike;
      boolean hasUnreadFollow = this.hasUnreadFollow;
      boolean hasUnreadReply = this.hasUnreadReply;
      boolean hasUnreadSystem = this.hasUnreadSystem;
      boolean hasUnreadMention = this.hasUnreadMention;
      List activities = this.activities;
      boolean hasUnreadActivity = this.hasUnreadActivity;
      // Every field is printed in declaration order, and each list prints through its own
      // toString.
      StringBuilder builder = new StringBuilder("NotificationFeed(home=");
      builder.append(home);
      builder.append(", likes=");
      builder.append(likes);
      builder.append(", follows=");
      builder.append(follows);
      builder.append(", replies=");
      builder.append(replies);
      builder.append(", system=");
      builder.append(system);
      builder.append(", mentions=");
      builder.append(mentions);
      builder.append(", hasUnreadLike=");
      builder.append(hasUnreadLike);
      builder.append(", hasUnreadFollow=");
      builder.append(hasUnreadFollow);
      builder.append(", hasUnreadReply=");
      builder.append(hasUnreadReply);
      builder.append(", hasUnreadSystem=");
      builder.append(hasUnreadSystem);
      builder.append(", hasUnreadMention=");
      builder.append(hasUnreadMention);
      builder.append(", activities=");
      builder.append(activities);
      builder.append(", hasUnreadActivity=");
      builder.append(hasUnreadActivity);
      builder.append(")");
      return builder.toString();
   }
}
