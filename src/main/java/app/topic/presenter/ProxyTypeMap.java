/*
 * Maps each java.net.Proxy.Type constant's ordinal to a small case number, so code can branch on a
 * proxy type through an int array.
 */
package app.topic.presenter;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    /**
     * Indexed by Proxy.Type ordinal: DIRECT holds 1, HTTP holds 2, and any other type holds 0.
     */
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] is = new int[Proxy.Type.values().length];
        // If a constant is missing at run time, NoSuchFieldError is swallowed and that slot stays
        // 0.
        try {
            is[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$java$net$Proxy$Type = is;
    }
}
