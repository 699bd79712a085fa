package a138;

import java.time.format.DateTimeFormatter;

/** The date formatter shared by the pickers (obfuscated): a42688. */
public final class a31609_2 {
    public static final DateTimeFormatter a42688 = DateTimeFormatter.ISO_LOCAL_DATE;

    private a31609_2() {
    }
}
