package scheduling;

/** A condition the device must meet before a scheduled upload job may run. */
public enum Constraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
