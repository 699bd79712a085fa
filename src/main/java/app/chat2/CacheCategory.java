/*
 * Cache categories, each carrying a fixed display label.
 */
package app.chat2;

public enum CacheCategory {
CHAT("私信聊天记录"),
POST("帖子图片缓存"),
ACTIVITY("活动图片缓存"),
AVATAR("头像图片缓存"),
COVER("封面图片缓存"),
NOTIFICATION("通知缓存");

public final String label;

CacheCategory(String label) {
this.label = label;
}
}
