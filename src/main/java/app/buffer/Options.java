package app.buffer;

/**
 * A set of byte strings to select from, flattened into a trie of ints that selectPrefix walks.
 * A node starts with two ints: a negative scan length or a non-negative select count, then the
 * option index that ends at the node, or -1.
 */
public final class Options {
    public final int[] trie;

    public Options(int[] trie) {
        this.trie = trie;
    }
}
