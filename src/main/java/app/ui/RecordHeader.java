package app.ui;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Header made of an int and a long read from eight bytes of input.
 */
public final class RecordHeader {

    public RecordHeader(int size, long offset) {
        this.size = size;
        this.offset = offset;
    }

    public final int size;

    public final long offset;

    /**
     * Reads the header from the current input position.
     *
     * @param input the input positioned at the start of the header
     */
    public static RecordHeader read(ExtractorInput input, ParsableByteArray buffer) throws IOException {
        // Exactly eight bytes are peeked into buffer.data, so that array must hold at least eight
        // bytes.
        input.peekFully(buffer.getData(), 0, 8);

        // The position is reset so the reads start at the peeked bytes rather than at leftover
        // data.
        buffer.setPosition(0);
        int size = buffer.readInt();
        // Size takes the first four bytes and offset the next four.
        long offset = buffer.readUnsignedInt();

        return new RecordHeader(size, offset);
    }
}
