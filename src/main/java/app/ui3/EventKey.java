package app.ui3;

/**
 * Key of a logged detector event; the detector keeps each key's last log time.
 */
public interface EventKey {
}
