/*
 * Lazily builds one shared a200_2 from an application context and hands that same instance to
 * every later getHelper call, with creation serialized by locking the INSTANCE singleton.
 */
package app.emoji;

import a10364.a200_2;

import android.content.Context;

public final class EmojiCompatHolder {
    public static final EmojiCompatHolder INSTANCE;

    static {
        EmojiCompatHolder holder = new EmojiCompatHolder();
        holder.helper = null;
        INSTANCE = holder;
    }

    public a200_2 helper;

    public static a200_2 getHelper(Context context) {
        EmojiCompatHolder holder = INSTANCE;
        // Locking the singleton makes the null check and the assignment one step, so concurrent
        // first calls cannot build two helpers.
        synchronized (holder) {
            a200_2 helper = holder.helper;
            if (helper == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                helper = new a200_2(applicationContext, (byte) 4);
                holder.helper = helper;
            }
            return helper;
        }
    }
}
