package app.palette;

/**
 * The area a playback source covers. createSource only hands it on; nothing in the app builds one
 * yet, so it has no members.
 */
public final class Bounds {
}
