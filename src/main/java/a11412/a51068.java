package a11412;

/** The scope a scroll runs in (obfuscated): a42688 is the scrolling logic it scrolls with. */
public class a51068 {
    public a27163_2 a42688;
}
