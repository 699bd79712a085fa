package app.webbridge;

import android.net.Uri;

import java.util.function.IntFunction;

/**
 * 功能：  创建指定长度的 Uri 数组
 */
public final class UriArrayGenerator implements IntFunction<Uri[]> {
    @Override
    public Uri[] apply(int size) {
        return new Uri[size];
    }
}
