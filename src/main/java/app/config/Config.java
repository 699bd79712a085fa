package app.config;

import app.slots.Slots;

/**
 * The range of slots in use: startIndex and endIndex are -1 while no slot is filled.
 */
public final class Config {
    public int startIndex;
    public int endIndex;
    public Slots slots;
}
