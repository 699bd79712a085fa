package equipui;

/**
 * Type of DigitalLibraryCategoryActivity.categoryAdapter, handed out by
 * PhotographyAccessors.libraryCategoryAdapter. Only its type is named (the screen's field and
 * PhotographyAccessors' getter of it); no code calls a member on it, so it has none.
 */
public final class CategoryListAdapter {
}
