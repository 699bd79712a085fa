package a56;

/** How an anchored value animates to a new anchor (Compose's AnimationSpec, obfuscated). */
public interface a47370_2 {
}
