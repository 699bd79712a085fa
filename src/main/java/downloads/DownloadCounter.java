package downloads;

/**
 * Type of AppDownloadsActivity.itemCount, handed out by PhotographyAccessors.getItemCount. Only
 * its type is named (the screen's field and PhotographyAccessors' getter of it); no code calls a
 * member on it, so it has none.
 */
public final class DownloadCounter {
}
