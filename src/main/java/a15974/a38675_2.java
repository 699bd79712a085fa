package a15974;

/**
 * A Compose runtime entry (obfuscated) that a read recorder stores: SwitchingLambda kind 1 pairs
 * it with a value read, and kind 2 collects it when one of the values it read changes. No caller
 * reads a member of it.
 */
public class a38675_2 {
}
