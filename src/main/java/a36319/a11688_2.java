package a36319;

/** Something with a lifecycle (androidx's LifecycleOwner, obfuscated). */
public interface a11688_2 {
    Lifecycle getLifecycle();

    /** The lifecycle itself: a22761 stops observer from watching it. */
    interface Lifecycle {
        void a22761(a52950.a19233_2 observer);
    }
}
