package priceladder;

/**
 * The adapter of the phone price ladder (PhonePriceLadderActivity's ladderAdapter).
 */
public interface PriceLadderAdapter {
}
