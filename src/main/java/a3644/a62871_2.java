package a3644;

/**
 * A positioned item (obfuscated): a90 is its position, which ScreenContentFunction kind 2 hands on
 * to its observer; SwitchingLambda kind 9 asks a node about it (a48538.a22882_2.a8131).
 */
public class a62871_2 {
    public long a90;
}
