package app.download;

public class ApkDownloadButton {
}
