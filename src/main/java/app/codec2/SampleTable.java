/*
 * Combines several unrelated roles in one class, chosen by the kind byte that each constructor
 * fixes. Kind 8 reads an MP4 sample-size box, kind 3 is a byte grid, and kind 6 is an Applier that
 * shifts indices by a fixed offset while no down is open. Kind 7 is a float tween animation spec,
 * and other kinds hold plain values. The fields data, sampleSize and offsetDepth mean different
 * things per kind, and every method that uses data casts it to its kind's type, so calling it on
 * the wrong kind throws.
 */
package app.codec2;

import androidx.media3.container.Mp4Box;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

import kotlin.jvm.functions.Function2;

import androidx.media3.common.Format;

import app.errors.Errors;
import androidx.compose.runtime.Applier;

import androidx.compose.animation.core.FloatTweenSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Easing;

import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.ParsableByteArray;

import android.widget.ImageView;

public final class SampleTable implements Applier, VectorizedDurationBasedAnimationSpec {

	/**
	 * Read only by toString; every other method relies on the caller to pick the matching kind.
	 */
	public final byte kind;

	/**
	 * Per kind: 8 holds the box's ParsableByteArray, 3 a byte[rows][columns] grid, 5 a flat byte
	 * array, 6 the wrapped Applier, 7 the animation spec, 2 a ScaleType, and 1 an empty 256-slot
	 * array.
	 */
	public final Object data;
	/**
	 * Not final because down and up change it for kind 6, where it starts at 0 from the field
	 * default.
	 */
	public int offsetDepth;
	/**
	 * Holds the fixed sample size or -1 for kind 8, the index offset for kind 6, the tween
	 * duration for kind 7, and the column count for kind 3.
	 */
	public final int sampleSize;

	/**
	 * Reads in a fixed order: skip 12 bytes, then the fixed size, then the count.
	 * sampleSizeOrDefault later continues reading from where this leaves off.
	 */
	public SampleTable (final Mp4Box.LeafBox atom, final Format format) {
		kind = 8;
		data = atom.data;
		((ParsableByteArray)data).skipBytes(12);
		int fixedSize = ((ParsableByteArray)data).readInt();
		if("audio/raw".equals(format.sampleMimeType)) {
			final int pcmFrameSize = Util.getPcmFrameSize(format.pcmEncoding, format.channelCount);
			// For example, 16-bit stereo PCM has frame size 4, so a stated size of 6 (6 % 4 = 2)
			// or 0 is replaced by 4.
			if(fixedSize == 0 || fixedSize % pcmFrameSize != 0) {
				Log.w("AtomParsers", "Audio sample size mismatch. stsd sample size: " + pcmFrameSize + ", stsz sample size: " + fixedSize);
				fixedSize = pcmFrameSize;
			}
		}
		// A size of 0 that survives to here becomes -1, which makes sampleSizeOrDefault read each
		// sample's size from the box.
		sampleSize = fixedSize == 0 ? -1 : fixedSize;
		offsetDepth = ((ParsableByteArray)data).readInt();
	}

	public SampleTable () {
		this.kind = 1;
		data = new SampleTable[256];
		sampleSize = 0;
		offsetDepth = 0;
	}

	public SampleTable (final int sampleSize, final int rowCount, final byte kind) {
		this.kind = kind;
		switch(this.kind) {
			case 3: {
				data = new byte[rowCount][sampleSize];
				this.sampleSize = sampleSize;
				this.offsetDepth = rowCount;
				break;
			}
			default: {
				data = null;
				this.sampleSize = sampleSize;
				// Maps rowCount & 7 into 1 to 8 for any input: 13 gives 5, while 16 and 0 give 8.
				final int remainder = rowCount & 0x7;
				this.offsetDepth = remainder == 0 ? 8 : remainder;
			}
		}
	}

	public SampleTable (final int sampleSize, final byte[] data, final int rowCount) {
		kind = 5;
		this.data = data;
		this.sampleSize = sampleSize;
		offsetDepth = rowCount;
	}

	public SampleTable (final byte kind, final int left, final int top, final Object data) {
		this.kind = kind;
		sampleSize = left;
		offsetDepth = top;
		this.data = data;
	}

	/**
	 * Clamps both sizes to at least 1, so zero or negative inputs become 1.
	 */
	public SampleTable (final int width, final int height, final ImageView.ScaleType extra) {
		kind = 2;
		sampleSize = Math.max(1, width);
		offsetDepth = Math.max(1, height);
		data = extra;
	}

	public SampleTable (final Applier delegate, final int offset) {
		kind = 6;
		data = delegate;
		sampleSize = offset;
	}

	/**
	 * Only kind 7 holds a VectorizedFloatAnimationSpec, so getValueFromNanos and getVelocityFromNanos
	 * work only on this kind.
	 */
	public SampleTable (final int width, final int height, final Easing photo) {
		kind = 7;
		sampleSize = width;
		offsetDepth = height;
		data = new VectorizedFloatAnimationSpec(new FloatTweenSpec(width, height, photo));
	}


	public int getFixedSampleSize() {
		return sampleSize;
	}

	public int getOffsetDepth() {
		return offsetDepth;
	}

	/**
	 * Like remove, move and insertBottomUp, this adds sampleSize to indices only while offsetDepth is 0. Once
	 * depth rises, indices pass through unchanged.
	 */
	@Override
	public void insertTopDown(final int i, final Object entry) {
		((Applier)data).insertTopDown(i + (offsetDepth == 0 ? sampleSize : 0), entry);
	}

	/**
	 * index picks the row and offset the column; this works on kind 3 only.
	 */
	public byte readByte(final int offset, final int index) {
		return ((byte[][])data)[index][offset];
	}

	/**
	 * For kind 7 this is the delay that was passed to the FloatTweenSpec.
	 */
	@Override
	public int getDelayMillis() {
		return offsetDepth;
	}

	/**
	 * Depth rises before forwarding, so the index shift stops from the first down onward.
	 */
	@Override
	public void down(final Object entry) {
		offsetDepth++;
		((Applier)data).down(entry);
	}

	@Override
	public Object getCurrent() {
		return ((Applier)data).getCurrent();
	}

	@Override
	public void clear() {
		((Applier)data).clear();
	}

	@Override
	public void up() {
		// An up at depth 0 has no matching down and is reported through Errors.fail.
		if (offsetDepth <= 0) {
			Errors.fail("OffsetApplier up called with no corresponding down");
		}
		// When the depth returns to 0, index shifting resumes.
		offsetDepth--;
		((Applier)data).up();
	}

	@Override
	public AnimationVector getValueFromNanos(final long time, final AnimationVector listener1, final AnimationVector listener2, final AnimationVector listener3) {
		return ((VectorizedFloatAnimationSpec)data).getValueFromNanos(time, listener1, listener2, listener3);
	}

	/**
	 * For kind 7 this is the duration that was passed to the FloatTweenSpec.
	 */
	@Override
	public int getDurationMillis() {
		return sampleSize;
	}

	/**
	 * Only the start index is shifted and the count passes unchanged: with offset 3 at depth 0,
	 * remove(2, 4) becomes remove(5, 4).
	 */
	@Override
	public void remove(final int i, final int offset) {
		((Applier)data).remove(i + (offsetDepth == 0 ? sampleSize : 0), offset);
	}

	@Override
	public void move(final int offset, final int index, final int block) {
		((Applier)data).move(offset + (offsetDepth == 0 ? sampleSize : 0), index + (offsetDepth == 0 ? sampleSize : 0), block);
	}

	/**
	 * Keeps only the low 8 bits of value, so 257 is stored as 1.
	 */
	public void writeByte(final int offset, final int index, final int value) {
		((byte[][])data)[index][offset] = (byte)value;
	}

	@Override
	public AnimationVector getVelocityFromNanos(final long time, final AnimationVector listener1, final AnimationVector listener2, final AnimationVector listener3) {
		return ((VectorizedFloatAnimationSpec)data).getVelocityFromNanos(time, listener1, listener2, listener3);
	}

	/**
	 * When sampleSize is -1, each call consumes the next int from the box, so calls must follow
	 * sample order and count.
	 */
	public int sampleSizeOrDefault() {
		if(sampleSize == -1) {
			return ((ParsableByteArray)data).readInt();
		}
		return sampleSize;
	}

	@Override
	public void apply(final Function2 transition, final Object item) {
		((Applier)data).apply(transition, item);
	}

	@Override
	public void insertBottomUp(final int offset, final Object value) {
		((Applier)data).insertBottomUp(offset + (offsetDepth == 0 ? sampleSize : 0), value);
	}

	@Override
	public String toString() {
		switch(kind) {
			case 3: {
				final StringBuilder stringBuilder = new StringBuilder(sampleSize * 2 * offsetDepth + 2);
				byte[] row;
				byte cell;
				for(int i = 0; i < offsetDepth; ++i) {
					row = ((byte[][])data)[i];
					for(int j = 0; j < sampleSize; ++j) {
						cell = row[j];
						// A row {1, 0, 2} prints as " 1 0  " followed by a newline.
						switch(cell) {
							case 1: {
								stringBuilder.append(" 1");
								break;
							}
							case 0: {
								stringBuilder.append(" 0");
								break;
							}
							default: {
								stringBuilder.append("  ");
							}
						}
					}
					stringBuilder.append('\n');
				}
				return stringBuilder.toString();
			}
			default: {
				return super.toString();
			}
		}
	}

}
