/*
 * Adapts many unrelated callback interfaces onto one class: each instance pairs a kind byte with a
 * delegate object, and each method casts the delegate to the type it needs and forwards the work
 * to it. The Matroska methods fill an MkvParser's track, cue and block state as integer elements
 * and binary payloads arrive, and the cookie methods keep a per-host cookie list in a
 * ConcurrentHashMap that both reading and saving prune. The other methods adapt seek bar, HTTP,
 * animation, canvas, scanned-code, insets and future callbacks. Only onFailure(Throwable),
 * onSuccess and get branch on kind; every other method relies on the constructor having paired a
 * delegate of the matching type, and a mismatch fails with ClassCastException.
 */
package app.upload;

import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.AnimationStateKt;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.FloatSpringSpec;

import barcode.CodeSource;

import androidx.media3.common.util.ParsableByteArray;

import app.upload.JsonCallback;

import androidx.camera.core.ImageProxy;

import androidx.camera.core.impl.utils.futures.FutureChain;
import app.reflect.Internals;

import androidx.compose.ui.internal.InlineClassHelperKt;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.ParserException;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.FutureCallback;

import kotlin.coroutines.Continuation;
import coroutines.SettleAnimation;

import app.async.TaggedRunnable;

import drawing.DrawTransformScope;

import ebml.ElementHandler;

import app.session.EmergencyNotice;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;

import sync.FeedPage;

import app.page.FlingCalculator;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.compose.ui.unit.Density;
import geometry.VelocityValues;

import androidx.compose.ui.graphics.Canvas;

import okhttp3.OkHttpClient;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import insets.ViewRegistry;

import kotlin.jvm.internal.Intrinsics;

import layout.InsetLayout;
import layout.InsetLayoutParams;

import mkv.MkvParser;
import mkv.MkvTrack;
import mkv.MkvVarintReader;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import physics.FlingDefaults;
import physics.ScrollConstants;

import app.live.player.PlayerState;
import app.live.player.ProgressSeekBar;
import app.live.player.SeekChangeListener;
import app.live.player.VideoPlayerView;

import readiness.ImmediateResult;
import readiness.StateListener;

import androidx.compose.runtime.PreconditionsKt;

import androidx.compose.foundation.gestures.ScrollScope;
import util.FlingSupport;

import androidx.emoji2.text.EmojiCompat;

import store.ManagedValuesStore;
import store.StoreOwner;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import sync.SyncCallback;
import sync.SyncSession;
import sync.SyncState;

import app.tasks.TaskHolder;


import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

import util.ScannedCode;
import androidx.core.util.Preconditions;
import app.ui3.TimeFormatter;
import androidx.compose.ui.unit.VelocityKt;

import velocity.PointerVelocity;


import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.TextView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaggedDispatcher implements CookieJar, StoreOwner, SettleAnimation, SeekChangeListener, Animations,
        FutureCallback, CallbackToFutureAdapter.Resolver, Callback, ElementHandler, JsonCallback, SyncCallback, CodeSource,
        OnApplyWindowInsetsListener {
    /**
     * Selects behaviour in the methods that branch on it: 5 for per-dimension springs, 8 for
     * completer callbacks, 16 for sync session signalling and 22 for image proxies; set once by
     * each constructor.
     */
    public final byte kind;
    /**
     * Target of every forwarded call; its runtime type must match whichever method is invoked,
     * since each method casts it without checking.
     */
    public Object delegate;

    /**
     * Builds the delegate from kind alone: kind 1 creates and enters a ManagedValuesStore, kind 9
     * leaves delegate null, 14 and 17 create a PointerVelocity and a SyncState, and every other
     * kind gets an empty ConcurrentHashMap used as the cookie store.
     */
    public TaggedDispatcher(byte b) {
        this.kind = b;
        switch (b) {
            case 1: {
                ManagedValuesStore store = new ManagedValuesStore();
                this.delegate = store;
                // A disposed store is left as is; otherwise entering twice is rejected before
                // enter() runs, and entered is set only after enter() returns, so a throwing enter
                // leaves the flag clear.
                if (!store.disposed) {
                    if (store.entered) {
                        PreconditionsKt.throwIllegalStateException("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.enter();
                    store.entered = true;
                }
                return;
            }
            case 9:
                return;
            case 14:
                this.delegate = new PointerVelocity();
                return;
            case 17:
                this.delegate = new SyncState();
                return;
            default:
                // This map is the per-host cookie store read and written by loadForRequest and
                // saveFromResponse.
                this.delegate = new ConcurrentHashMap<>();
                return;
        }
    }

    private void ignore(Throwable e) {
    }

    // ids are Matroska element ids
    public void setElementValue(int id, long value) throws ParserException {
        // Stores one unsigned integer element into the parser. Per-track cases first call
        // assertInTrackEntry so currentTrack is open, cue cases call assertInCues, and the version
        // and encoding cases throw ParserException for values the parser cannot handle. Ids
        // without a case are ignored. Time values pass through scaleTimecodeToUs, so they depend
        // on the timecodeScale that id 2807729 sets, and a scale read later does not rescale
        // values already stored.
        MkvParser parser = (MkvParser) this.delegate;
        // The two outer branches accept only ContentEncodingOrder 0 and ContentEncodingScope 1;
        // any other value aborts parsing with ParserException.
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.type = (int) value;
                        return;
                    case 136:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.flagDefault = value == 1L;
                        return;
                    case 155:
                        // The block duration is kept in microseconds; readBinaryElement resets it
                        // when a new block header starts.
                        parser.blockDurationUs = parser.scaleTimecodeToUs(value);
                        return;
                    case 159:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.channelCount = (int) value;
                        return;
                    case 176:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.width = (int) value;
                        return;
                    case 179:
                        parser.assertInCues(id);
                        parser.cueTimesUs.add(parser.scaleTimecodeToUs(value));
                        return;
                    case 186:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.height = (int) value;
                        return;
                    case 215:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.number = (int) value;
                        return;
                    case 231:
                        parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value);
                        return;
                    case 238:
                        parser.blockAdditionalId = (int) value;
                        return;
                    case 241:
                        // Only the first cluster position seen while the flag is clear is added;
                        // the flag then blocks further positions until it is cleared again.
                        if (!parser.seenClusterPositionForCurrentCuePoint) {
                            parser.assertInCues(id);
                            parser.cueClusterPositions.add(value);
                            parser.seenClusterPositionForCurrentCuePoint = true;
                        }
                        return;
                    case 251:
                        // Presence of the element alone sets the flag; its value is not read.
                        parser.blockHasReferenceBlock = true;
                        return;
                    case 16871:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.blockAddIdType = (int) value;
                        return;
                    case 16980:
                        // Only compression algorithm 3 is accepted; any other value throws.
                        if (value != 3L) {
                            throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                        }
                        return;
                    case 17029:
                        if (value < 1L || value > 2L) {
                            throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                        }
                        return;
                    case 17143:
                        if (value != 1L) {
                            throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                        }
                        return;
                    case 18401:
                        if (value != 5L) {
                            throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                        }
                        return;
                    case 18408:
                        if (value != 1L) {
                            throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                        }
                        return;
                    case 21420:
                        // Stores the seek target as an absolute position: a relative value of 1000
                        // with segmentContentPosition 48 gives 1048.
                        parser.seekEntryPosition = value + parser.segmentContentPosition;
                        return;
                    case 21432: {
                        // Maps stored stereo values 0, 1, 3 and 15 to 0, 2, 1 and 3; any other
                        // value leaves the track's stereoMode unchanged.
                        int stereoMode = (int) value;
                        parser.assertInTrackEntry(id);
                        if (stereoMode == 0) {
                            parser.currentTrack.stereoMode = 0;
                        } else if (stereoMode == 1) {
                            parser.currentTrack.stereoMode = 2;
                        } else if (stereoMode == 3) {
                            parser.currentTrack.stereoMode = 1;
                        } else if (stereoMode == 15) {
                            parser.currentTrack.stereoMode = 3;
                        }
                        return;
                    }
                    case 21680:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayWidth = (int) value;
                        return;
                    case 21682:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayUnit = (int) value;
                        return;
                    case 21690:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayHeight = (int) value;
                        return;
                    case 21930:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.flagForced = value == 1L;
                        return;
                    case 21938: {
                        parser.assertInTrackEntry(id);
                        MkvTrack track = parser.currentTrack;
                        // A bits-per-channel value alone marks the track as carrying colour info.
                        track.hasColorInfo = true;
                        track.bitsPerChannel = (int) value;
                        return;
                    }
                    case 21945: {
                        parser.assertInTrackEntry(id);
                        // Range 1 becomes colorRange 2 and range 2 becomes 1; other values leave
                        // colorRange unchanged.
                        int range = (int) value;
                        if (range == 1) {
                            parser.currentTrack.colorRange = 2;
                        } else if (range == 2) {
                            parser.currentTrack.colorRange = 1;
                        }
                        return;
                    }
                    case 21946: {
                        parser.assertInTrackEntry(id);
                        // ColorInfo returns -1 for values it does not map, and the existing
                        // transfer is then kept.
                        int transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int) value);
                        if (transfer != -1) {
                            parser.currentTrack.colorTransfer = transfer;
                        }
                        return;
                    }
                    case 21947: {
                        parser.assertInTrackEntry(id);
                        // hasColorInfo is set even when the primaries value has no mapping and
                        // colorSpace stays unchanged.
                        parser.currentTrack.hasColorInfo = true;
                        int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                        if (colorSpace != -1) {
                            parser.currentTrack.colorSpace = colorSpace;
                        }
                        return;
                    }
                    case 21948:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.maxContentLuminance = (int) value;
                        return;
                    case 21949:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.maxFrameAverageLuminance = (int) value;
                        return;
                    case 21998:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.maxBlockAdditionId = (int) value;
                        return;
                    case 22186:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.codecDelayNs = value;
                        return;
                    case 22203:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.seekPreRollNs = value;
                        return;
                    case 25188:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.audioBitDepth = (int) value;
                        return;
                    case 30114:
                        parser.blockGroupDiscardPaddingNs = value;
                        return;
                    case 30321: {
                        parser.assertInTrackEntry(id);
                        // Only projection types 0 to 3 are copied; any other value leaves
                        // projectionType as it was.
                        int projectionType = (int) value;
                        if (projectionType == 0) {
                            parser.currentTrack.projectionType = 0;
                        } else if (projectionType == 1) {
                            parser.currentTrack.projectionType = 1;
                        } else if (projectionType == 2) {
                            parser.currentTrack.projectionType = 2;
                        } else if (projectionType == 3) {
                            parser.currentTrack.projectionType = 3;
                        }
                        return;
                    }
                    case 2352003:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.defaultSampleDurationNs = (int) value;
                        return;
                    case 2807729:
                        // Changes how every later timecode is scaled, so it must arrive before the
                        // cluster and block times that depend on it.
                        parser.timecodeScale = value;
                        return;
                    default:
                        return;
                }
            } else if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
            }
        } else if (value != 0L) {
            throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
        }
    }

    /**
     * Shrinks the draw area by the four insets and moves the origin to the top-left inset. Size is
     * a packed long with width in the high 32 bits and height in the low 32 bits as float bits:
     * 100 by 50 with insets 10, 5, 10, 5 becomes 80 by 40 and the canvas translates by (10, 5).
     */
    public void inset(float left, float top, float right, float bottom) {
        DrawTransformScope scope = (DrawTransformScope) this.delegate;
        Canvas canvas = scope.canvas();
        float width = Float.intBitsToFloat((int) (scope.size() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        long newSize = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // The negated comparisons also reject NaN; a negative or NaN width or height throws before
        // the size is stored or the canvas moved.
        if (!(Float.intBitsToFloat((int) (newSize >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (newSize & 0xffffffffL)) >= 0.0F)) {
            androidx.compose.ui.graphics.InlineClassHelperKt.throwIllegalArgumentException("Width and height must be greater than or equal to zero");
        }
        scope.setSize(newSize);
        canvas.translate(left, top);
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Attaches the completer to the chain by reading and writing its mCompleter field
        // reflectively; a second attach fails the state check, so a chain can be completed through
        // only one completer. The returned string serves as the completer's tag.
        FutureChain chain = (FutureChain) this.delegate;
        Preconditions.checkState(Internals.get(chain, "mCompleter") == null, "The result can only set once!");
        Internals.set(chain, "mCompleter", completer);
        return "FutureChain[" + chain + "]";
    }

    @Override
    public void onProgressChanged(ProgressSeekBar slider, int progress) {
        // Updates the time label while dragging; nothing happens while playback is disabled.
        VideoPlayerView player = (VideoPlayerView) this.delegate;
        if (player.playbackEnabled) {
            int duration = player.getDuration();
            // Progress is read on a 0 to 1000 scale: progress 250 with duration 120000 gives
            // position 30000.
            int position = (int) (progress / 1000.0F * duration);
            TextView timeText = player.timeText;
            if (timeText == null) {
                // An unset label throws at this point, so the view must have bound timeText before
                // any seek bar events arrive.
                Intrinsics.throwUninitializedPropertyAccessException("timeText");
                throw null;
            }
            String positionText = TimeFormatter.formatMillis(position);
            String durationText = TimeFormatter.formatMillis(duration);
            timeText.setText(new StringBuilder(positionText).append(" / ").append(durationText).toString());
        }
    }

    @Override
    public Point[] getCornerPoints() {
        return ((ScannedCode) this.delegate).cornerPoints;
    }

    public void translate(float x, float y) {
        ((DrawTransformScope) this.delegate).canvas().translate(x, y);
    }

    // ids are Matroska element ids; 161 is a block inside a block group, 163 a simple block
    public void readBinaryElement(int id, int contentSize, ExtractorInput input) throws IOException {
        // Handles binary elements. Block ids 161 and 163 run a resumable state machine on
        // parser.blockState: 0 reads the track number, 1 reads the timecode, flags and lacing
        // header and computes per-sample sizes, 2 writes samples out. Other ids copy a payload
        // into the current track or parser, or skip it, and any unexpected id throws
        // ParserException. The parser fields named at the top are shared with MkvParser's own
        // methods and must not be reset here except as shown.
        MkvParser parser = (MkvParser) this.delegate;
        MkvVarintReader varintReader = parser.varintReader;
        SparseArray tracks = parser.tracks;
        ParsableByteArray seekEntryIdBytes = parser.seekEntryIdBytes;
        ParsableByteArray scratch = parser.scratch;
        if (id == 161 || id == 163) {
            // State 0 starts a new block: the varint track number is read and its byte length
            // kept, since later size arithmetic subtracts it from contentSize.
            if (parser.blockState == 0) {
                parser.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                parser.blockTrackNumberLength = varintReader.lastLength;
                // Clears any duration left from an earlier block before this block's header is
                // read.
                parser.blockDurationUs = -9223372036854775807L;
                parser.blockState = 1;
                // scratch is filled up to a requested total length, so header bytes sit at fixed
                // offsets: 0 and 1 for the timecode, 2 for flags, 3 for the laced sample count.
                scratch.reset(0);
            }
            MkvTrack track = (MkvTrack) tracks.get(parser.blockTrackNumber);
            // Blocks for tracks not in the track table are skipped whole; the track number bytes
            // are already consumed, hence the subtraction, and state returns to 0 for the next
            // block.
            if (track == null) {
                input.skipFully(contentSize - parser.blockTrackNumberLength);
                parser.blockState = 0;
                return;
            }
            Objects.requireNonNull(track.output);
            if (parser.blockState == 1) {
                parser.readScratch(input, 3);
                // Lacing comes from bits 1 and 2 of the flags byte: a flags byte of 0x06 gives (6
                // & 6) >> 1 = 3, EBML lacing.
                int lacing = (scratch.getData()[2] & 6) >> 1;
                if (lacing == 0) {
                    parser.blockSampleCount = 1;
                    int[] sizes = parser.blockSampleSizes;
                    if (sizes == null) {
                        // The size array is reused across blocks and grows only when too small, to
                        // at least double its length or the needed count.
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    parser.blockSampleSizes = sizes;
                    // With no lacing the whole payload after the track number and the three header
                    // bytes is one sample: contentSize 500 with a 1-byte track number gives 496.
                    sizes[0] = contentSize - parser.blockTrackNumberLength - 3;
                } else {
                    parser.readScratch(input, 4);
                    // The stored count byte is one less than the sample count, so 0 means one
                    // sample and 255 means 256.
                    int sampleCount = (scratch.getData()[3] & 0xff) + 1;
                    parser.blockSampleCount = sampleCount;
                    int[] sizes = parser.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    parser.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            int index = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            int[] sampleSizes;
                            while (true) {
                                lastIndex = parser.blockSampleCount - 1;
                                sampleSizes = parser.blockSampleSizes;
                                if (index >= lastIndex) {
                                    break;
                                }
                                sampleSizes[index] = 0;
                                while (true) {
                                    int nextHeaderSize = headerSize + 1;
                                    parser.readScratch(input, nextHeaderSize);
                                    int sizeByte = scratch.getData()[headerSize] & 0xff;
                                    // Each 255 byte adds to the current size and continues it; the
                                    // first smaller byte ends it, so bytes 255, 255, 10 give 520
                                    // and advance headerSize by three.
                                    int size = parser.blockSampleSizes[index] += sizeByte;
                                    if (sizeByte != 255) {
                                        totalSize += size;
                                        index++;
                                        headerSize = nextHeaderSize;
                                        break;
                                    }
                                    headerSize = nextHeaderSize;
                                }
                            }
                            // Only the first count-1 sizes are written in the header; the last is
                            // what remains: contentSize 1000, track number length 1, headerSize 6
                            // and sizes totalling 600 leave 393.
                            sampleSizes[lastIndex] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                            }
                            // EBML lacing: first size is a varint, the rest are signed varint differences
                            int index = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            int[] sampleSizes;
                            while (true) {
                                lastIndex = parser.blockSampleCount - 1;
                                sampleSizes = parser.blockSampleSizes;
                                if (index >= lastIndex) {
                                    break;
                                }
                                sampleSizes[index] = 0;
                                int readEnd = headerSize + 1;
                                parser.readScratch(input, readEnd);
                                // A zero first byte has no length-marker bit, so no varint length
                                // can be read from it.
                                if (scratch.getData()[headerSize] == 0) {
                                    throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                                }
                                int lengthIndex = 0;
                                int varintEnd;
                                long readValue;
                                while (true) {
                                    if (lengthIndex >= 8) {
                                        readValue = 0L;
                                        varintEnd = readEnd;
                                        break;
                                    }
                                    // The first set bit from the top marks the varint length: a
                                    // first byte with bit 0x40 set and 0x80 clear means
                                    // lengthIndex 1, one extra byte to read.
                                    int lengthMask = 1 << 7 - lengthIndex;
                                    if ((scratch.getData()[headerSize] & lengthMask) == 0) {
                                        lengthIndex++;
                                        continue;
                                    }
                                    varintEnd = readEnd + lengthIndex;
                                    parser.readScratch(input, varintEnd);
                                    // The marker bit is cleared and the following bytes are
                                    // appended big-endian to form the raw value.
                                    readValue = ~lengthMask & (scratch.getData()[headerSize] & 0xff);
                                    for (; readEnd < varintEnd; readEnd++) {
                                        readValue = readValue << 8 | scratch.getData()[readEnd] & 0xff;
                                    }
                                    if (index > 0) {
                                        // Sizes after the first are signed differences stored with
                                        // a bias: a one-byte value subtracts 63, so raw 1 means
                                        // -62 and raw 64 means +1 relative to the previous size.
                                        readValue -= (1L << lengthIndex * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // A difference outside the int range cannot be a sample size and
                                // aborts parsing.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                                }
                                int size = (int) readValue;
                                int[] currentSizes = parser.blockSampleSizes;
                                if (index != 0) {
                                    // Adds the difference to the previous sample's size: previous
                                    // 300 and difference -62 give 238.
                                    size += currentSizes[index - 1];
                                }
                                currentSizes[index] = size;
                                totalSize += size;
                                index++;
                                headerSize = varintEnd;
                            }
                            sampleSizes[lastIndex] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // fixed-size lacing
                        int lacedSize = contentSize - parser.blockTrackNumberLength - 4;
                        int count = parser.blockSampleCount;
                        // Fixed lacing splits the payload evenly with integer division:
                        // contentSize 1003, track number length 1 and 4 header bytes leave 998, so
                        // two samples get 499 each.
                        Arrays.fill(sizes, 0, count, lacedSize / count);
                    }
                }
                byte[] data = scratch.getData();
                // The timecode is a signed 16-bit offset from the cluster time, since data[0]
                // keeps its sign when shifted: bytes 0xFF and 0xFE give -2 before scaling.
                int high = data[0] << 8;
                int timecode = data[1] & 0xff | high;
                long clusterTimecodeUs = parser.clusterTimecodeUs;
                parser.blockTimeUs = parser.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                // Flag 1 is set for every block of a track with type 2, and for other tracks only
                // in a simple block (163) whose flags byte has bit 0x80 set; block groups of other
                // tracks get 0.
                parser.blockFlags = track.type != 2 && (id != 163 || (scratch.getData()[2] & 0x80) != 128) ? 0 : 1;
                // Entering state 2 marks the header as done, so a resumed call goes straight to
                // writing samples from blockSampleIndex.
                parser.blockState = 2;
                parser.blockSampleIndex = 0;
            }
            // Simple blocks write and commit each sample here and then return to state 0 for the
            // next block.
            if (id == 163) {
                while (parser.blockSampleIndex < parser.blockSampleCount) {
                    int sampleSize = parser.writeSampleData(input, track,
                            parser.blockSampleSizes[parser.blockSampleIndex], false);
                    long blockTimeUs = parser.blockTimeUs;
                    // Each laced sample is timed after the block time by its index times the
                    // track's default duration: index 2 with 20,000,000 ns adds 40,000 us.
                    parser.commitSampleToOutput(track,
                            parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                            parser.blockFlags, sampleSize, 0);
                    parser.blockSampleIndex++;
                }
                parser.blockState = 0;
                return;
            }
            // Block group samples are written with the last argument true and not committed here;
            // the written sizes replace the header sizes for later use.
            while (parser.blockSampleIndex < parser.blockSampleCount) {
                int[] sampleSizes = parser.blockSampleSizes;
                int sampleIndex = parser.blockSampleIndex;
                sampleSizes[sampleIndex] = parser.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                parser.blockSampleIndex++;
            }
            // blockState stays 2 after a block group, which is what lets a following
            // additional-data element (165) be read.
            return;
        }
        switch (id) {
            case 165:
                // Additional data only counts while a block group's block is pending in state 2;
                // otherwise the element is ignored here.
                if (parser.blockState == 2) {
                    MkvTrack track = (MkvTrack) tracks.get(parser.blockTrackNumber);
                    int additionalId = parser.blockAdditionalId;
                    ParsableByteArray additionalData = parser.blockAdditionalData;
                    // Only additional id 4 on a track with codec V_VP9 is kept, in
                    // blockAdditionalData; all other additions are skipped.
                    if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                        additionalData.reset(contentSize);
                        input.readFully(additionalData.getData(), 0, contentSize);
                        return;
                    }
                    input.skipFully(contentSize);
                }
                return;
            case 16877: {
                parser.assertInTrackEntry(id);
                MkvTrack track = parser.currentTrack;
                int addIdType = track.blockAddIdType;
                // The configuration bytes are kept only for the two block-addition types checked
                // here; any other type has its payload skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize);
                    return;
                }
                input.readFully(track.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize);
                return;
            }
            case 16981:
                parser.assertInTrackEntry(id);
                input.readFully(parser.currentTrack.sampleStrippedBytes = new byte[contentSize], 0, contentSize);
                return;
            case 18402: {
                // The key id is read before assertInTrackEntry, and the track then gets crypto
                // data built from it with mode 1 and zero pattern counts.
                byte[] keyId = new byte[contentSize];
                input.readFully(keyId, 0, contentSize);
                parser.assertInTrackEntry(id);
                parser.currentTrack.cryptoData = new TrackOutput.CryptoData(1, keyId, 0, 0);
                return;
            }
            case 21419:
                // The seek id is right-aligned in a zeroed 4-byte buffer and read as an unsigned
                // int: payload bytes 1 and 2 give 258. contentSize must not exceed 4, or the
                // offset goes negative.
                Arrays.fill(seekEntryIdBytes.getData(), (byte) 0);
                input.readFully(seekEntryIdBytes.getData(), 4 - contentSize, contentSize);
                seekEntryIdBytes.setPosition(0);
                parser.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                return;
            case 25506:
                parser.assertInTrackEntry(id);
                input.readFully(parser.currentTrack.codecPrivate = new byte[contentSize], 0, contentSize);
                return;
            case 30322:
                parser.assertInTrackEntry(id);
                input.readFully(parser.currentTrack.projectionData = new byte[contentSize], 0, contentSize);
                return;
            default:
                // Every binary id this method is called with must be listed above; anything else
                // aborts parsing.
                throw ParserException.createForMalformedContainer("Unexpected id: " + id, null);
        }
    }

    @Override
    public void retry() {
        ((FeedPage) this.delegate).reload();
    }

    /**
     * Returns cookies for the URL's host from the map keyed by host. Unexpired cookies are kept
     * and written back; of those, only the ones matching domain, path and the secure rule are
     * returned. Synchronized with saveFromResponse so the read-prune-write sequence does not
     * interleave with a save.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        ConcurrentHashMap store = (ConcurrentHashMap) this.delegate;
        String host = url.host();
        List cookies = (List) store.get(host);
        // A host with no stored list, or an empty one, returns the shared empty list without
        // touching the store.
        if (cookies != null && !cookies.isEmpty()) {
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList matching = new ArrayList<>();
            ArrayList live = new ArrayList<>();
            for (Cookie cookie : (List<Cookie>) cookies) {
                // Expired cookies are dropped, and the unexpired ones are written back, so reading
                // also prunes the store.
                if (cookie.expiresAt() > currentTimeMillis) {
                    live.add(cookie);
                    String domain = cookie.domain();
                    boolean domainMatches;
                    // Host-only cookies need an exact host match. Other cookies also match a
                    // subdomain of their domain.
                    if (cookie.hostOnly()) {
                        domainMatches = Intrinsics.areEqual(host, domain);
                    } else {
                        // A non-host-only cookie also matches subdomains when a dot precedes the
                        // suffix: host a.b.c with domain b.c matches because the character before
                        // b.c is a dot, while host ab.c does not.
                        domainMatches = host.equals(domain) || host.endsWith(domain)
                                && host.charAt(host.length() - domain.length() - 1) == '.';
                    }
                    if (!domainMatches) {
                        continue;
                    }
                    String path = cookie.path();
                    String urlPath = url.encodedPath();
                    // Paths match exactly, or as a prefix that ends at a slash: cookie path /docs
                    // matches /docs/x but not /docsx, and /docs/ matches /docs/x directly. Secure
                    // cookies are returned only over HTTPS.
                    if ((urlPath.equals(path) || urlPath.startsWith(path)
                            && (path.endsWith("/") || urlPath.charAt(path.length()) == '/'))
                            && (!cookie.secure() || url.isHttps())) {
                        matching.add(cookie);
                    }
                }
            }
            // Replaces the host's list with the unexpired cookies, including those that did not
            // match this request.
            store.put(host, live);
            return matching;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public void onStartTracking(ProgressSeekBar slider) {
        // Seeking is ignored while playback is disabled; otherwise the user-seeking flag is set
        // and auto-hide cancelled so the controls stay visible while dragging.
        VideoPlayerView player = (VideoPlayerView) this.delegate;
        if (!player.playbackEnabled) {
            return;
        }
        player.userSeeking = true;
        player.cancelAutoHide();
        player.showControls(false);
    }

    /**
     * Reads a successful body of at most 16384 bytes as UTF-8 JSON and passes it to validateNotice
     * with the current time in seconds. Any exception or StackOverflowError during reading or
     * parsing leaves the result null, and the response is closed on both the normal and the error
     * path.
     */
    @Override
    public void onResponse(Call call, Response response) {
        JSONObject jSONObject = null;
        try {
            try {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    try (InputStream inputStream = body.source().inputStream();
                         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                        byte[] bArr = new byte[2048];
                        while (true) {
                            int read = inputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            // The size check runs before each write, so a body exceeding 16384
                            // bytes fails as soon as it is read, not after buffering all of it.
                            if (byteArrayOutputStream.size() + read > 16384) {
                                throw new IOException("emergency response too large");
                            }
                            byteArrayOutputStream.write(bArr, 0, read);
                        }
                        JSONObject jSONObject2 = new JSONObject(new String(byteArrayOutputStream.toByteArray(),
                                StandardCharsets.UTF_8));
                        jSONObject = EmergencyNotice.validateNotice(System.currentTimeMillis() / 1000L, jSONObject2);
                    }
                }
            } catch (Throwable th) {
                try {
                    // Closing here before rethrowing keeps the response from staying open when
                    // reading fails; a failure while closing is attached to the original error.
                    response.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
                throw th;
            }
            response.close();
        } catch (Exception | StackOverflowError ignored) {
            // a failed read or parse is reported as missing data
        }
        // Posts exactly one kind-13 task to the client's handler per response, carrying the
        // validated notice or null, which is the same result onFailure posts.
        EmergencyNotice client = (EmergencyNotice) this.delegate;
        client.handler.post(new TaggedRunnable(client, jSONObject, (byte) 13));
    }

    @Override
    public Rect getBoundingBox() {
        // Builds the smallest rectangle containing all corner points by taking the min and max of
        // x and y; null corner points give null, and an empty array leaves the extremes at their
        // initial values.
        Point[] pointArr = ((ScannedCode) this.delegate).cornerPoints;
        if (pointArr == null) {
            return null;
        }
        int right = Integer.MIN_VALUE;
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (Point point : pointArr) {
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }
        return new Rect(left, top, right, bottom);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        // An empty list saves nothing and skips the pruning pass.
        if (list.isEmpty()) {
            return;
        }
        // The merge starts from the store after loadForRequest, so expired entries are already gone.
        loadForRequest(url);
        List kept = (List) ((ConcurrentHashMap) this.delegate).get(url.host());
        ArrayList merged = kept == null ? new ArrayList<>() : new ArrayList<>(kept);
        for (Cookie cookie : list) {
            // A new cookie replaces any stored one with the same name, domain and path, so at most
            // one copy of each survives the merge.
            merged.removeIf(stored -> ((Cookie) stored).name().equals(cookie.name())
                    && ((Cookie) stored).domain().equals(cookie.domain()) && ((Cookie) stored).path().equals(cookie.path()));
            // An already expired incoming cookie removes its stored match and is not added, which
            // is how a server deletes a cookie.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                merged.add(cookie);
            }
        }
        ((ConcurrentHashMap) this.delegate).put(url.host(), merged);
    }

    public void notifyViewVisibilityChanged(View view, int virtualId, boolean isVisible) {
        ((AutofillManager) this.delegate).notifyViewVisibilityChanged(view, virtualId, isVisible);
    }

    /**
     * Forwards the object to the page's result listener when one is set; with no listener the
     * result is dropped.
     */
    @Override
    public void onResult(JSONObject object) {
        JsonCallback resultListener = ((FeedPage) this.delegate).settings.resultListener;
        if (resultListener != null) {
            resultListener.onResult(object);
        }
    }

    /**
     * Runs a settle animation on the scroll scope using the delegate decay spec. The state starts
     * at offset 0 with the given velocity, and the target is the offset's magnitude with the
     * velocity's sign: offset -30 and velocity 500 give a target of 30. The result from
     * FlingSupport.settle is returned as is, including the suspension marker.
     */
    @Override
    public Object settle(ScrollScope scope, Float offset, Float velocity, Function1 onFrame,
            Continuation continuation) {
        float offsetValue = offset.floatValue();
        float velocityValue = velocity.floatValue();
        AnimationState spec = AnimationStateKt.AnimationState(0.0F, velocityValue, Long.MIN_VALUE, Long.MIN_VALUE, false);
        float distance = Math.abs(offsetValue);
        Object result = FlingSupport.settle(scope, Math.signum(velocityValue) * distance, offsetValue, spec,
                (DecayAnimationSpec) this.delegate, onFrame, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return result;
    }

    public long clampVelocity(long maximumVelocity) {
        PointerVelocity tracker = (PointerVelocity) this.delegate;
        // Both axes of the packed maximum must be strictly positive; zero or negative on either
        // axis throws IllegalArgumentException before any tracker is queried.
        if (!(VelocityValues.x(maximumVelocity) > 0.0F) || !(VelocityValues.y(maximumVelocity) > 0.0F)) {
            InlineClassHelperKt.throwIllegalArgumentException("maximumVelocity should be a positive value. You specified="
                    + VelocityValues.describe(maximumVelocity));
        }
        // Each axis tracker computes its velocity against that axis's maximum, and the two results
        // are packed into one Velocity value.
        return VelocityKt.Velocity(
                ((VelocityTracker1D) tracker.xTracker).calculateVelocity(VelocityValues.x(maximumVelocity)),
                ((VelocityTracker1D) tracker.yTracker).calculateVelocity(VelocityValues.y(maximumVelocity)));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure posts the same kind-13 task as a failed response, with null data.
        EmergencyNotice client = (EmergencyNotice) this.delegate;
        client.handler.post(new TaggedRunnable(client, null, (byte) 13));
    }

    @Override
    public int getValueType() {
        return ((ScannedCode) this.delegate).valueType;
    }

    @Override
    public String getRawValue() {
        return ((ScannedCode) this.delegate).rawValue;
    }

    /**
     * Kind 8 fails the delegate completer with the error, kind 22 closes the delegate image proxy,
     * and other kinds ignore the failure. Anything thrown while doing so is rethrown unchanged
     * through sneakyThrow.
     */
    @Override
    public void onFailure(Throwable e) {
        try {
            switch (this.kind) {
                case 8:
                    ((Completer) this.delegate).setException(e);
                    return;
                case 22:
                    ((ImageProxy) this.delegate).close();
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onStopTracking(ProgressSeekBar slider) {
        // On release the slider's progress is turned into a seek position on the same per-mille
        // scale as onProgressChanged; auto-hide is rescheduled only when the player is in PLAYING
        // state.
        VideoPlayerView player = (VideoPlayerView) this.delegate;
        if (player.playbackEnabled) {
            float duration = player.getDuration();
            player.seekTo((int) (slider.getProgress() / 1000.0F * duration));
            player.userSeeking = false;
            if (player.state == PlayerState.PLAYING) {
                player.scheduleAutoHide();
            }
        }
    }

    @Override
    public boolean dismiss(View view) {
        // Slides the view one full width out of sight and makes it transparent. Views the behavior
        // will not dismiss are left untouched and return false.
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        WeakHashMap views = ViewRegistry.views;
        boolean isRtl = view.getLayoutDirection() == 1;
        // The swipe direction is read reflectively from the behavior's swipeDirection field.
        int direction = (Integer) Internals.get(swipeDismissBehavior, "swipeDirection");
        // The view moves left by its width for direction 0 in right-to-left layout or direction 1
        // in left-to-right layout, and right otherwise.
        view.offsetLeftAndRight(direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        return true;
    }

    /**
     * Scales about the packed pivot by translating to it, scaling and translating back: pivot (50,
     * 20) with scale 2 sends (60, 20) to (70, 20) and leaves the pivot fixed.
     */
    public void applyTransform(float scaleX, float scaleY, long pivot) {
        Canvas canvas = ((DrawTransformScope) this.delegate).canvas();
        float intBitsToFloat = Float.intBitsToFloat((int) (pivot >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (pivot & 0xffffffffL));
        canvas.translate(intBitsToFloat, intBitsToFloat2);
        canvas.scale(scaleX, scaleY);
        canvas.translate(-intBitsToFloat, -intBitsToFloat2);
    }

    public State awaitReady() {
        // Returns a state that is already true when EmojiCompat reports load state 1; otherwise
        // returns a false state and registers a listener that can update it once initialization
        // completes.
        EmojiCompat monitor = EmojiCompat.get();
        if (monitor.getLoadState() == 1) {
            return new ImmediateResult(true);
        }
        MutableState result = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        monitor.registerInitCallback(new StateListener(result, this));
        return result;
    }

    @Override
    public void onArrayResult(JSONArray jSONArray) {
        ((FeedPage) this.delegate).arrayHandler.handle(jSONArray);
    }

    @Override
    public void onRefreshComplete() {
        // Marks the page loaded and finished, stops the refresh indicator and reloads, in that
        // order, so reload sees the updated flags.
        FeedPage feedPage = (FeedPage) this.delegate;
        feedPage.loaded = true;
        feedPage.finished = true;
        feedPage.loading = false;
        feedPage.refreshLayout.setRefreshing(false);
        feedPage.reload();
    }

    @Override
    public FloatAnimationSpec get(int index) {
        // Kind 5 returns one spring per vector dimension, and index must be below the array
        // length; any other kind returns the same single spec for every index.
        switch (this.kind) {
            case 5:
                return ((FloatSpringSpec[]) this.delegate)[index];
            default:
                return (FloatAnimationSpec) this.delegate;
        }
    }

    @Override
    public int getFormat() {
        return ((ScannedCode) this.delegate).format;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        // Reacts only to insets that differ from the last ones seen, so repeated identical
        // dispatches cause no relayout.
        InsetLayout layout = (InsetLayout) this.delegate;
        if (!Objects.equals(layout.lastInsets, insets)) {
            layout.lastInsets = insets;
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            // A positive top inset turns on the status bar background drawing.
            layout.drawStatusBarBackground = hasTopInset;
            // Drawing is skipped only when there is neither a top inset to paint nor a background.
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = layout.getChildAt(i);
                    WeakHashMap views = ViewRegistry.views;
                    if (childAt.getFitsSystemWindows() && ((InsetLayoutParams) childAt.getLayoutParams()).getBehavior() != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // Layout is requested once per change of insets; the insets are returned unconsumed to
            // the caller.
            layout.requestLayout();
        }
        return insets;
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 8 completes the delegate completer with the value; kind 16 and kind 22 are special
        // cases; every other kind treats the delegate as a Runnable, so such a dispatcher must be
        // constructed with one.
        switch (this.kind) {
            case 8: {
                Completer completer = (Completer) this.delegate;
                try {
                    // If set throws, the error is routed into the completer instead, so the
                    // caller's future still completes.
                    completer.set(obj);
                } catch (Throwable th) {
                    completer.setException(th);
                }
                return;
            }
            // kind 16 signals the session's monitor, and kind 22 ignores success. All other kinds
            // run the delegate as a Runnable.
            case 16:
                ((SyncSession) ((TaskHolder) this.delegate).target).monitor.signal();
                return;
            case 22:
                return;
            default:
                ((Runnable) this.delegate).run();
                return;
        }
    }

    /**
     * Builds a fling calculator of kind 10 whose friction scales with screen density, so the same
     * fling decelerates in proportion on denser screens.
     */
    public TaggedDispatcher(Density densityHolder) {
        this.kind = 10;
        float decelerationRate = FlingDefaults.friction;
        FlingCalculator flingCalculator = new FlingCalculator(0);
        flingCalculator.deceleration = decelerationRate;
        float density = densityHolder.getDensity();
        float factor = ScrollConstants.factor;
        // physical deceleration coefficient scaled by the screen density
        flingCalculator.friction = density * 386.0878F * 160.0F * 0.84F;
        this.delegate = flingCalculator;
    }

    /**
     * Wraps any delegate with any kind; the caller must pick a delegate whose type matches the
     * methods that will be called for that kind.
     */
    public TaggedDispatcher(Object obj, byte b) {
        this.kind = b;
        this.delegate = obj;
    }

    /**
     * Creates one spring spec per dimension of the threshold vector, each with the shared damping
     * ratio and stiffness and that dimension's own threshold; get returns them by index.
     */
    public TaggedDispatcher(float dampingRatio, float stiffness, AnimationVector thresholds) {
        this.kind = 5;
        int size = thresholds.getSize$animation_core();
        FloatSpringSpec[] animations = new FloatSpringSpec[size];
        for (int i = 0; i < size; i++) {
            animations[i] = new FloatSpringSpec(dampingRatio, stiffness, thresholds.get$animation_core(i));
        }
        this.delegate = animations;
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so any throwable, checked or not, propagates as
        // is; callers write throw sneakyThrow(th) so the compiler sees the branch end, but the
        // method itself never returns.
        throw (T) thrown;
    }
}
