package a51258;

/**
 * A handle on a registration (obfuscated): IndexMapper's default kind clears its owner's
 * current handle when that handle is the one that completed.
 */
public class a29616 {
    /**
     * Waits until the handle's work is done (kotlinx's Job.join, obfuscated). A plain handle is done
     * when it is handed out, so it returns Unit at once.
     */
    public Object a11688(a13149.a90_2 continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
