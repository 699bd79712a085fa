/*
 * Decodes metadata buffers in one of two formats chosen by the type byte. Type 0 reads the whole
 * buffer as one EventMessage. Any other type parses a table section bit by bit and walks its
 * entries and their tagged descriptors. It returns one AppInfoTable for each entry that has both a
 * tag 2 string and a tag 21 string, or null when the section is skipped or yields none. Both paths
 * read the buffer's backing array from index 0 up to its limit.
 */
package subtitle;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import androidx.media3.common.util.ParsableBitArray;

import java.nio.charset.StandardCharsets;

import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.metadata.MetadataInputBuffer;

import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class SubtitleDecoder extends SimpleMetadataDecoder {
    public final byte type;

    /**
     * Reads two null-terminated strings and two longs, then copies every remaining byte up to the
     * limit as the message data; a missing string throws from requireNonNull.
     */
    public static EventMessage readEntry(ParsableByteArray reader) {
        String readString = reader.readNullTerminatedString();
        Objects.requireNonNull(readString);
        String readString2 = reader.readNullTerminatedString();
        Objects.requireNonNull(readString2);
        long readLong = reader.readLong();
        long readLong2 = reader.readLong();
        byte[] copyOfRange = Arrays.copyOfRange(reader.getData(), reader.getPosition(), reader.limit());
        return new EventMessage(readString, readString2, readLong, readLong2, copyOfRange);
    }

    public SubtitleDecoder(byte type) {
        super();
        this.type = type;
    }

    @Override
    public final Metadata decode(MetadataInputBuffer decodeContext, ByteBuffer byteBuffer) {
        switch (this.type) {
            case 0:
                // array() needs an array-backed buffer, and parsing starts at array index 0, not
                // at the buffer's position.
                EventMessage readEntry = readEntry(new ParsableByteArray(byteBuffer.array(), byteBuffer.limit()));
                return new Metadata(new Metadata.Entry[]{readEntry});
            default:
                // Only sections whose first byte is 116 are parsed.
                if (byteBuffer.get() != 116) {
                    return null;
                }
                // get() has advanced the position, but the bit reader is built over the array from
                // index 0, so the first 12 skipped bits include that first byte again.
                byte[] array = byteBuffer.array();
                int limit = byteBuffer.limit();
                ParsableBitArray reader = new ParsableBitArray(array, limit);
                reader.skipBits(12);
                int sectionLength = reader.readBits(12);
                // getBytePosition counts bytes while setPosition takes bits, hence the "* 8" further
                // down. The last 4 bytes of the section are not parsed; for example, position 3
                // and length 20 give sectionEnd 23 and end 19.
                int sectionEnd = reader.getBytePosition() + sectionLength;
                int end = sectionEnd - 4;
                reader.skipBits(44);
                // A 12-bit length is read, and that many bytes are skipped before the entries
                // begin.
                reader.skipBytes(reader.readBits(12));
                reader.skipBits(16);
                List<AppInfoTable> lines = new ArrayList<>();
                // Each entry has 48 skipped bits, an 8-bit id, 4 skipped bits, then the 12-bit
                // length of its descriptor loop.
                while (reader.getBytePosition() < end) {
                    reader.skipBits(48);
                    int lineId = reader.readBits(8);
                    reader.skipBits(4);
                    int loopLength = reader.readBits(12);
                    int loopEnd = reader.getBytePosition() + loopLength;
                    String prefix = null;
                    String suffix = null;
                    while (reader.getBytePosition() < loopEnd) {
                        int tag = reader.readBits(8);
                        int length = reader.readBits(8);
                        int tagEnd = reader.getBytePosition() + length;
                        // Descriptors with tags other than 2 and 21 are passed over by the jump to
                        // tagEnd.
                        if (tag == 2) {
                            int kind = reader.readBits(16);
                            reader.skipBits(8);
                            if (kind == 3) {
                                // Strings in the tag 2 body are length-prefixed ASCII; each
                                // repetition overwrites prefix, so the last one wins, and count
                                // further length-prefixed items are skipped.
                                while (reader.getBytePosition() < tagEnd) {
                                    int textLength = reader.readBits(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] text = new byte[textLength];
                                    reader.readBytes(text, 0, textLength);
                                    prefix = new String(text, charset);
                                    int count = reader.readBits(8);
                                    for (int j = 0; j < count; j++) {
                                        reader.skipBytes(reader.readBits(8));
                                    }
                                }
                            }
                        } else if (tag == 21) {
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] text = new byte[length];
                            reader.readBytes(text, 0, length);
                            suffix = new String(text, charset);
                        }
                        // Jumping to tagEnd realigns on the descriptor's declared length however
                        // much of its body was read; the jump to loopEnd does the same for the
                        // entry.
                        reader.setPosition(tagEnd * 8);
                    }
                    reader.setPosition(loopEnd * 8);
                    // An entry missing either string is dropped; otherwise its id and prefix plus
                    // suffix form one AppInfoTable.
                    if (!(prefix == null || suffix == null)) {
                        lines.add(new AppInfoTable(lineId, prefix.concat(suffix)));
                    }
                }
                if (lines.isEmpty()) {
                    return null;
                }
                return new Metadata(lines);
        }
    }
}
