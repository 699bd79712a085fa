/*
 * Callback interface whose single method receives a selected page position.
 */
package app.badge;

public interface PageSelectListener {

    void onPageSelected(int position);
}
