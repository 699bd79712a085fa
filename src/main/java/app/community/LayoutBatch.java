/*
 * Keeps a key table of per-item entries between layout passes and reconciles it against each new
 * list of measured ItemLayout children. relayout records the new MeasureParams and gathers every
 * stored key into the scratch set valueTable. It then strikes out the keys of children still
 * present and works through the leading, trailing, prepend and append lists, using a per-lane
 * height array filled by accumulateMax. It ends by splicing prepend items in front of the children
 * and append items after them, then clears the lists and the scratch set. relayout returns early
 * when the key table is empty.
 */
package app.community;

import app.collections.ListUtils;
import kotlin.collections.CollectionsKt;

import Logs.ItemLookup;

import androidx.collection.ScatterMapKt;
import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.collection.ScatterSet;

import app.typelib.DrawableFactory;

import measure.MeasureParams;

import androidx.compose.ui.node.ModifierNodeElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class LayoutBatch {

    /**
     * Adds the item's span size to every lane from getStartIndex up to, but not including, start
     * plus getSpanCount, and returns the largest updated lane height. For example, heights [4, 7,
     * 2] with start 1, span count 2 and span size 3 become [4, 10, 5] and the method returns 10. A
     * span count of zero changes nothing and returns 0. A span running past heights.length throws
     * ArrayIndexOutOfBoundsException after the earlier lanes are already updated.
     */
    public static int accumulateMax(int[] heights, ItemLayout item) {
        int start = item.getStartIndex();
        int end = start + item.getSpanCount();
        int max = 0;

        for (int i = start; i < end; i++) {
            int span = item.getSpanSize();
            heights[i] += span;
            max = Math.max(max, heights[i]);
        }

        return max;
    }

    public final ArrayList pendingItems;
    /**
     * Per-item entries keyed by ItemLayout.getKey(). relayout removes the key of every child it is
     * given, so only keys of items missing from the latest pass remain.
     */
    public final MutableScatterMap keyTable;

    /**
     * Scratch set that is filled and emptied within one relayout call. It holds the stored keys
     * that no child of the current pass matched.
     */
    public final MutableScatterSet valueTable;

    /**
     * MeasureParams from the latest relayout; the value it replaces is what the leading and
     * trailing sorts use.
     */
    public MeasureParams lastParams;

    /**
     * Items spliced in front of and behind the children at the end of relayout; both lists are
     * cleared there.
     */
    public final ArrayList prependItems;
    public final ArrayList appendItems;

    /**
     * These lists are sorted with the previous constraints, and only when usePrevious holds and an
     * earlier pass stored constraints. Both are cleared at the end of every relayout that gets
     * past the early return.
     */
    public final ArrayList leadingItems;
    public final ArrayList trailingItems;

    /**
     * Created once per batch from this instance, and never replaced since the field is final.
     */
    public final ModifierNodeElement callbacks;

    public LayoutBatch() {
        long[] emptyGroup = ScatterMapKt.EmptyGroup;
        keyTable = new MutableScatterMap();
        ScatterSet emptySet = ScatterSetKt.emptyScatterSet();
        valueTable = new MutableScatterSet();
        leadingItems = new ArrayList<>();
        trailingItems = new ArrayList<>();
        prependItems = new ArrayList<>();
        appendItems = new ArrayList<>();
        pendingItems = new ArrayList<>();
        callbacks = new BatchElement(this);
    }

    /**
     * With no pending items the offset is 0.
     */
    public final long pendingOffset() {
        ArrayList pending = this.pendingItems;
        if (pending.size() > 0) {
            DrawableFactory.requireNull(pending.get(0));
            throw null;
        }
        return 0L;
    }

    public final void removeItem(int index, Object id) {
        DrawableFactory.requireNull(keyTable.get(id));
    }

    /**
     * Walks the key table's slot groups, then clears it; an empty table is left as it is.
     */
    public final void dropEntries() {
        MutableScatterMap table = keyTable;
        if (table.isNotEmpty()) {
            Object[] values = table.values;
            long[] metadata = table.metadata;
            // metadata holds one long per group of eight slots. A negative lastGroup skips the
            // scan entirely.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                // Visit every occupied slot: a metadata byte below 0x80 marks a full slot.
                while (true) {
                    long word = metadata[group];
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Every group before lastGroup scans 8 slots, because ~(negative) >>> 31
                        // is 0. The group equal to lastGroup scans 7, because ~0 >>> 31 is 1. For
                        // example, metadata of length 3 gives lastGroup 1: group 0 scans 8 slots,
                        // then group 1 scans 7 and ends the loop.
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            // The low byte of word belongs to the current slot, and shifting right
                            // by 8 brings down the next one. The slot's value index is group * 8 +
                            // slot, so group 1, slot 2 reads values[10].
                            if ((0xffL & word) < 128L) {
                                DrawableFactory.requireNull(values[(group << 3) + slot]);
                                throw null;
                            }
                            word >>= 8;
                        }
                        if (slots != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            // Clearing after the scan leaves the table empty whether or not any slot was visited.
            table.clear();
        }
    }

    /**
     * Rewrites children in place: prepended items end up at the front in reverse of their sorted
     * order, and appended items go at the end. laneCount sizes the lane height array, so every
     * item's start plus span count must fit within it.
     */
    public final void relayout(
            int layoutIndex,
            int maxGridSize,
            ArrayList children,
            MeasureParams constraints,
            ItemLookup providerLookup,
            boolean forward,
            int laneCount,
            boolean reverse,
            int spaceInPx,
            int crossAxisAlignment) {

        // Swapped first, so lastParams already holds the new constraints even on the early return,
        // while the leading and trailing sorts still get the previous ones.
        final MeasureParams previousConstraints = lastParams;
        lastParams = constraints;

        int count = children.size();
        for (int index = 0; index < count; index++) {
            ItemLayout nodeList = (ItemLayout) children.get(index);
            int childCount = nodeList.getChildCount();
            for (int child = 0; child < childCount; child++) {
                nodeList.getChild(child);
            }
        }

        // With an empty key table there is nothing to reconcile. The prepend, append, leading and
        // trailing lists are left as they are, and children is not changed.
        if (keyTable.isEmpty()) {
            dropEntries();
            return;
        }

        ItemLayout first = (ItemLayout) ListUtils.first(children);
        // Leading and trailing items are handled only when moving forward or not reversed; forward
        // false with reverse true skips them.
        final boolean usePrevious = forward || !reverse;

        // Collect every stored key; keys of items still present are removed again below.
        Object[] keys = keyTable.keys;
        long[] metadata = keyTable.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slots = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((word & 0xffL) < 128L) {
                            // Adds each occupied key, using the same group and slot scan as
                            // dropEntries.
                            valueTable.add(keys[(group << 3) + slot]);
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }

        // After this loop valueTable holds only keys with no matching child, and keyTable no
        // longer holds the keys of current children.
        int itemCount = children.size();
        for (int index = 0; index < itemCount; index++) {
            final ItemLayout nodeList = (ItemLayout) children.get(index);
            valueTable.remove(nodeList.getKey());
            int childCount = nodeList.getChildCount();
            for (int child = 0; child < childCount; child++) {
                nodeList.getChild(child);
            }
            DrawableFactory.requireNull(keyTable.remove(nodeList.getKey()));
        }

        // One running height per lane, indexed 0 to laneCount - 1. It is shared by each list below
        // and reset to zeros between lists.
        final int[] itemLocations = new int[laneCount];

        if (usePrevious && previousConstraints != null) {

            if (!leadingItems.isEmpty()) {
                if (leadingItems.size() > 1) {
                    // Sorting needs two or more items. The comparator is built from the previous
                    // constraints, with a different byte argument for each list.
                    CollectionsKt.sortWith(leadingItems, new PostActionListener(previousConstraints, (byte) 2));
                }

                if (leadingItems.size() > 0) {
                    ItemLayout nodeChain = (ItemLayout) leadingItems.get(0);
                    accumulateMax(itemLocations, nodeChain);
                    Object info = keyTable.get(nodeChain.getKey());
                    info.getClass();
                    DrawableFactory.requireNull(info);
                    nodeChain.getOffset(0);
                    throw null;
                }
                // Resets the lane heights so the trailing list starts from zero.
                Arrays.fill(itemLocations, 0, laneCount, 0);
            }

            if (!trailingItems.isEmpty()) {
                if (trailingItems.size() > 1) {
                    CollectionsKt.sortWith(trailingItems, new PostActionListener(previousConstraints, (byte) 0));
                }

                if (trailingItems.size() > 0) {
                    ItemLayout nodeChain = (ItemLayout) trailingItems.get(0);
                    accumulateMax(itemLocations, nodeChain);
                    Object info = keyTable.get(nodeChain.getKey());
                    info.getClass();
                    DrawableFactory.requireNull(info);
                    nodeChain.getOffset(0);
                    throw null;
                }
                Arrays.fill(itemLocations, 0, laneCount, 0);
            }
        }

        // Keys that are no longer laid out.
        Object[] elements = valueTable.elements;
        // Same scan as above, this time over the set; each leftover key is looked up in keyTable.
        long[] setMetadata = valueTable.metadata;
        int lastSetGroup = setMetadata.length - 2;
        if (lastSetGroup >= 0) {
            int group = 0;
            while (true) {
                long word = setMetadata[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slots = 8 - (~(group - lastSetGroup) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((word & 0xffL) < 128L) {
                            DrawableFactory.requireNull(keyTable.get(elements[(group << 3) + slot]));
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastSetGroup) {
                    break;
                }
                group++;
            }
        }

        if (!prependItems.isEmpty()) {
            if (prependItems.size() > 1) {
                // Prepend and append lists are sorted against the new constraints rather than the
                // previous ones.
                CollectionsKt.sortWith(prependItems, new PostActionListener(constraints, (byte) 3));
            }

            if (prependItems.size() > 0) {
                final ItemLayout nodeChain = (ItemLayout) prependItems.get(0);
                Object info = keyTable.get(nodeChain.getKey());
                info.getClass();
                DrawableFactory.requireNull(info);
                accumulateMax(itemLocations, nodeChain);
                if (forward) {
                    ((ItemLayout) ListUtils.last(children)).getOffset(0);
                }
                throw null;
            }
            Arrays.fill(itemLocations, 0, laneCount, 0);
        }

        if (!appendItems.isEmpty()) {
            if (appendItems.size() > 1) {
                CollectionsKt.sortWith(appendItems, new PostActionListener(constraints, (byte) 1));
            }

            if (appendItems.size() > 0) {
                final ItemLayout nodeChain = (ItemLayout) appendItems.get(0);
                Object info = keyTable.get(nodeChain.getKey());
                info.getClass();
                DrawableFactory.requireNull(info);
                accumulateMax(itemLocations, nodeChain);
                throw null;
            }
        }

        // Reversing before addAll(0, …) puts the last sorted prepend item first. For example,
        // prependItems [a, b, c] with children [x] gives [c, b, a, x], and appendItems [d] then
        // gives [c, b, a, x, d].
        Collections.reverse(prependItems);
        children.addAll(0, prependItems);
        children.addAll(appendItems);

        // Emptying the lists and the scratch set here lets the next call refill them from scratch;
        // without it the same items would be spliced in again.
        leadingItems.clear();
        trailingItems.clear();
        prependItems.clear();
        appendItems.clear();

        valueTable.clear();
    }

}
