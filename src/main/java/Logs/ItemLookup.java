package Logs;

/**
 * The item source a layout pass measures its items from. LayoutBatch only takes it along.
 */
public interface ItemLookup {
}
