/*
 * Byte-level helpers over a circular chain of segments: reading one line up to a known newline
 * index, comparing a byte array against bytes that may span segments, and matching buffered bytes
 * against an Options trie to find which option they start with. Each routine follows segment.next
 * to cross segment boundaries, and selectPrefix detects the end of data when the walk wraps back
 * to head. Two constant tables give lowercase hex digit bytes and decimal digit bounds.
 */
package app.bufferutil;

import app.buffer.BufferedSource;
import app.buffer.Options;
import app.buffer.Segment;
import java.nio.charset.StandardCharsets;

public abstract class OkioUtil {
    public static final byte[] hexDigitBytes = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    /**
     * Entry n is the largest value with n decimal digits, all nines. Index 0 holds -1 and index 19
     * holds Long.MAX_VALUE.
     */
    public static final long[] decimalMaxValues = new long[]{-1L, 9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L, 99999999L, 999999999L, 9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE};

    // Reads the line that ends at newline and consumes its terminator (one byte, or two after a '\r').
    public static final String readUtf8Line(long newline, BufferedSource buffer) {
        // newline is the index of the LF byte, and the guard keeps index 0 (an empty line) from
        // peeking at -1. For "ab" followed by CR LF, newline is 3 and byte 2 is 13 (CR), so the
        // two bytes "ab" are read and both terminator bytes skipped.
        if (newline > 0L) {
            long index = newline - 1L;
            if (buffer.getByte(index) == 13) {
                String line = buffer.readString(index, StandardCharsets.UTF_8);
                buffer.skip(2L);
                return line;
            }
        }

        String line = buffer.readString(newline, StandardCharsets.UTF_8);
        buffer.skip(1L);
        return line;
    }

    /**
     * Compares bytes[bytesOffset, bytesLimit) with the buffer starting at segmentPos in segment,
     * hopping to segment.next whenever the read position reaches a segment's limit. The caller
     * must make sure that many bytes follow segmentPos. An empty range returns true without
     * reading any data.
     */
    public static final boolean rangeEquals(Segment segment, int segmentPos, byte[] bytes, int bytesOffset, int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;

        for (; bytesOffset < bytesLimit; bytesOffset++) {
            if (segmentPos == limit) {
                segment = segment.next;
                data = segment.data;
                segmentPos = segment.pos;
                limit = segment.limit;
            }

            if (data[segmentPos] != bytes[bytesOffset]) {
                return false;
            }

            segmentPos++;
        }

        return true;
    }

    // Walks the options trie over the buffered bytes. Returns the matched option index, -1 when
    // nothing matches, or -2 when the data ends inside a prefix and selectTruncated is set.
    public static final int selectPrefix(BufferedSource $this$selectPrefix, Options options, boolean selectTruncated) {
        Segment head = $this$selectPrefix.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            int[] trie = options.trie;
            Segment s = head;
            // prefixIndex remembers the last option fully matched along the path and is returned
            // when the walk cannot go deeper.
            int prefixIndex = -1;
            int trieIndex = 0;

            navigate:
            while (true) {
                // Each node starts with scanOrSelect and possiblePrefixIndex. A negative first
                // value is a scan of that many bytes followed by one next step. A positive one is
                // a select with that many candidate bytes followed by the same number of next
                // steps.
                int scanOrSelect = trie[trieIndex];
                int possiblePrefixIndex = trie[trieIndex + 1];
                trieIndex += 2;
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }

                // s is null once the data ran out at a node boundary. Checking after reading
                // possiblePrefixIndex lets an option that ends exactly at the end of data still
                // count.
                if (s == null) {
                    break;
                }

                int nextPos;
                int nextStep;
                if (scanOrSelect < 0) {
                    // Scan node: every byte has to match in sequence.
                    int trieLimit = -scanOrSelect + trieIndex;
                    while (true) {
                        nextPos = pos + 1;
                        int b = data[pos] & 0xff;
                        int nextTrieIndex = trieIndex + 1;
                        if (b != trie[trieIndex]) {
                            return prefixIndex;
                        }

                        boolean scanComplete = nextTrieIndex == trieLimit;
                        if (nextPos == limit) {
                            s = s.next;
                            nextPos = s.pos;
                            data = s.data;
                            limit = s.limit;
                            // The segment chain is circular, so coming back to head means the data
                            // is exhausted; ending mid-scan counts as a truncated match.
                            if (s == head) {
                                if (!scanComplete) {
                                    break navigate;
                                }

                                s = null;
                            }
                        }

                        if (scanComplete) {
                            nextStep = trie[nextTrieIndex];
                            break;
                        }

                        pos = nextPos;
                        trieIndex = nextTrieIndex;
                    }
                } else {
                    // Select node: follow the branch whose byte matches.
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    int selectLimit = trieIndex + scanOrSelect;
                    while (true) {
                        if (trieIndex == selectLimit) {
                            return prefixIndex;
                        }

                        if (b == trie[trieIndex]) {
                            // For example, a select over 'a' and 'b' with next steps 0 and -k
                            // returns option 0 on 'a' and moves to the node at trie index k on
                            // 'b'.
                            nextStep = trie[trieIndex + scanOrSelect];
                            if (nextPos == limit) {
                                s = s.next;
                                nextPos = s.pos;
                                data = s.data;
                                limit = s.limit;
                                if (s == head) {
                                    s = null;
                                }
                            }
                            break;
                        }

                        trieIndex++;
                    }
                }

                // A non-negative step is a final option index; a negative one is the negated trie
                // index of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }

                trieIndex = -nextStep;
                pos = nextPos;
            }

            // Reached only through break navigate or the s == null check, meaning the data ended
            // before the trie did.
            if (selectTruncated) {
                return -2;
            }

            return prefixIndex;
        }

        // An empty buffer matches nothing, or reports truncation when requested.
        if (!selectTruncated) {
            return -1;
        }

        return -2;
    }
}
