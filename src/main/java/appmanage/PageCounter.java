package appmanage;

/**
 * Type of AppManagementActivity.pageCounter as PhotographyAccessors.getPageCounter reads it. Only
 * its type is named (the screen's field and PhotographyAccessors' getter of it); no code calls a
 * member on it, so it has none.
 */
public final class PageCounter {
}
