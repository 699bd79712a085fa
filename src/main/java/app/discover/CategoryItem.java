/*
 * Immutable id and title of one category; parseCategories only creates items with a positive id
 * and a non-empty title.
 */
package app.discover;

public final class CategoryItem {
    public final int categoryId;
    public final String title;

    public CategoryItem(int i, String str) {
        this.categoryId = i;
        this.title = str;
    }
}
