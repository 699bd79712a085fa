package a51258;

/**
 * A handle on a registration (obfuscated): IndexMapper's default kind clears its owner's
 * current handle when that handle is the one that completed.
 */
public class a29616 {
}
