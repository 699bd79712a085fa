package mkv;

import android.util.SparseArray;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * The state of a Matroska read: the segment, cues and tracks seen so far and the block being
 * read. The element callbacks fill it; the sample helpers here write block data to the tracks'
 * outputs.
 */
public final class MkvParser {
    public final MkvVarintReader varintReader = new MkvVarintReader();
    public final SparseArray tracks = new SparseArray();
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final ParsableByteArray seekEntryIdBytes = new ParsableByteArray(4);
    public final ParsableByteArray blockAdditionalData = new ParsableByteArray();

    public long segmentContentPosition = -1;
    public long timecodeScale = C.TIME_UNSET;
    public int seekEntryId = -1;
    public long seekEntryPosition = -1;

    public MkvTrack currentTrack;

    public LongArray cueTimesUs;
    public LongArray cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;

    public long clusterTimecodeUs = C.TIME_UNSET;

    // 0: track number to read, 1: lacing header to read, 2: samples being written
    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs = C.TIME_UNSET;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockGroupDiscardPaddingNs;

    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void assertInCues(int id) throws ParserException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }

    public long scaleTimecodeToUs(long unscaledTimecode) throws ParserException {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000);
    }

    /**
     * Makes the first requiredLength bytes of the block header available in scratch, reading only
     * those not read yet.
     */
    public void readScratch(ExtractorInput input, int requiredLength) throws IOException {
        if (scratch.limit() >= requiredLength) {
            return;
        }
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength));
        }
        input.readFully(scratch.getData(), scratch.limit(), requiredLength - scratch.limit());
        scratch.setLimit(requiredLength);
    }

    /**
     * Writes one sample of size bytes to the track's output: the header bytes that the track
     * strips from every sample first, then the sample data as stored. Returns the bytes written.
     */
    public int writeSampleData(ExtractorInput input, MkvTrack track, int size, boolean isBlockGroup) throws IOException {
        TrackOutput output = track.output;
        int written = 0;
        byte[] stripped = track.sampleStrippedBytes;
        if (stripped != null) {
            output.sampleData(new ParsableByteArray(stripped), stripped.length);
            written += stripped.length;
        }
        int remaining = size;
        while (remaining > 0) {
            int read = output.sampleData(input, remaining, false);
            remaining -= read;
            written += read;
        }
        return written;
    }

    public void commitSampleToOutput(MkvTrack track, long timeUs, int flags, int size, int offset) {
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }
}
