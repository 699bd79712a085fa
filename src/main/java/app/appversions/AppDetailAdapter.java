/*
 * Connects the downloads screen's downloadItems list to a RecyclerView: the count and each bound
 * record are read from the activity's list at call time. Each row is a new full-width LinearLayout
 * handed to AppDownloadViewHolder, whose bind shows one AppVersionEntry.
 */
package app.appversions;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;

/**
 * Rows of the download list: one AppDownloadViewHolder per record of the downloads screen.
 */
public final class AppDetailAdapter extends RecyclerView.Adapter<AppDownloadViewHolder> {
    public final AppDownloadsActivity activity;

    public AppDetailAdapter(AppDownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.activity.downloadItems.size();
    }

    @Override
    public AppDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(this.activity);
        // RecyclerView.LayoutParams because the row is attached directly to the list; its width
        // fills the list and its height wraps whatever the holder puts in it.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AppDownloadViewHolder(this.activity, row);
    }

    @Override
    public void onBindViewHolder(AppDownloadViewHolder holder, int position) {
        holder.bind((AppVersionEntry) this.activity.downloadItems.get(position));
    }
}
