/*
 * Serves as one implementation behind many unrelated interfaces, with the byte type choosing
 * behavior only in toString and createComponent. The static methods resolve a camera feature group
 * from a session config, map a video size to a surface configuration level, and build byte codecs
 * from strings, raw bytes or hex text. The instance methods supply media subtitle parsers by MIME
 * type, a Glide URL loader and GIF encoder, identifier lookups, an elapsed clock and identity
 * mappings.
 */
package mlkit.internal;

import Logs.Logger2;

import registry.ValueHolder;
import registry.RegistrationKey;
import registry.ProfileTabState;

import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceSizeDefinition;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.SurfaceConfig.ConfigSource;
import androidx.camera.core.impl.SurfaceConfig.ConfigSize;
import androidx.camera.core.impl.SurfaceConfig.ConfigType;
import androidx.camera.core.impl.SurfaceConfig;

import androidx.camera.core.Logger;

import loading.LoaderProvider;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.load.engine.Resource;
import app.download.DownloadLockRegistry;

import app.callbacks2.Interpolation;

import kotlin.collections.CollectionsKt;
import Collections3.Slices;

import androidx.camera.core.UseCase;

import components.ComponentCreator;
import components.ComponentLookup;

import layout.LayoutChangeListener;
import app.adapter.SettingsPanel;

import bitmaps.BitmapUtils;

import androidx.media3.extractor.text.SubtitleParser;

import identifiers.IdentifierLookup;
import identifiers.IdentifierResolver;

import clock.ElapsedClock;

import actions.Action;

import mapping.Mapper;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

import encoding.AsciiCodec;
import codec.RangeChecks;

import app.preset.ResolutionPresets;

import androidx.camera.core.SessionConfig;

import app.camera.dispatch.ResourceHolder;

import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult;
import outcomes.ResolvedResult;
import outcomes.UnresolvedResult;
import outcomes.UnsupportedResult;

import androidx.camera.core.featuregroup.GroupableFeature;

import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;


import hex.HexDigits;

import kotlin.text.Charsets;

import androidx.media3.common.Format;

import androidx.media3.extractor.text.dvb.DvbParser;
import androidx.media3.extractor.text.pgs.PgsParser;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;
import androidx.media3.extractor.text.tx3g.Tx3gParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.ttml.TtmlParser;

import com.bumptech.glide.load.model.stream.UrlLoader;

import barcode.ScannerSetup;

import shared.SharedComponents;

import panels.PanelState;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

import android.content.Context;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ComponentRegistrar implements ComponentCreator, LayoutChangeListener, BitmapUtils, SubtitleParser.Factory, LoaderProvider, IdentifierResolver, ElapsedClock, Action, Mapper, ResourceEncoder {
	/**
	 * Set by each constructor: given directly, 9 for the panel constructor and 6 for the
	 * no-argument one.
	 */
	public final byte type;

	public ComponentRegistrar(byte type){
		this.type = type;
	}

	public ComponentRegistrar(SettingsPanel panel, PanelState state){
		this.type = 9;
	}

	@Override
	public String toString(){
		// Only type 23 returns the fixed text; any other type falls back to Object.toString.
		switch(this.type){
			case 23:
				return "(0, 0) - (" + "0 x 0" + ")";
			default:return super.toString();
		}
	}

	public ComponentRegistrar(){
		this.type = 6;
		ValueHolder accentColor = RegistrationKey.accentColor;
		ProfileTabState defaultState = ProfileTabState.DEFAULT;
	}

	/**
	 * Checks that every use case has a feature group use case type, then that every required
	 * feature's use cases are present, then drops preferred features whose use cases are missing
	 * and resolves the rest by priority. The first failing check decides the outcome, and an
	 * unsupported or missing use case throws IllegalArgumentException instead of returning.
	 */
	public static ResolvedFeatureGroup getInstance(CameraInfoInternal subject, SessionConfig request){
		Object outcome;
		ResourceHolder helper = new ResourceHolder(subject, (byte)27);
		List preferredFeatures = (List) request.getPreferredFeatureGroup();
		Logger.d("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + request + ", lensFacing = " + subject.getLensFacing());
		Set requiredFeatures = (Set) request.getRequiredFeatureGroup();
		// With neither required nor preferred features there is nothing to resolve, so null is
		// returned before the use cases are read.
		if(requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
			return null;
		}
		List withOptions = (List) request.getUseCases();
		if(requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
			Logger2.warn("Must have at least one required or preferred feature");
			return null;
		}
		Iterator result = withOptions.iterator();
		// Each pass handles one use case and continues; once the use cases are exhausted, that
		// pass checks the required features and leaves the loop, through the label when preferred
		// features get resolved.
		search:
		while(true) {
			if(result.hasNext()) {
				UseCase route = (UseCase) result.next();
				Object featureKinds = UseCaseType.Companion;
				featureKinds.getClass();
				// The first use case with an UNDEFINED type ends the search, so later use cases
				// and all features go unchecked.
				if(UseCaseType.getFeatureGroupUseCaseType(route) == UseCaseType.UNDEFINED) {
					outcome = new FeatureGroupResolutionResult.UnsupportedUseCase(route);
					break;
				}
				continue;
			}
			// The iterator is reused for the required features; the first one whose combination
			// check returns a UseCaseMissing becomes the outcome.
			result = ((Iterable)requiredFeatures).iterator();
			FeatureGroupResolutionResult.UseCaseMissing resolver;
			do {
				if(!result.hasNext()) {
					// Keep only the preferred features that need nothing else
					ArrayList filteredPreferred = new ArrayList();
					Iterator preferredIterator = preferredFeatures.iterator();
					while(preferredIterator.hasNext()) {
						Object feature = preferredIterator.next();
						// A preferred feature is kept only when checkFeatureCombination returns
						// null; a missing use case is logged and the feature dropped rather than
						// failing the call.
						FeatureGroupResolutionResult.UseCaseMissing missing = ResourceHolder.checkFeatureCombination((GroupableFeature) feature, withOptions);
						if(missing != null) {
							Logger.d("DefaultFeatureGroupResolver", "resolveFeatureGroup: filtered out preferred feature due to " + missing);
						} else {
							filteredPreferred.add(feature);
						}
					}
					Logger.d("DefaultFeatureGroupResolver", "resolveFeatureGroup: filteredPreferredFeatures = " + filteredPreferred);
					// Only the filtered preferred features reach resolveByPriority, which is
					// called with 0 and an empty list as its starting arguments.
					outcome = helper.resolveByPriority(request, filteredPreferred, 0, CollectionsKt.emptyList());
					break search;
				}
				resolver = ResourceHolder.checkFeatureCombination((GroupableFeature) result.next(), withOptions);
			} while(resolver == null);
			outcome = resolver;
			break;
		}
		// Supported yields its group; Unsupported skips the inner checks and reaches the warning
		// below, returning null.
		if(outcome instanceof FeatureGroupResolutionResult.Supported){
			ResolvedFeatureGroup v = ((FeatureGroupResolutionResult.Supported) outcome).getResolvedFeatureGroup();
			Logger.d("ResolvedFeatureGroup", "resolvedFeatureGroup = " + v);
			return v;
		}
		if(!(outcome instanceof FeatureGroupResolutionResult.Unsupported)){
			if(outcome instanceof FeatureGroupResolutionResult.UnsupportedUseCase){
				throw new IllegalArgumentException(((FeatureGroupResolutionResult.UnsupportedUseCase) outcome).getUnsupportedUseCase() + " is not supported");
			}else if(outcome instanceof FeatureGroupResolutionResult.UseCaseMissing){
				throw new IllegalArgumentException(((FeatureGroupResolutionResult.UseCaseMissing) outcome).getRequiredUseCases() + " must be added for " + ((FeatureGroupResolutionResult.UseCaseMissing) outcome).getFeatureRequiring());
			}else{
				// Any other result type is logged as unexpected and gives null.
				Logger2.unexpected();
				return null;
			}
		}
		Logger2.warn("Feature group is not supported");
		return null;
	}

	/**
	 * Type 3 builds a ChatScreen; every other type builds a ScannerSetup from the SharedComponents
	 * instance found in the container.
	 */
	@Override
	public Object createComponent(ComponentLookup container){
		switch(this.type){
			case 3:
				return new ChatScreen();
			default:
				return new ScannerSetup(container.getComponent(SharedComponents.class));
		}
	}

	/**
	 * A null text throws NullPointerException at getClass; otherwise the UTF-8 bytes form the
	 * codec and the source string is kept in its ZERO field.
	 */
	public static AsciiCodec fromString(String text){
		text.getClass();
		byte[] bytes = text.getBytes(Charsets.UTF_8);
		bytes.getClass();
		AsciiCodec codec = new AsciiCodec(bytes);
		codec.ZERO = text;
		return codec;
	}

	/**
	 * Builds a path of one straight segment from the start point to the end point.
	 */
	public static android.graphics.Path createLinePath(float startX, float startY, float endX, float endY){
		Path path = new Path();
		path.moveTo(startX, startY);
		path.lineTo(endX, endY);
		return path;
	}

	/**
	 * Same as create with SurfaceConfig's default stream use case.
	 */
	public static SurfaceConfig createDefaultAnimation(ConfigType cameraMode, ConfigSize resolutionLevel){
		return create(cameraMode, resolutionLevel, SurfaceConfig.DEFAULT_STREAM_USE_CASE);
	}

	/**
	 * Covers the whole array from offset 0 to its length; a null array throws NullPointerException
	 * when its length is read.
	 */
	public static AsciiCodec fromBytes(byte[] bytes){
		AsciiCodec empty = AsciiCodec.pageItems;
		int length = bytes.length;
		RangeChecks.checkRange(bytes.length, 0L, length);
		return new AsciiCodec(Slices.wrap(0, bytes, length));
	}

	/**
	 * Each pair of characters becomes one byte, the first giving the high four bits: digit values
	 * 4 and 10 give (4 << 4) + 10 = 74. An odd length logs an error and returns null, while an
	 * empty string gives an empty codec.
	 */
	public static AsciiCodec hexToBytes(String hex){
		if(hex.length() % 2 == 0){
			int byteCount = hex.length() / 2;
			byte[] bytes = new byte[byteCount];
			for(int index = 0; index < byteCount; ++index){
				int charIndex = index * 2;
				int high = HexDigits.digit(hex.charAt(charIndex)) << 4;
				// The byte cast keeps the low eight bits, so a sum of 255 is stored as -1.
				bytes[index] = (byte)(HexDigits.digit(hex.charAt(charIndex + 1)) + high);
			}
			return new AsciiCodec(bytes);
		}
		Logger2.error("Unexpected hex string: ".concat(hex));
		return null;
	}

	/**
	 * The video size is compared by area (1920x1080 gives 2,073,600) against thresholds that grow
	 * in size. A null size, selection mode or stream use case throws NullPointerException.
	 */
	public static SurfaceConfig selectResolution(int cameraId, Size videoSize, SurfaceSizeDefinition sizeDefinition, int strategy, ConfigSource selectionMode, StreamUseCase streamUseCase){
		Map sizeMap = sizeDefinition.getMaximumSizeMap();
		videoSize.getClass();
		selectionMode.getClass();
		streamUseCase.getClass();
		// An id with no matching format falls back to PRIV.
		ConfigType cameraMode = SurfaceConfig.getConfigType(cameraId);
		if(cameraMode == null){
			cameraMode = ConfigType.PRIV;
		}
		ConfigSize level = ConfigSize.NOT_SUPPORT;
		Size zero = ResolutionPresets.ZERO;
		int width = videoSize.getWidth();
		int videoArea = videoSize.getHeight() * width;
		// Strategy 1 only tests the camera's 720p and 1440p sizes: with a 1280x720 entry, a
		// 1280x720 video (921,600) still counts as 720p because the test is <=, and anything above
		// the 1440p entry stays NOT_SUPPORT.
		if(strategy == 1){
			if(videoArea <= ResolutionPresets.area(sizeDefinition.getS720pSizeMap().get(cameraId))){
				level = ConfigSize.S720P_16_9;
			}else if(videoArea <= ResolutionPresets.area(sizeDefinition.getS1440pSizeMap().get(cameraId))){
				level = ConfigSize.S1440P_4_3;
			}
		}else{
			// This branch compares exact sizes, not areas: a match with a fixed size from
			// SurfaceConfig's FEATURE_COMBO_QUERY_SUPPORTED_SIZES, read by reflection, wins;
			// otherwise only the camera's maximum size itself gives MAXIMUM.
			if(selectionMode == ConfigSource.FEATURE_COMBINATION_TABLE){
				Size cameraSize = (Size)sizeMap.get(cameraId);
				Iterator iterator = java.util.Arrays.asList((ConfigSize[]) app.reflect.Internals.getStatic("androidx.camera.core.impl.SurfaceConfig", "FEATURE_COMBO_QUERY_SUPPORTED_SIZES")).iterator();
				while(iterator.hasNext()){
					ConfigSize candidate = (ConfigSize)iterator.next();
					if(videoSize.equals(candidate.getRelatedFixedSize())){
						level = candidate;
						break;
					}
				}
				if(level == ConfigSize.NOT_SUPPORT && videoSize.equals(cameraSize)){
					level = ConfigSize.MAXIMUM;
				}
			}else{
				// Otherwise the levels rise VGA, PREVIEW, RECORD, MAXIMUM, ULTRA_MAXIMUM, and the
				// first whose area is at least the video area is chosen.
				Size vgaSize = sizeDefinition.getAnalysisSize();
				int width_1 = vgaSize.getWidth();
				if(videoArea <= vgaSize.getHeight() * width_1){
					level = ConfigSize.VGA;
				}else{
					Size previewSize = sizeDefinition.getPreviewSize();
					int width_2 = previewSize.getWidth();
					if(videoArea <= previewSize.getHeight() * width_2){
						level = ConfigSize.PREVIEW;
					}else{
						Size recordSize = sizeDefinition.getRecordSize();
						int width_3 = recordSize.getWidth();
						if(videoArea <= recordSize.getHeight() * width_3){
							level = ConfigSize.RECORD;
						}else{
							Size cameraSize = (Size)sizeMap.get(cameraId);
							Size maxSize = sizeDefinition.getUltraMaximumSizeMap().get(cameraId);
							boolean withinCameraSize = true;
							// A camera with no maximum size entry counts as within it, so it gets
							// MAXIMUM unless strategy is 2.
							if(cameraSize != null) {
								int width_5 = cameraSize.getWidth();
								withinCameraSize = videoArea <= cameraSize.getHeight() * width_5;
							}
							// Strategy 2, or a video larger than the maximum, moves on to
							// ULTRA_MAXIMUM; a missing or smaller ultra-maximum size leaves
							// NOT_SUPPORT.
							if(withinCameraSize && strategy != 2){
								return create(cameraMode, ConfigSize.MAXIMUM, streamUseCase);
							}
							if(maxSize != null){
								int width_4 = maxSize.getWidth();
								if(videoArea <= maxSize.getHeight() * width_4){
									level = ConfigSize.ULTRA_MAXIMUM;
								}
							}
						}
					}
				}
			}
		}
		return create(cameraMode, level, streamUseCase);
	}

	/**
	 * The level and the stream use case must not be null. The camera mode is not checked.
	 */
	public static SurfaceConfig create(ConfigType cameraMode, ConfigSize resolutionLevel, StreamUseCase streamUseCase){
		resolutionLevel.getClass();
		streamUseCase.getClass();
		return new SurfaceConfig(cameraMode, resolutionLevel, streamUseCase);
	}

	/**
	 * Each call returns a new registry.
	 */
	@Override
	public Object createDataHolder(){
		return new DownloadLockRegistry();
	}

	/**
	 * Covers the same eight MIME types as supportsFormat and getCueReplacementBehavior, and the three
	 * must stay in step. A null or unknown type logs a warning and returns null.
	 */
	@Override
	public SubtitleParser create(Format format){
		String mime = format.sampleMimeType;
		List initData = format.initializationData;
		if(mime != null) {
			switch(mime) {
				case "application/dvbsubs":
					// Only the DVB, tx3g and SSA parsers receive the format's initialization data.
					return new DvbParser(initData);
				case "application/pgs":
					return new PgsParser();
				case "application/x-mp4-vtt":
					return new Mp4WebvttParser();
				case "text/vtt":
					return new WebvttParser();
				case "application/x-quicktime-tx3g":
					return new Tx3gParser(initData);
				case "text/x-ssa":
					return new SsaParser(initData);
				case "application/x-subrip":
					return new SubripParser();
				case "application/ttml+xml":
					return new TtmlParser();
				default:
					break;
			}
		}
		Logger2.warn(Interpolation.concat("Unsupported MIME type: ", mime));
		return null;
	}

	/**
	 * A null MIME type gives false, since Objects.equals accepts null without throwing.
	 */
	@Override
	public boolean supportsFormat(Format format){
		String mime = format.sampleMimeType;
		return Objects.equals(mime, "text/x-ssa") || Objects.equals(mime, "text/vtt")
				|| Objects.equals(mime, "application/x-mp4-vtt") || Objects.equals(mime, "application/x-subrip")
				|| Objects.equals(mime, "application/x-quicktime-tx3g") || Objects.equals(mime, "application/pgs")
				|| Objects.equals(mime, "application/dvbsubs") || Objects.equals(mime, "application/ttml+xml");
	}

	/**
	 * Returns 2 for DVB, PGS, MP4 WebVTT and tx3g, 1 for WebVTT, SSA, SubRip and TTML, and 0 with
	 * a warning for a null or unknown type.
	 */
	@Override
	public int getCueReplacementBehavior(Format format){
		String mime = format.sampleMimeType;
		if(mime != null) {
			switch(mime) {
				case "application/dvbsubs":
				case "application/pgs":
				case "application/x-mp4-vtt":
					return 2;
				case "text/vtt":
					return 1;
				case "application/x-quicktime-tx3g":
					return 2;
				case "text/x-ssa":
				case "application/x-subrip":
				case "application/ttml+xml":
					return 1;
				default:
					break;
			}
		}
		Logger2.warn(Interpolation.concat("Unsupported MIME type: ", mime));
		return 0;
	}

	/**
	 * Delegates URL fetching to whatever GlideUrl-to-InputStream loader the factory builds.
	 */
	@Override
	public ModelLoader createResourceDecoder(MultiModelLoaderFactory rowView){
		return new UrlLoader(rowView.build(GlideUrl.class, InputStream.class));
	}

	/**
	 * elapsedRealtime is monotonic and keeps counting during deep sleep, so it suits interval
	 * timing.
	 */
	@Override
	public long getElapsedRealtime(){
		return SystemClock.elapsedRealtime();
	}

	/**
	 * Both identifier methods pass their arguments unchanged to IdentifierLookup.
	 */
	@Override
	public int getIdentifierInPackage(Context context, String name, boolean flag){
		return IdentifierLookup.resolveIdentifierInPackage(context, name, flag);
	}

	@Override
	public int getIdentifier(Context context, String name){
		return IdentifierLookup.resolveIdentifier(context, name);
	}

	/**
	 * data must be a Resource holding a GifDrawable, or the cast throws ClassCastException. The
	 * raw GIF bytes are written through a read-only view with its own position, so the drawable's
	 * buffer is not moved. An IOException returns false, logging a warning only when the
	 * GifEncoder tag is loggable at level 5 (WARN).
	 */
	@Override
	public boolean encode(Object data, File file, Options options){
		GifDrawable drawable = (GifDrawable)((Resource)data).get();
		try{
			ByteBufferUtil.toFile(drawable.getBuffer().asReadOnlyBuffer(), file);
			return true;
		}catch(IOException e){
			if(Log.isLoggable("GifEncoder", 5)){
				Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
			}
			return false;
		}
	}

	@Override
	public EncodeStrategy getEncodeStrategy(Options options){
		// Always SOURCE (1 in the merged code): the GIF data is written as it is, whatever the options.
		return EncodeStrategy.SOURCE;
	}

	/**
	 * The three remaining methods return their argument unchanged.
	 */
	@Override
	public long identity(long value){
		return value;
	}

	@Override
	public Object apply(Object value){
		return value;
	}

	@Override
	public Object transform(Object value){
		return value;
	}
}
