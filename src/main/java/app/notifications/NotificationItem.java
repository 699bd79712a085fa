/*
 * An immutable notification record. The constructor stores the values it is given and then derives
 * title, quotedText and alternateAvatarUrl from them. The predicates test the type string for the
 * kinds that need special display: "system" notices, approved-topic system notices, and the
 * activity kinds "activity_award" and "activity_shipped". copy$default builds an altered copy,
 * with a new actorUserId and/or isRead, through the same constructor, so the derived fields are
 * always recomputed. equals, hashCode and toString cover the constructor fields in declaration
 * order.
 */
package app.notifications;

import app.errors.ErrorFactory;
import app.hashing.Hashing;
import app.lang.Equality;
import kotlin.text.StringsKt;
import java.util.List;

public final class NotificationItem {
    public final String stableKey;
    public final String type;
    public final String actorUsername;
    public final String actorAvatarUrl;
    public final String actorUserId;
    public final int actorVerificationLevel;
    /**
     * An enum-typed value; equals compares it by identity (==) and hashCode uses its own hashCode.
     */
    public final InteractionType kind;
    public final String actionText;
    public final String contentPreview;
    public final String targetPostDisplayText;
    public final String createdAt;
    public final boolean isRead;
    public final boolean isLiked;
    public final boolean isFollowingActor;
    public final long targetPostId;
    public final long commentId;
    public final long replyId;
    public final int targetBoardId;
    public final String targetBoardName;
    public final String activityClaimId;
    public final String activityTitle;
    public final String activityImageUrl;
    public final String trackingNumber;
    /**
     * The list and likeActorCount are stored and compared separately. Nothing here checks that the
     * count matches the list size.
     */
    public final List likeActors;
    public final int likeActorCount;
    /**
     * Derived from the fields above when the item is built, so equals and hashCode need not cover
     * them: the row's title (the activity's title for an activity notice that has one, else the
     * actor's name), the text quoted beside the row (the target post's text) and the picture shown
     * instead of the actor's avatar (the activity's image).
     */
    public final String title;
    public final String quotedText;
    public final String alternateAvatarUrl;

    public NotificationItem(String stableKey, String type, String actorUsername, String actorAvatarUrl, String actorUserId, int actorVerificationLevel, InteractionType kind, String actionText, String contentPreview, String targetPostDisplayText, String createdAt, boolean isRead, boolean isLiked, boolean isFollowingActor, long targetPostId, long commentId, long replyId, int targetBoardId, String targetBoardName, String activityClaimId, String activityTitle, String activityImageUrl, String trackingNumber, List likeActors, int likeActorCount) {
        this.stableKey = stableKey;
        this.type = type;
        this.actorUsername = actorUsername;
        this.actorAvatarUrl = actorAvatarUrl;
        this.actorUserId = actorUserId;
        this.actorVerificationLevel = actorVerificationLevel;
        this.kind = kind;
        this.actionText = actionText;
        this.contentPreview = contentPreview;
        this.targetPostDisplayText = targetPostDisplayText;
        this.createdAt = createdAt;
        this.isRead = isRead;
        this.isLiked = isLiked;
        this.isFollowingActor = isFollowingActor;
        this.targetPostId = targetPostId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.targetBoardId = targetBoardId;
        this.targetBoardName = targetBoardName;
        this.activityClaimId = activityClaimId;
        this.activityTitle = activityTitle;
        this.activityImageUrl = activityImageUrl;
        this.trackingNumber = trackingNumber;
        this.likeActors = likeActors;
        this.likeActorCount = likeActorCount;
        // Worked cases: type "activity_award" with activityTitle "Prize" gives "Prize". The same
        // type with an empty activityTitle gives actorUsername. Type "like" gives actorUsername
        // whatever activityTitle holds. activityTitle is dereferenced only for activity notices,
        // but type must be non-null because isActivityNotice calls equals on it.
        this.title = isActivityNotice() && activityTitle.length() > 0 ? activityTitle : actorUsername;
        this.quotedText = targetPostDisplayText;
        this.alternateAvatarUrl = activityImageUrl;
    }

    /** An activity notice with an image shows that image where other rows show the actor's avatar. */
    public final boolean usesAlternateAvatar() {
        // For an activity type the image URL must be non-null, because length() is called on it.
        // For any other type it is never read here.
        return isActivityNotice() && this.activityImageUrl.length() > 0;
    }

    /** System notices are shown whole; other previews are cut to a few lines. */
    public final boolean showFullContent() {
        // The match is exact and case-sensitive, so "System" or " system" counts as not a system
        // notice.
        return this.type.equals("system");
    }

    /**
     * True only when all three tests pass. The type must be "system", the board id must be
     * positive, and the preview must contain the opening phrase and end with the closing phrase.
     * For example, type "system", targetBoardId 5 and preview "你创建的话题「X」已通过审核。" gives true. The
     * same preview with targetBoardId 0 gives false. The contains check is case-sensitive
     * (ignoreCase false).
     */
    public final boolean isApprovedTopicNotice() {
        return this.type.equals("system") && this.targetBoardId > 0 && StringsKt.contains(this.contentPreview, "你创建的话题「", false) && this.contentPreview.endsWith("」已通过审核。");
    }

    /**
     * Shared by the constructor's title rule and by usesAlternateAvatar, so adding an activity
     * type here changes both.
     */
    public final boolean isActivityNotice() {
        String type = this.type;
        return type.equals("activity_award") || type.equals("activity_shipped");
    }

    // Bits 16 and 2048 of mask keep the current actorUserId and isRead instead of the given values
    public static NotificationItem copy$default(NotificationItem notificationItem, String newActorUserId, boolean newIsRead, int mask) {
        String stableKey = notificationItem.stableKey;
        String type = notificationItem.type;
        String actorUsername = notificationItem.actorUsername;
        String actorAvatarUrl = notificationItem.actorAvatarUrl;
        String actorUserId = (mask & 16) != 0 ? notificationItem.actorUserId : newActorUserId;
        int actorVerificationLevel = notificationItem.actorVerificationLevel;
        InteractionType kind = notificationItem.kind;
        String actionText = notificationItem.actionText;
        String contentPreview = notificationItem.contentPreview;
        String targetPostDisplayText = notificationItem.targetPostDisplayText;
        String createdAt = notificationItem.createdAt;
        boolean isRead = (mask & 2048) != 0 ? notificationItem.isRead : newIsRead;
        boolean isLiked = notificationItem.isLiked;
        boolean isFollowingActor = notificationItem.isFollowingActor;
        long targetPostId = notificationItem.targetPostId;
        long commentId = notificationItem.commentId;
        long replyId = notificationItem.replyId;
        int targetBoardId = notificationItem.targetBoardId;
        String targetBoardName = notificationItem.targetBoardName;
        String activityClaimId = notificationItem.activityClaimId;
        String activityTitle = notificationItem.activityTitle;
        String activityImageUrl = notificationItem.activityImageUrl;
        String trackingNumber = notificationItem.trackingNumber;
        List likeActors = notificationItem.likeActors;
        int likeActorCount = notificationItem.likeActorCount;
        // Building through the constructor, not copying the derived fields, keeps title,
        // quotedText and alternateAvatarUrl consistent with the copied values.
        return new NotificationItem(stableKey, type, actorUsername, actorAvatarUrl, actorUserId, actorVerificationLevel, kind, actionText, contentPreview, targetPostDisplayText, createdAt, isRead, isLiked, isFollowingActor, targetPostId, commentId, replyId, targetBoardId, targetBoardName, activityClaimId, activityTitle, activityImageUrl, trackingNumber, likeActors, likeActorCount);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationItem)) {
            return false;
        }
        NotificationItem notificationItem = (NotificationItem) obj;
        // Each string field is dereferenced on this side, so all of them must be non-null. The
        // other object's fields are passed to equals, which returns false rather than throwing if
        // they are null. likeActors alone goes through Equality.areEqual. Any field added to
        // equals must also be folded into hashCode, or equal items could hash differently.
        return this.stableKey.equals(notificationItem.stableKey) && this.type.equals(notificationItem.type) && this.actorUsername.equals(notificationItem.actorUsername) && this.actorAvatarUrl.equals(notificationItem.actorAvatarUrl) && this.actorUserId.equals(notificationItem.actorUserId) && this.actorVerificationLevel == notificationItem.actorVerificationLevel && this.kind == notificationItem.kind && this.actionText.equals(notificationItem.actionText) && this.contentPreview.equals(notificationItem.contentPreview) && this.targetPostDisplayText.equals(notificationItem.targetPostDisplayText) && this.createdAt.equals(notificationItem.createdAt) && this.isRead == notificationItem.isRead && this.isLiked == notificationItem.isLiked && this.isFollowingActor == notificationItem.isFollowingActor && this.targetPostId == notificationItem.targetPostId && this.commentId == notificationItem.commentId && this.replyId == notificationItem.replyId && this.targetBoardId == notificationItem.targetBoardId && this.targetBoardName.equals(notificationItem.targetBoardName) && this.activityClaimId.equals(notificationItem.activityClaimId) && this.activityTitle.equals(notificationItem.activityTitle) && this.activityImageUrl.equals(notificationItem.activityImageUrl) && this.trackingNumber.equals(notificationItem.trackingNumber) && Equality.areEqual(this.likeActors, notificationItem.likeActors) && this.likeActorCount == notificationItem.likeActorCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, passing 31 to each Hashing and
        // ErrorFactory mix helper. The result of one step is the input to the next, so reordering
        // the calls changes every hash value.
        int actorHash = Hashing.mixString(Hashing.mixString(Hashing.mixString(Hashing.mixString(this.stableKey.hashCode() * 31, 31, this.type), 31, this.actorUsername), 31, this.actorAvatarUrl), 31, this.actorUserId);
        int levelHash = ErrorFactory.mixInt(this.actorVerificationLevel, actorHash, 31);
        int idsHash = Hashing.mixLong(Hashing.mixLong(Hashing.mixLong(ErrorFactory.mixBoolean(ErrorFactory.mixBoolean(ErrorFactory.mixBoolean(Hashing.mixString(Hashing.mixString(Hashing.mixString(Hashing.mixString((this.kind.hashCode() + levelHash) * 31, 31, this.actionText), 31, this.contentPreview), 31, this.targetPostDisplayText), 31, this.createdAt), 31, this.isRead), 31, this.isLiked), 31, this.isFollowingActor), 31, this.targetPostId), 31, this.commentId), 31, this.replyId);
        int boardHash = Hashing.mixString(Hashing.mixString(Hashing.mixString(Hashing.mixString(Hashing.mixString(ErrorFactory.mixInt(this.targetBoardId, idsHash, 31), 31, this.targetBoardName), 31, this.activityClaimId), 31, this.activityTitle), 31, this.activityImageUrl), 31, this.trackingNumber);
        // The final two steps are written out by hand. The running value plus the list's hash is
        // multiplied by 31, then the count's Integer.hashCode is added.
        int actorsHash = (this.likeActors.hashCode() + boardHash) * 31;
        return Integer.hashCode(this.likeActorCount) + actorsHash;
    }

    @Override
    public final String toString() {
        // Prints only the constructor fields; the derived title, quotedText and alternateAvatarUrl
        // do not appear.
        return "NotificationItem(stableKey=" + this.stableKey + ", type=" + this.type + ", actorUsername=" + this.actorUsername
                + ", actorAvatarUrl=" + this.actorAvatarUrl + ", actorUserId=" + this.actorUserId + ", actorVerificationLevel=" + this.actorVerificationLevel + ", kind="
                + this.kind + ", actionText=" + this.actionText + ", contentPreview=" + this.contentPreview + ", targetPostDisplayText=" + this.targetPostDisplayText
                + ", createdAt=" + this.createdAt + ", isRead=" + this.isRead + ", isLiked=" + this.isLiked + ", isFollowingActor=" + this.isFollowingActor
                + ", targetPostId=" + this.targetPostId + ", commentId=" + this.commentId + ", replyId=" + this.replyId + ", targetBoardId="
                + this.targetBoardId + ", targetBoardName=" + this.targetBoardName + ", activityClaimId=" + this.activityClaimId + ", activityTitle=" + this.activityTitle
                + ", activityImageUrl=" + this.activityImageUrl + ", trackingNumber=" + this.trackingNumber + ", likeActors=" + this.likeActors
                + ", likeActorCount=" + this.likeActorCount + ")";
    }
}
