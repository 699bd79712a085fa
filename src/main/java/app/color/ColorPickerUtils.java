package app.color;

import java.util.concurrent.Future;

/** A colour pick running as a future; a cancelled result cancels what waits on it. */
public final class ColorPickerUtils {
    public final Future resultFuture;

    public ColorPickerUtils(Future resultFuture) {
        this.resultFuture = resultFuture;
    }
}
