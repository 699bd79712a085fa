/*
 * Parses a buffer of length-prefixed chunks into a list of curves. parseChunks checks a header,
 * inflates the body when its type marker calls for it, and hands each chunk with the matching tag
 * to parseSkeleton. parseSkeleton decodes a float pool, zigzag-coded frame indices and per-segment
 * samples from a bit stream. Any bad field makes the whole parse return null instead of a partial
 * list.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.zip.Inflater;

import androidx.media3.common.util.ParsableBitArray;
import app.curvedata.Curve;
import app.curvedata.Segment;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

public abstract class ChunkParser {
public static ArrayList parseChunks(ParsableByteArray reader) {
        ParsableByteArray data = reader;
        // A nonzero first byte rejects the input; the seven header bytes after it are skipped
        // unread.
        if (reader.readUnsignedByte() != 0) {
            return null;
        }
        reader.skipBytes(7);
        int type = reader.readInt();
        if (type == 1684433976) {
            // Compressed payload: inflate it into a separate reader.
            data = new ParsableByteArray();
            // Inflater(true) expects raw deflate data with no zlib header; end() in the finally
            // frees it even when inflating throws.
            Inflater inflater = new Inflater(true);
            boolean ok;
            try {
                ok = Util.inflate(reader, data, inflater);
            } finally {
                inflater.end();
            }
            if (!ok) {
                return null;
            }
        } else if (type != 1918990112) {
            // Only the two marker values are accepted; the uncompressed one keeps reading from the
            // original reader.
            return null;
        }

        // Input with no matching chunks gives an empty list, not null.
        ArrayList list = new ArrayList();
        int pos = data.getPosition();
        int limit = data.limit();
        while (pos < limit) {
            // The size is counted from the chunk start and includes this field, so size 8 at pos
            // 100 puts the next chunk at 108.
            int size = data.readInt();
            int next = pos + size;
            // Rejects a zero or negative size, an overflow that wraps next below pos, and a chunk
            // running past the limit.
            if (next <= pos || next > limit) {
                return null;
            }
            if (data.readInt() == 1835365224) {
                Curve skeleton = parseSkeleton(data);
                if (skeleton == null) {
                    return null;
                }
                list.add(skeleton);
            }
            // Jumping to next discards whatever parseSkeleton left unread in the chunk.
            data.setPosition(next);
            pos = next;
        }
        return list;
    }

private static Curve parseSkeleton(ParsableByteArray data) {
        int poolCount = data.readInt();
        float[] pool;
        // Pool entries are raw IEEE-754 bit patterns; the count caps bound the array sizes.
        if (poolCount < 0 || poolCount > 10000) return null;
        pool = new float[poolCount];
        for (int i = 0; i < poolCount; i++) {
            pool[i] = Float.intBitsToFloat(data.readInt());
        }
        int frameCount = data.readInt();
        if (frameCount < 0 || frameCount > 32000) return null;

        // Index width is ceil(log2(2 × poolCount)), one bit more for the zigzag sign: poolCount 5
        // gives ceil(3.32) = 4 bits.
        int poolIndexBits = (int) Math.ceil(Math.log(((double) poolCount) * 2.0d) / Math.log(2.0d));
        ParsableBitArray bits = new ParsableBitArray(data.getData(), data.getData().length);
        // The bit reader shares the byte array and starts at the byte reader's current position,
        // counted in bits.
        bits.setPosition(data.getPosition() * 8);

        float[] frames = new float[frameCount * 5];
        int frameWriter = 0;
        // Frames are stored flat, five floats each at f × 5 + b, and each component keeps its own
        // running pool index, starting at 0.
        int[] lastIndex = new int[5];
        for (int f = 0; f < frameCount; f++) {
            for (int b = 0; b < 5; b++) {
                int lastValue = lastIndex[b];
                // Zigzag-encoded delta against the previous index of this component.
                int raw = bits.readBits(poolIndexBits);
                int xorValue = raw >> 1;
                int sign = 0 - (raw & 1);
                // Raw 4 decodes to +2 and raw 3 to −2 (1 XOR −1), added to the last index.
                lastValue += sign ^ xorValue;
                if (lastValue >= poolCount || lastValue < 0) {
                    return null;
                }
                frames[frameWriter] = pool[lastValue];
                lastIndex[b] = lastValue;
                frameWriter++;
            }
        }

        // Rounds the bit position up to a byte boundary, for example 13 to 16, before the 32-bit
        // segment count.
        bits.setPosition((bits.getPosition() + 7) & ~7);
        int segCount = bits.readBits(32);
        // Each segment header takes at least 48 bits (id, parent, sample count).
        long remainingBits = ((long) data.getData().length) * 8L - bits.getPosition();
        if (segCount < 0 || (long) segCount * 48L > remainingBits) return null;
        Segment[] segments = new Segment[segCount];
        for (int s = 0; s < segCount; s++) {
            int id = bits.readBits(8);
            int parent = bits.readBits(8);
            int sampleCount = bits.readBits(32);
            if (sampleCount < 0 || sampleCount > 128000) return null;

            // Frame indices use ceil(log2(2 × frameCount)) bits with the same zigzag scheme, and
            // lastFrame restarts at 0 for each segment.
            int frameIndexBits = (int) Math.ceil(Math.log(((double) frameCount) * 2.0d) / Math.log(2.0d));
            float[] sampleTs = new float[sampleCount * 3];
            float[] sampleVals = new float[sampleCount * 2];
            int lastFrame = 0;
            for (int si = 0; si < sampleCount; si++) {
                int raw = bits.readBits(frameIndexBits);
                int delta = raw >> 1;
                int sign = 0 - (raw & 1);
                lastFrame += sign ^ delta;
                if (lastFrame < 0 || lastFrame >= frameCount) {
                    return null;
                }
                // Each sample copies frame components 0–2 into sampleTs and components 3–4 into
                // sampleVals.
                int ti = si * 3;
                int fi = lastFrame * 5;
                sampleTs[ti] = frames[fi];
                sampleTs[ti + 1] = frames[fi + 1];
                sampleTs[ti + 2] = frames[fi + 2];
                int vi = si * 2;
                sampleVals[vi] = frames[fi + 3];
                sampleVals[vi + 1] = frames[fi + 4];
            }
            segments[s] = new Segment(id, parent, sampleTs, sampleVals);
        }
        return new Curve(segments);
    }
}
