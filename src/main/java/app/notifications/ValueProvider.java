/*
 * Supplies a value chosen by kind each time invoke is called. The values include fresh Compose
 * mutable states, constant flags, ExtensionChecks results, a reflective method check, a light
 * color scheme, dp values and theme defaults. The state-building kinds create a new instance on
 * every call, so a caller that needs one shared instance must keep the result. Any Throwable,
 * checked or not, leaves invoke unwrapped through rethrow. Kind 8 always throws, and any kind not
 * listed, including negative bytes, falls to the default and returns a new ThemeState.
 */
package app.notifications;

import android.view.animation.PathInterpolator;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import kotlin.Lazy;
import app.reflect.Internals;
import app.result.UnitValue;
import com.talverex.ui.community.view.media.FullScreenImageActivity;
import compat.ExtensionChecks;
import app.modules.VersionSource;
import defaults.DefaultValues;
import defaults.LocalDefaults;
import flags.GlobalFlags;
import kotlin.jvm.functions.Function0;
import palette.LightTones;
import palette.PaletteDefaults;
import providers.DefaultProvider;
import state.StateEntry;
import androidx.compose.runtime.SnapshotStateKt;
import support.ReflectionUtils;
import androidx.compose.material3.ColorScheme;
import theme.ThemeConfig;
import theme.ThemeDefaults;
import theme.ThemeState;
import theme.ThemeStyle;

import java.lang.reflect.Method;

public final class ValueProvider implements Function0 {
    /**
     * Fixed at construction, so a given provider yields the same sort of value on every call.
     */
    final public byte kind;

    public ValueProvider(byte kind) {
        this.kind = kind;

    }

    @Override
    public final Object invoke() {
        try {
            byte kind = this.kind;

            // Returned by the kinds that only perform a side effect or read a value.
            UnitValue capturedResult = UnitValue.INSTANCE;

            switch (kind) {
                case 0:
                    // With structuralEqualityPolicy, writing a value equal to the current one does
                    // not count as a change.
                    return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                case 1:
                    return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                case 2:

                    // Sets the shared flag to true, and repeated calls leave it true.
                    GlobalFlags.initialized.set(true);

                    return capturedResult;

                case 3: {
                    StateEntry remixed = LocalDefaults.KEY;
                    return DefaultValues.VALUE;
                }
                case 4:
                    return Boolean.TRUE;
                case 5:

                    return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                case 6:
                    return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                case 7: {
                    Lazy quirk = (Lazy) Internals.getStatic(BackportedFixQuirk.class.getName(), "backportedFixManager$delegate");
                    return new DefaultProvider();
                }
                case 8:
                    // Thrown inside the try, so it passes through the catch and rethrow unchanged.
                    throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
                case 9: {
                    PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                    return capturedResult;
                }
                case 10:

                    return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                case 11:
                    // Kinds 11 to 20, except 18, return the ExtensionChecks result as it is.
                    return ExtensionChecks.checkProvider();
                case 12:
                    return ExtensionChecks.checkComponent();
                case 13:
                    return ExtensionChecks.checkLayoutInfo();
                case 14:
                    return ExtensionChecks.checkFeatures();
                case 15:
                    return ExtensionChecks.checkCallbacks();
                case 16:
                    return ExtensionChecks.checkListeners();
                case 17:
                    return ExtensionChecks.checkVersion();
                case 18: {
                    // The method is looked up by its name in the compiled class
                    Method theMethod = VersionSource.class.getMethod("a42688");
                    // Returns true only when both the accessibility check and the String
                    // return-type check pass. The boolean is boxed for the Object return.
                    if (!ReflectionUtils.isAccessible(theMethod)) {
                        return false;
                    } else if (!theMethod.getReturnType().equals(String.class)) {
                        return false;
                    } else {
                        return true;
                    }
                }
                case 19:
                    return ExtensionChecks.checkInterfaces();
                case 20:
                    return ExtensionChecks.checkReturnTypes();
                case 21: {

                    long tone01 = LightTones.tone01;
                    long tone02 = LightTones.tone02;
                    long tone03 = LightTones.tone03;
                    long tone04 = LightTones.tone04;
                    long tone05 = LightTones.tone05;
                    long tone06 = LightTones.tone06;
                    long tone07 = LightTones.tone07;
                    long tone08 = LightTones.tone08;
                    long tone09 = LightTones.tone09;
                    long tone10 = LightTones.tone10;
                    long tone11 = LightTones.tone11;
                    long tone12 = LightTones.tone12;
                    long tone13 = LightTones.tone13;
                    long tone14 = LightTones.tone14;
                    long tone15 = LightTones.tone15;
                    long tone16 = LightTones.tone16;
                    long tone17 = LightTones.tone17;
                    long tone18 = LightTones.tone18;
                    long tone19 = LightTones.tone19;
                    long tone20 = LightTones.tone20;
                    long tone21 = LightTones.tone21;
                    long tone22 = LightTones.tone22;
                    long tone23 = LightTones.tone23;
                    long tone24 = LightTones.tone24;
                    long tone25 = LightTones.tone25;
                    long tone26 = LightTones.tone26;
                    long tone27 = LightTones.tone27;
                    long tone28 = LightTones.tone28;
                    long tone29 = LightTones.tone29;
                    long tone30 = LightTones.tone30;
                    long tone31 = LightTones.tone31;
                    long tone32 = LightTones.tone32;
                    long tone33 = LightTones.tone33;
                    long tone34 = LightTones.tone34;
                    long tone35 = LightTones.tone35;
                    long tone36 = LightTones.tone36;
                    long tone37 = LightTones.tone37;
                    long tone38 = LightTones.tone38;
                    long tone39 = LightTones.tone39;
                    long tone40 = LightTones.tone40;
                    long tone41 = LightTones.tone41;
                    long tone42 = LightTones.tone42;
                    long tone43 = LightTones.tone43;
                    long tone44 = LightTones.tone44;
                    long tone45 = LightTones.tone45;
                    long tone46 = LightTones.tone46;
                    long tone47 = LightTones.tone47;
                    // The argument list does not follow tone numbering. tone01 is passed again as
                    // the twentieth argument, and tone35 comes right after tone29, giving 48
                    // arguments in all. Sorting them by number would change which color lands in
                    // which colorScheme parameter.
                    return SchemeBridge.colorScheme(tone01, tone02, tone03, tone04, tone05, tone06, tone07, tone08, tone09,
                            tone10, tone11, tone12, tone13, tone14, tone15, tone16, tone17, tone18, tone19,
                            tone01, tone20, tone21, tone22, tone23, tone24, tone25, tone26, tone27, tone28, tone29, tone35,
                            tone30, tone31, tone32, tone33, tone34, tone36, tone37, tone38, tone39, tone40, tone41,
                            tone42, tone43, tone44, tone45, tone46, tone47);
                }
                case 22:
                    // Kinds 22 and 27 return SchemeBridge.dp of 48 and of 0.
                    return SchemeBridge.dp(48.0F);
                case 23:
                    return Boolean.FALSE;
                case 24:
                    return ThemeDefaults.DEFAULT;
                case 25:
                    return new ThemeConfig();
                case 26:
                    return new ThemeStyle();
                case 27:
                    return SchemeBridge.dp(0.0F);
                case 28:
                    return PaletteDefaults.DEFAULT;
                default:
                    // Reached by any kind above 28 and by every negative byte.
                    return new ThemeState();
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never executes. It only tells the compiler that
            // the method ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective lookup without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts any checked
        // exception. The cast is erased at run time, so the original object is thrown without
        // wrapping.
        throw (T) thrown;
    }

}
