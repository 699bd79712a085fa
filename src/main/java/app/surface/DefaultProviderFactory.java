/*
 * Bundles many small default-value and factory callables into one Function0, whose behavior is
 * fixed by a byte code chosen at construction. invoke() switches on that code: some cases return
 * constants, null or Unit, some build fresh objects, and some throw. A few do real work: reading a
 * system property into a set of bit indices, building lists of camera surface combinations, or
 * closing every bound login observer. PixelCopyProviderHolder uses code 0 as its lazy initializer.
 */
package app.surface;

import kotlin.jvm.functions.Function0;
import androidx.camera.camera2.adapter.GuaranteedConfigurationsUtil;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import app.collections.ListUtils;
import androidx.compose.runtime.CompositionLocal;
import app.context.Diagnostics;
import app.defaults.ProviderDefaults;
import app.errors.ErrorFactory;
import app.fixes.BackportedFixStatus;
import app.map.MapWrapper;
import app.results.Results;
import app.session.AppSettings;
import app.session.LoginSessionObserver;
import app.session.StateBinder;
import app.notifications.Checker;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.state.RegistrationKey;
import app.text.Strings;
import app.ui3.ListFactory;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import app.text.StringUtils;
import app.reflect.Internals;
import kotlin.Unit;

/**
 * One callable per type code. invoke() switches on the code and returns Unit for any code it does
 * not list.
 */
public final class DefaultProviderFactory implements Function0 {

    /**
     * Selects the branch of invoke(); it is fixed for the object's lifetime.
     */
    public final byte type;

    /**
     * Always produces the code 8 callable.
     */
    public DefaultProviderFactory(BackportedFixStatus owner) {
        this.type = 8;
    }

    public DefaultProviderFactory(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        byte b = this.type;
        // Shared by the surface-combination cases 26 and 27, which use PRIV for every config
        // except the YUV one in case 27.
        SurfaceConfig.ConfigType configType = SurfaceConfig.ConfigType.PRIV;
        // Initial scroll value for case 17.
        int i = 0;
        switch (b) {
            case 0:
                // API 34 added the Request/executor form of PixelCopy; older versions use the
                // handler-based copier.
                return Build.VERSION.SDK_INT >= 34 ? Api34PixelCopier.INSTANCE : Api24PixelCopier.INSTANCE;
            case 1:
            case 2:
                return null;
            case 3:
                return AppSettings.getUsername();
            case 4:
                return null;
            case 5:
            case 6:
                return IntOffsets.boxed(0L);
            case 7:
                // True only when the device brand is exactly "google", compared case-sensitively.
                return Build.BRAND.equals("google");
            case 8: {
                String result = "";
                // The property is read through reflection on android.os.SystemProperties. Any
                // failure, or a null value, leaves result at its initial value.
                try {
                    Class<?> innerClazz = Class.forName("android.os.SystemProperties");
                    Method method = innerClazz.getMethod("get", String.class, String.class);
                    Object value = method.invoke(innerClazz, "ro.build.backported_fixes.alias_bitset.long_list", "");
                    if (value != null) {
                        result = (String) value;
                    }
                } catch (Exception unused) {
                }
                int parsed = 0;
                List numbers = ListFactory.newBuilder();
                // Entries are parsed in order as signed longs, and each becomes one 64-bit word of
                // the BitSet.
                for (String word : StringUtils.split(result, new char[]{','})) {
                    try {
                        Long value = Long.valueOf(Long.parseLong(word));
                        numbers.add(value);
                    } catch (NumberFormatException unused2) {
                        // Stop at the first entry that is not a number
                        break;
                    }
                }
                long[] longArray = ListUtils.toLongArray(ListFactory.build(numbers));
                // BitSet.valueOf places word k at bits 64k..64k+63, low bit first. For example,
                // "5,1" gives words 5 and 1, so bits 0, 2 and 64 are set.
                BitSet bitSet = BitSet.valueOf(longArray);
                // size() is 64 per stored word, and valueOf drops trailing zero words. It is
                // therefore 0 when nothing nonzero was parsed; otherwise it serves only as a
                // capacity hint for the set.
                int length = bitSet.size();
                if (length != 0) {
                    Set builder = kotlin.collections.SetsKt.createSetBuilder(length);
                    // The loop walks set bits via nextSetBit, which returns -1 after the last one
                    // and so ends the loop. The first pass checks bit 0 explicitly because the
                    // walk starts there. For bits 0, 2 and 64, the values visited are 0, 2, 64,
                    // then -1.
                    while (parsed >= 0) {
                        if (bitSet.get(parsed)) {
                            builder.add(parsed);
                        }
                        // Stops before parsed + 1 would overflow past Integer.MAX_VALUE.
                        if (parsed == Integer.MAX_VALUE) {
                            break;
                        } else {
                            parsed = bitSet.nextSetBit(parsed + 1);
                        }
                    }
                    return kotlin.collections.SetsKt.build(builder);
                }
                return kotlin.collections.SetsKt.emptySet();
            }
            case 9:
                // Returns a fresh, insertion-ordered map on each call.
                return new MapWrapper(new LinkedHashMap());
            case 10:
                return null;
            case 11:
                // The error is logged before throwing, so the missing provider is recorded even if
                // the exception is caught.
                Diagnostics.logError("Unexpected call to default provider");
                throw new Results.MissingProviderException();
            case 12:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 13:
                return null;
            case 14:
                return ProviderDefaults.INSTANCE;
            case 15: {
                CompositionLocal contextKey = AndroidCompositionLocals_androidKt.getLocalContext();
                return RegistrationKey.INSTANCE;
            }
            case 16:
                return new Checker();
            case 17:
                return new androidx.compose.foundation.ScrollState(i);
            case 18:
                return unit;
            case 19:
            case 20:
                return null;
            case 21:
            case 22:
            case 23:
            case 24:
                return unit;
            case 25: {
                kotlin.random.Random source = kotlin.random.Random.Default;
                // nextInt(2147418112) yields 0..2147418111, so adding 65536 gives
                // 65536..2147483647 (Integer.MAX_VALUE) without overflow.
                return kotlin.random.Random.Default.nextInt(2147418112) + 65536;
            }
            case 26: {
                GuaranteedConfigurationsUtil lazy = GuaranteedConfigurationsUtil.INSTANCE;
                // Two single-stream PRIV combinations (1080p and 720p, both 16:9) come first. They
                // are followed by the PRIV+JPEG combinations for each listed size pair, in this
                // order.
                ArrayList<SurfaceCombination> builders = new ArrayList<>();
                SurfaceCombination builder = new SurfaceCombination();
                StreamUseCase config = StreamUseCase.DEFAULT;
                SurfaceConfig.ConfigSize size1080 = SurfaceConfig.ConfigSize.S1080P_16_9;
                builder.addSurfaceConfig(SurfaceConfig.create(configType, size1080, config));
                builders.add(builder);
                SurfaceCombination builder2 = new SurfaceCombination();
                SurfaceConfig.ConfigSize size720 = SurfaceConfig.ConfigSize.S720P_16_9;
                builder2.addSurfaceConfig(SurfaceConfig.create(configType, size720, config));
                builders.add(builder2);
                SurfaceConfig.ConfigSize maximum = SurfaceConfig.ConfigSize.MAXIMUM_16_9;
                builders.addAll(createPrivJpegXCombinations(size1080, maximum));
                SurfaceConfig.ConfigSize uhd = SurfaceConfig.ConfigSize.UHD;
                builders.addAll(createPrivJpegXCombinations(size1080, uhd));
                builders.addAll(createPrivJpegXCombinations(size1080, SurfaceConfig.ConfigSize.S1440P_16_9));
                builders.addAll(createPrivJpegXCombinations(size1080, size1080));
                builders.addAll(createPrivJpegXCombinations(size720, maximum));
                builders.addAll(createPrivJpegXCombinations(size720, uhd));
                builders.addAll(createPrivJpegXCombinations(size720, size1080));
                SurfaceConfig.ConfigSize xvga = SurfaceConfig.ConfigSize.X_VGA;
                SurfaceConfig.ConfigSize maximum43 = SurfaceConfig.ConfigSize.MAXIMUM_4_3;
                builders.addAll(createPrivJpegXCombinations(xvga, maximum43));
                builders.addAll(createPrivJpegXCombinations(SurfaceConfig.ConfigSize.S1080P_4_3, maximum43));
                return builders;
            }
            case 27: {
				// Builds four combinations, each starting with a PRIV 1080p 16:9 stream: alone,
				// then paired with PRIV 1440p, PRIV UHD, or YUV 1080p.
				ArrayList<SurfaceCombination> builders2 = new ArrayList<>();
                SurfaceCombination builder1 = new SurfaceCombination();
                StreamUseCase config2 = StreamUseCase.DEFAULT;
                SurfaceConfig.ConfigSize size3 = SurfaceConfig.ConfigSize.S1080P_16_9;
                builder1.addSurfaceConfig(SurfaceConfig.create(configType, size3, config2));
                builders2.add(builder1);
                SurfaceCombination builder2 = new SurfaceCombination();
                builder2.addSurfaceConfig(SurfaceConfig.create(configType, size3, config2));
                builder2.addSurfaceConfig(SurfaceConfig.create(configType, SurfaceConfig.ConfigSize.S1440P_16_9, config2));
                builders2.add(builder2);
                SurfaceCombination builder3 = new SurfaceCombination();
                builder3.addSurfaceConfig(SurfaceConfig.create(configType, size3, config2));
                builder3.addSurfaceConfig(SurfaceConfig.create(configType, SurfaceConfig.ConfigSize.UHD, config2));
                builders2.add(builder3);
                SurfaceCombination builder4 = new SurfaceCombination();
                builder4.addSurfaceConfig(SurfaceConfig.create(configType, size3, config2));
                builder4.addSurfaceConfig(SurfaceConfig.create(SurfaceConfig.ConfigType.YUV, size3, config2));
                builders2.add(builder4);
                return builders2;
            }
            case 28: {
                // Closes every LoginSessionObserver currently registered in StateBinder.bindings.
                Collection collection = StateBinder.bindings.values();
                // Iterate over a copy so closing may change the bindings
                Iterator iterator = ListUtils.toList((Iterable) collection).iterator();
                while (iterator.hasNext()) {
                    ((LoginSessionObserver) iterator.next()).close();
                }
                return unit;
            }
            default:
                return unit;
        }
    }

    /**
     * GuaranteedConfigurationsUtil's private createPrivJpegXCombinations(size1, size2): the
     * PRIV+JPEG combinations over the two sizes that the queryable list adds.
     */
    private static List<SurfaceCombination> createPrivJpegXCombinations(SurfaceConfig.ConfigSize first,
            SurfaceConfig.ConfigSize second) {
        // The call is resolved by name at run time, so the returned list is cast without a
        // compile-time type check.
        return (List<SurfaceCombination>) Internals.call(GuaranteedConfigurationsUtil.INSTANCE,
                "createPrivJpegXCombinations", first, second);
    }
}
