/*
 * Wraps one runtime-made composable lambda and passes every call straight through to it. The
 * constructor builds that instance once from key, tracked and block, and update later swaps only
 * its block; that cast holds only while composableLambdaInstance returns a ComposableLambdaImpl,
 * and fails with ClassCastException otherwise. Each invoke overload, one per arity from zero to
 * eighteen parameters, hands its arguments, composer and changed words to the matching runtime
 * overload unchanged and returns that result. No state is kept beyond that one instance, so the
 * only order needed is construction before any update or invoke.
 */
package content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * A composable lambda under a group key, as Compose's own ComposableLambdaImpl (which Kotlin keeps
 * internal): block is the compiled lambda, and tracked lambdas restart on their own when what
 * they read changes. Every call goes to the runtime's instance made from the same key and block;
 * the parameters come first, then the composer and the changed flags (two words from ten
 * parameters on).
 */
public final class ContentLambda implements ComposableLambda {
    /**
     * The single instance every method reaches. It is final, so key and tracked stay fixed for
     * this object's life, and only the block inside it can change, through update.
     */
    private final ComposableLambda lambda;

    /**
     * Each construction asks the runtime for a fresh instance, so two ContentLambdas built from
     * equal arguments do not share one. block is handed over as it is, with no type check here.
     */
    public ContentLambda(int key, boolean tracked, Object block) {
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    /** Gives the remembered lambda a new block; what it composed restarts when the block differs. */
    public void update(Object block) {
        ((ComposableLambdaImpl) lambda).update(block);
    }

    /**
     * The zero-parameter form passes only the composer and one changed word. The result comes back
     * from the runtime instance untouched, with no wrapping or caching in this class.
     */
    @Override
    public Object invoke(Composer c, Integer changed) {
        return lambda.invoke(c, changed);
    }

    /**
     * Parameters go on in the order they arrived, so the block sees p1 first; reordering them here
     * would hand values to the wrong parameters.
     */
    @Override
    public Object invoke(Object p1, Composer c, Integer changed) {
        return lambda.invoke(p1, c, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Composer c, Integer changed) {
        return lambda.invoke(p1, p2, c, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Composer c, Integer changed) {
        return lambda.invoke(p1, p2, p3, c, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Composer c, Integer changed) {
        return lambda.invoke(p1, p2, p3, p4, c, changed);
    }

    /**
     * The signature wraps only for length; like every overload, it forwards one-to-one.
     */
    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Composer c,
            Integer changed) {
        return lambda.invoke(p1, p2, p3, p4, p5, c, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Composer c, Integer changed) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, c, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Composer c, Integer changed) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, c, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Composer c, Integer changed) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, c, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Composer c, Integer changed) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, c, changed);
    }

    /**
     * Ten parameters is the first arity with two changed words. changed still comes first and
     * changed1 second, as the runtime's overload takes them, and a caller building this call must
     * supply both.
     */
    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Composer c, Integer changed,
            Integer changed1) {
        // changed1 follows changed right after the composer; swapping the two would give the block
        // each other's flags.
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, c, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Object p11, Composer c, Integer changed,
            Integer changed1) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, c, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Composer c,
            Integer changed, Integer changed1) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, c, changed,
                changed1);
    }

    /**
     * From here up, the overloads differ only by one more leading parameter.
     */
    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13,
            Composer c, Integer changed, Integer changed1) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, c, changed,
                changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13,
            Object p14, Composer c, Integer changed, Integer changed1) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, c,
                changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13,
            Object p14, Object p15, Composer c, Integer changed, Integer changed1) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, c,
                changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13,
            Object p14, Object p15, Object p16, Composer c, Integer changed, Integer changed1) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16,
                c, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13,
            Object p14, Object p15, Object p16, Object p17, Composer c, Integer changed,
            Integer changed1) {
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16,
                p17, c, changed, changed1);
    }

    /**
     * Eighteen parameters is the largest arity here; a block taking more has no overload in this
     * class to reach it.
     */
    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13,
            Object p14, Object p15, Object p16, Object p17, Object p18, Composer c, Integer changed,
            Integer changed1) {
        // As in every overload, nothing is checked or converted before the call, so any exception
        // from the block reaches the caller.
        return lambda.invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16,
                p17, p18, c, changed, changed1);
    }
}
