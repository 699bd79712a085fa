/*
 * Lists the notification tabs, and each tab carries a display title, a message for an empty list,
 * a string key and an optional interaction type. Only LIKES, FOLLOWS and REPLIES link to an
 * InteractionType, while the other tabs keep a null relation.
 */
package app.notifications;

public enum NoticeType {
    HOME("通知", "暂无通知", "all", null),
    LIKES("点赞通知", "暂无点赞通知", "like", InteractionType.LIKE),
    FOLLOWS("关注通知", "暂无关注通知", "follow", InteractionType.FOLLOW),
    REPLIES("回复与评论", "暂无回复通知", "reply_all", InteractionType.REPLY),
    SYSTEM("系统通知", "暂无系统通知", "system_all", null),
    ACTIVITIES("活动消息", "暂无活动消息", "activity", null),
    MENTIONS("@我", "暂无提到我的通知", "mention", null);
    
    public final String emptyMessage;
    /**
     * Each constant has its own key, such as "all" for HOME.
     */
    public final String key;
    /**
     * Null for HOME, SYSTEM, ACTIVITIES and MENTIONS.
     */
    public final InteractionType relation;
    public final String title;

    private NoticeType(String title, String emptyMessage, String key, InteractionType relation) {
        this.title = title;
        this.emptyMessage = emptyMessage;
        this.key = key;
        this.relation = relation;
    }
}
