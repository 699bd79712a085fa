package app.notifications;

/**
 * The notifications page as the accessor classes name it when they read it from the screen
 * ({@code Notifications.articleSaver}); NotificationsView is the one page that implements it.
 */
public interface ArticleSaver {
}
