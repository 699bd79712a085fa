package a52950;

/** Something that watches a lifecycle (androidx's LifecycleObserver, obfuscated). */
public interface a19233_2 {
}
