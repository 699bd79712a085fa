/*
 * Adapts three callback interfaces onto one TopicActionListener. Text callbacks go to onUserClick,
 * while both selections and link clicks go to onVoteResult with their index, title and path
 * unchanged.
 */
package app.community.feed;

import app.callback.SelectionListener;

public final class DelegatingListener implements TextCallback, OnLinkClickListener, SelectionListener {
    public final TopicActionListener delegate;

    public DelegatingListener(TopicActionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onText(String text) {
        this.delegate.onUserClick(text);
    }

    @Override
    public void onSelected(int index, String title, String path) {
        this.delegate.onVoteResult(index, title, path);
    }

    @Override
    public void onLinkClick(int index, String title, String path) {
        this.delegate.onVoteResult(index, title, path);
    }
}
