package app.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Header of a post's comment list with its sort options. The option views are given in mode
 * order (1 hot, 2 timeline, 3 reversed); the one of the current mode is shown selected. A click
 * shows the picked mode and hands it to the listener, which may set another one back.
 */
public final class TopicHeaderViewHolder extends RecyclerView.ViewHolder {
    public final View[] sortOptions;
    public final SortModeListener listener;
    public int sortMode = 1;

    public TopicHeaderViewHolder(View itemView, View[] sortOptions, SortModeListener listener) {
        super(itemView);
        this.sortOptions = sortOptions;
        this.listener = listener;
        for (int i = 0; i < sortOptions.length; i++) {
            final int mode = i + 1;
            sortOptions[i].setOnClickListener(v -> {
                setSortMode(mode);
                listener.onSortModeSelected(mode);
            });
        }
        setSortMode(sortMode);
    }

    public void setSortMode(int mode) {
        sortMode = mode;
        for (int i = 0; i < sortOptions.length; i++) {
            sortOptions[i].setSelected(i + 1 == mode);
        }
    }
}
