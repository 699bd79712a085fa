/*
 * Builds a file name and queues the URL with the system DownloadManager. The name comes from the
 * first non-empty source in order: Content-Disposition, then the URL's last path segment, then
 * URLUtil.guessFileName. Each candidate passes through baseName, so only the final path component
 * is kept. A few MIME types add an extension to a name without a dot, and "download_file" is the
 * last resort.
 */
package app.webbridge;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.talverex.ui.web.view.browser.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * WebView 文件下载监听：
 * 解析 Content-Disposition（兼容 filename* 与 filename）、URL 兜底取名，按 MIME 补后缀，
 * 调 DownloadManager 入队到 Downloads 公共目录，并 Toast 提示用户到通知栏查看。
 */
public final class FileDownloadListener implements DownloadListener {

    public final WebViewActivity activity;

    public FileDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
        WebViewActivity host = activity;

        String filename = null;

        if (!TextUtils.isEmpty(contentDisposition)) {
            // filename* is checked first, so it wins when both parameters are present; for
            // filename*=UTF-8''a%20b.pdf the text after the two quotes decodes to "a b.pdf".
            if (contentDisposition.contains("filename*=")) {
                String[] split = contentDisposition.split("filename\\*=");
                if (split.length > 1) {
                    // Only the value up to the next semicolon is kept, so any later parameters are
                    // dropped.
                    String encodedPart = split[1].split(";")[0].trim();
                    if (encodedPart.contains("''")) {
                        encodedPart = encodedPart.substring(encodedPart.indexOf("''") + 2);
                    }
                    try {
                        filename = URLDecoder.decode(encodedPart, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            } else if (contentDisposition.contains("filename=")) {
                String[] split = contentDisposition.split("filename=");
                if (split.length > 1) {
                    filename = split[1].split(";")[0].trim();
                    // Quotes are removed before decoding; filename="report.pdf"; size=10 yields
                    // report.pdf.
                    filename = filename.replace("\"", "");

                    try {
                        // If decoding fails, the undecoded name is kept.
                        filename = URLDecoder.decode(filename, "UTF-8");
                    } catch (Exception ignore) {
                    }
                }
            }
        }

        // A header value such as dir/../x.apk is cut to x.apk before it becomes the target name.
        filename = baseName(filename);

        if (TextUtils.isEmpty(filename)) {
            // Used only when the header gave nothing usable; .../files/report.zip?x=1 gives
            // report.zip, because the query is not part of the path.
            Uri uri = Uri.parse(url);
            filename = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(filename)) {
                try {
                    filename = URLDecoder.decode(filename, "UTF-8");
                } catch (Exception ignore) {
                }
            }
            filename = baseName(filename);
        }

        if (TextUtils.isEmpty(filename)) {
            // guessFileName also looks at the header and the MIME type, and its result is trimmed
            // the same way.
            filename = baseName(URLUtil.guessFileName(url, contentDisposition, mimeType));
        }

        // Only names without a dot get an extension, and only for the six listed types: "invoice"
        // with application/pdf becomes invoice.pdf, while "invoice" with text/plain stays
        // unchanged.
        if (!TextUtils.isEmpty(filename) && !filename.contains(".") && !TextUtils.isEmpty(mimeType)) {
            String ext = "";
            switch (mimeType.toLowerCase()) {
                case "application/pdf": ext = ".pdf"; break;
                case "application/zip": ext = ".zip"; break;
                case "image/jpeg": ext = ".jpg"; break;
                case "image/png": ext = ".png"; break;
                case "video/mp4": ext = ".mp4"; break;
                case "application/vnd.android.package-archive": ext = ".apk"; break;
            }
            if (!TextUtils.isEmpty(ext)) {
                filename = filename + ext;
            }
        }

        if (TextUtils.isEmpty(filename)) {
            filename = "download_file";
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        // The WebView's user agent is forwarded so the server sees the same client.
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(filename);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        DownloadManager dm = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        // If the service is unavailable nothing is queued, but the toast below is still shown.
        if (dm != null) {
            dm.enqueue(request);
        }

        Toast.makeText(host, "文件正在下载中，请下滑通知栏查看详情", Toast.LENGTH_LONG).show();
    }

    /** 只保留文件名本身，去掉其中的目录部分。 */
    private static String baseName(String name) {
        if (name == null) return null;
        // Cuts at the last / or \, so both separator styles work; C:\docs\a.pdf yields a.pdf.
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1).trim();
        // A name that reduces to . or .. becomes empty, so the caller falls back to the next
        // source.
        if (".".equals(base) || "..".equals(base)) return "";
        return base;
    }
}
