package app.slots;

import app.community.ImageRequestHolder;

/** The fixed array of image request slots a layout config fills; empty slots are null. */
public final class Slots {
    public final ImageRequestHolder[] holders;

    public Slots(ImageRequestHolder[] holders) {
        this.holders = holders;
    }
}
