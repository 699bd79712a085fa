package a48538;

/**
 * A node visited while walking a tree (Compose foundation, obfuscated). SwitchingLambda kinds 8
 * and 9 ask each node whether it takes the value (a47170) or the positioned item (a8131), and stop
 * the walk at the first node that does.
 */
public interface a22882_2 {
    boolean a47170(a11971.a22761_2 value);

    boolean a8131(a3644.a62871_2 item);
}
