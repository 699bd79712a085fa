package app.holder;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The update download sheet: its dialog, progress bar and status line, and the downloader behind
 * it. The cancel button marks it submitted; dialogClosed is set once the sheet is closed, after
 * which progress is no longer shown.
 */
public final class DialogHolder {
    public Object dialog;
    public ProgressBar progressBar;
    public TextView statusView;
    public Object downloader;
    public boolean submitted;
    public boolean dialogClosed;

    public final void updateProgress(int percent, String status) {
        if (dialogClosed) {
            return;
        }
        progressBar.setProgress(percent);
        statusView.setText(status);
    }
}
