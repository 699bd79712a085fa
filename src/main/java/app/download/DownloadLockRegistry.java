package app.download;

public class DownloadLockRegistry {
}
