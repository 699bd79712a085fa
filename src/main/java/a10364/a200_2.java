package a10364;

import android.content.Context;

/**
 * The emoji helper EmojiCompatHolder caches once per process: it keeps the (application) context
 * it was made for and the kind it was made as (4 from the holder).
 */
public final class a200_2 {
    public final Context context;
    public final byte kind;

    public a200_2(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
