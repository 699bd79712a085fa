package app.chat;

/**
 * The type AppDownloadsActivity keeps its refreshListener under; ImageViewerLauncher implements it.
 * No caller calls a member on it.
 */
public interface ChatScreen {
}
