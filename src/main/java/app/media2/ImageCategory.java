/*
 * Fixed set of image kinds, from avatars and grid thumbnails to originals and wallpaper originals.
 */
package app.media2;

public enum ImageCategory {
    AVATAR,
    IMAGE,
    GRID,
    ACTIVITY,
    ORIGINAL,
    WALLPAPER_ORIGINAL
}
