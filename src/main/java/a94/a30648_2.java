package a94;

/** The owner of a registration handle (obfuscated): a47370 is its current handle, null when none. */
public class a30648_2 {
    public a51258.a29616 a47370;
}
