/*
 * Receives the id, name and cover of a tapped topic link.
 */
package app.community.feed;

public interface OnLinkClickListener {
    void onLinkClick(int id, String name, String cover);
}
