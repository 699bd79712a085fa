package app.notifications;

import app.refresh.PullToRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function2 bound to a receiver, where the byte type picks the method invoke calls on it. Type 5
 * hands an edge pull (side, distance) and type 6 an edge absorb (side, velocity) to a
 * PullToRefreshLayout.
 */
public final class ChatActionHandler extends FunctionReferenceImpl implements Function2 {
    public final byte type;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl; only b is kept, as the action
     * selector.
     */
    public ChatActionHandler(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.type = b;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object obj = this.receiver;
        int side = ((Number) first).intValue();
        switch (this.type) {
            case 5:
                ((PullToRefreshLayout) obj).onEdgePull(side, ((Number) second).floatValue());
                break;
            case 6:
                ((PullToRefreshLayout) obj).onEdgeAbsorb(side, ((Number) second).intValue());
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
