/*
 * Builds a readable name and version for the device's system software, such as a vendor skin,
 * falling back to the Android release. Detection reads system properties through the native Jni
 * call and Build fields, and tests the lowercased manufacturer and brand against vendor families
 * in a fixed order, each with its own keys. Each version is reduced to its first dotted number.
 * When an OTA or incremental string has the same major number but more detail, it is added in
 * parentheses. The result is computed once per process and cached.
 */
package app.theme;

import app.errors.ErrorFactory;

import android.os.Build;

import com.talverex.sailboat.Jni;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RomVersion {
    public static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+(?:\\.\\d+)*)");
    /**
     * Volatile so that the unlocked read in getRomVersion sees a fully published value.
     */
    public static volatile String cachedRomVersion;

    /**
     * Double-checked locking: the fast path returns without locking, and the recheck inside the
     * lock stops concurrent first calls from running detection twice.
     */
    public static String getRomVersion() {
        String cachedVersion = cachedRomVersion;
        if (cachedVersion != null) {
            return cachedVersion;
        }
        synchronized (RomVersion.class) {
            if (cachedRomVersion == null) {
                cachedRomVersion = detectRomVersion();
            }
            return cachedRomVersion;
        }
    }

    /**
     * Checks run from top to bottom and the first to produce a value wins: custom ROM properties
     * first, then manufacturer families, then the plain Android release.
     */
    public static String detectRomVersion() {
        String property = readProperty("ro.lineage.version");
        if (!property.isEmpty()) {
            return withVersion("LineageOS", property);
        }
        property = readProperty("ro.crdroid.version");
        if (!property.isEmpty()) {
            return withVersion("crDroid", property);
        }

        String joined = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER)
                + " " + (Build.BRAND == null ? "" : Build.BRAND);
        // Locale.ROOT keeps lowercasing independent of the user's locale, so keyword tests like
        // "xiaomi" behave the same on every device.
        String make = joined.toLowerCase(Locale.ROOT);

        // ── Xiaomi / HyperOS / MIUI ──
        if (containsAny(make, "xiaomi", "redmi", "poco")) {
            String hyperName = readProperty("ro.mi.os.version.name");
            String hyperInc = readProperty("ro.mi.os.version.incremental");
            // HyperOS keys are tried before the MIUI key, so a device carrying both is reported as
            // HyperOS, and with only an incremental value that number becomes the version.
            if (!hyperName.isEmpty()) {
                return formatVersion("HyperOS", hyperName, hyperInc);
            }
            if (!hyperInc.isEmpty()) {
                return withVersion("HyperOS", hyperInc);
            }
            property = readProperty("ro.miui.ui.version.name");
            if (!property.isEmpty()) {
                String inc = readProperty("ro.build.version.incremental");
                // The incremental property, or Build.VERSION.INCREMENTAL when it is empty, is the
                // candidate that formatVersion may add in parentheses.
                return formatVersion("MIUI", property, inc.isEmpty() ? Build.VERSION.INCREMENTAL : inc);
            }
            return findVersionFromDisplay("HyperOS", "MIUI");
        }

        // ── Samsung / One UI ──
        if (make.contains("samsung")) {
            String oneUi = readProperty("ro.build.version.oneui");
            if (!oneUi.isEmpty()) {
                String formatted;
                try {
                    int code = Integer.parseInt(oneUi.trim());
                    // Five-digit codes pack major and minor: 60100 gives 60100 / 10000 = 6 and
                    // 60100 % 10000 / 100 = 1, so "6.1", while smaller integers keep their
                    // extracted digits.
                    formatted = code >= 10000
                            ? code / 10000 + "." + (code % 10000 / 100)
                            : withVersion("", oneUi).trim();
                    if (formatted.isEmpty()) {
                        formatted = oneUi.trim();
                    }
                } catch (NumberFormatException e) {
                    formatted = withVersion("", oneUi).trim();
                    if (formatted.isEmpty()) {
                        formatted = oneUi.trim();
                    }
                }
                return "One UI " + formatted;
            }
            return findVersionFromDisplay("One UI");
        }

        // ── OPPO / Realme / OnePlus ──
        if (containsAny(make, "oppo", "realme", "oneplus")) {
            // realme is tested before oneplus, and any other make in this family is treated as
            // OPPO and reported as ColorOS.
            if (make.contains("realme")) {
                property = firstSystemProperty("ro.build.version.realmeui", "ro.build.version.oplusrom");
                if (!property.isEmpty()) {
                    return formatVersion("realme UI", property, getOtaVersions());
                }
                return findVersionFromDisplay("realme UI");
            }
            if (make.contains("oneplus")) {
                String oxygen = firstSystemProperty("ro.oxygen.version", "ro.build.version.oxygen");
                String colorOs = firstSystemProperty("ro.build.version.oplusrom", "ro.build.version.opporom");
                String fingerprint = getBuildFingerprint();
                // OxygenOS is chosen by its own property or by a mention in the display strings,
                // and without an OxygenOS property the ColorOS value supplies the number.
                if (!oxygen.isEmpty() || containsAny(fingerprint, "oxygenos", "oxygen os")) {
                    if (oxygen.isEmpty()) {
                        oxygen = colorOs;
                    }
                    if (!oxygen.isEmpty()) {
                        return formatVersion("OxygenOS", oxygen, getOtaVersions());
                    }
                    return findVersionFromDisplay("OxygenOS");
                }
                // With neither a ColorOS property nor a ColorOS mention, the device is reported as
                // plain Android.
                if (colorOs.isEmpty() && !containsAny(fingerprint, "coloros", "color os")) {
                    return getAndroidVersion();
                }
                if (!colorOs.isEmpty()) {
                    return formatVersion("ColorOS", colorOs, getOtaVersions());
                }
                return findVersionFromDisplay("ColorOS");
            }
            property = firstSystemProperty("ro.build.version.oplusrom", "ro.build.version.opporom");
            if (!property.isEmpty()) {
                return formatVersion("ColorOS", property, getOtaVersions());
            }
            return findVersionFromDisplay("ColorOS");
        }

        // ── vivo / iQOO ──
        if (containsAny(make, "vivo", "iqoo")) {
            String osId = readProperty("ro.vivo.os.build.display.id");
            String osName = readProperty("ro.vivo.os.name");
            String osVer = readProperty("ro.vivo.os.version");
            // OriginOS is picked when the OS name or display id mentions "origin", otherwise
            // Funtouch OS. The display id is the preferred version, with the OS version property
            // as fallback.
            String brand = (osName + " " + osId).toLowerCase(Locale.ROOT).contains("origin")
                    ? "OriginOS" : "Funtouch OS";
            if (osId.isEmpty()) {
                osId = osVer;
            }
            if (!osId.isEmpty()) {
                return formatVersion(brand, osId,
                        readProperty("ro.vivo.build.version.incremental"),
                        readProperty("ro.build.version.incremental"),
                        Build.VERSION.INCREMENTAL);
            }
            return findVersionFromDisplay("OriginOS", "Funtouch OS");
        }

        // ── ZTE / nubia / RedMagic / Nebula / MyOS / MiFavor / Obric ──
        String numia = firstSystemProperty("ro.build.nubia.rom.name", "ro.nubia.rom.name");
        String obric = firstSystemProperty("ro.build.nubia.rom.code",
                "ro.build.nubia.rom.version", "ro.nubia.rom.code");
        String redMagic = firstSystemProperty("ro.build.version.redmagic",
                "ro.build.redmagic.version", "ro.redmagic.version");
        String nebula = firstSystemProperty("ro.build.version.nebulaaios",
                "ro.build.version.nebula", "ro.build.nebula.version",
                "ro.nebula.version");
        String myOs = firstSystemProperty("ro.build.version.myos",
                "ro.build.myos.version", "ro.myos.version");
        String miFavor = firstSystemProperty("ro.build.MiFavor_version",
                "ro.build.mifavor_version", "ro.build.version.mifavor");
        // nubia holds the first obric key found and drives the Obric UI branch. obric holds the
        // nubia ROM code or version and serves as the fallback version in the other branches.
        String nubia = firstSystemProperty("ro.build.version.obric",
                "ro.build.version.obricui", "ro.build.version.obric_ui",
                "ro.build.obric.version", "ro.build.obricui.version",
                "ro.obric.version", "ro.obric.ui.version");
        // Lowercased join of make, model, product, device, market names, brand properties, display
        // strings and every ROM value read above, searched for vendor and skin keywords.
        String haystack = (make + ' '
                + (Build.MODEL == null ? "" : Build.MODEL) + ' '
                + (Build.PRODUCT == null ? "" : Build.PRODUCT) + ' '
                + (Build.DEVICE == null ? "" : Build.DEVICE) + ' '
                + readProperty("ro.product.marketname") + ' '
                + readProperty("ro.product.vendor.marketname") + ' '
                + readProperty("ro.vendor.product.marketname") + ' '
                + readProperty("ro.product.system.brand") + ' '
                + readProperty("ro.product.vendor.brand") + ' '
                + getBuildFingerprint() + ' '
                + numia + ' ' + obric + ' ' + redMagic + ' '
                + nebula + ' ' + myOs + ' ' + miFavor + ' ' + nubia)
                .toLowerCase(Locale.ROOT);
        if (containsAny(haystack, "zte", "中兴", "nubia", "努比亚", "redmagic", "red magic", "红魔")) {
            String resolved;
            // The spaces around " m153 " require that token to stand apart from neighbouring words
            // in the haystack.
            if (!nubia.isEmpty() || containsAny(haystack, "obric ui", "obricui", "nubia m153", " m153 ")) {
                resolved = resolveVersion("Obric UI",
                        firstNonEmpty(nubia, obric,
                                readProperty("ro.build.version.incremental"),
                                Build.VERSION.INCREMENTAL),
                        haystack, "obric ui", "obricui");
            } else if (!redMagic.isEmpty()
                    || containsAny(haystack, "redmagic os", "red magic os", "redmagic", "red magic", "红魔")) {
                resolved = resolveVersion("REDMAGIC OS", firstNonEmpty(redMagic, obric),
                        haystack, "redmagic os", "red magic os");
            } else if (!nebula.isEmpty()
                    || containsAny(haystack, "nebula aios", "nebulaaios", "星云 aios", "星云aios")) {
                resolved = resolveVersion("Nebula AIOS", firstNonEmpty(nebula, obric),
                        haystack, "nebula aios", "nebulaaios", "星云 aios", "星云aios");
            } else if (!myOs.isEmpty()
                    || containsAny(haystack, "myos", "my os")) {
                resolved = resolveVersion("MyOS", firstNonEmpty(myOs, obric),
                        haystack, "myos", "my os");
            } else if (!miFavor.isEmpty()
                    || containsAny(haystack, "mifavor")) {
                resolved = resolveVersion("MiFavor UI", miFavor,
                        haystack, "mifavor ui", "mifavor");
            } else if (containsAny(haystack, "nubia ui", "nubiaui")) {
                resolved = resolveVersion("nubia UI", obric,
                        haystack, "nubia ui", "nubiaui");
            } else {
                resolved = getAndroidVersion();
            }
            // An empty result falls through to the remaining vendor checks below.
            if (!resolved.isEmpty()) {
                return resolved;
            }
        }

        // ── Honor / Magic UI ──
        if (make.contains("honor")) {
            property = firstSystemProperty("ro.build.version.magic",
                    "ro.build.version.magicui", "ro.magicui.version");
            if (!property.isEmpty()) {
                return formatVersion("MagicOS", property, getOtaVersions());
            }
            return findVersionFromDisplay("MagicOS", "Magic UI");
        }

        // ── Huawei / Harmony / EMUI ──
        if (make.contains("huawei")) {
            // The HarmonyOS platform version is tried before EMUI, so a device with both is
            // reported as HarmonyOS.
            property = readProperty("hw_sc.build.platform.version");
            if (!property.isEmpty()) {
                return formatVersion("HarmonyOS", property, getOtaVersions());
            }
            property = readProperty("ro.build.version.emui");
            if (!property.isEmpty()) {
                return formatVersion("EMUI", property, getOtaVersions());
            }
            return findVersionFromDisplay("HarmonyOS", "EMUI");
        }

        if (make.contains("meizu")) {
            return findVersionFromDisplay("Flyme");
        }
        if (containsAny(make, "lenovo", "zuk")) {
            return findVersionFromDisplay("ZUI");
        }
        if (make.contains("nothing")) {
            property = firstSystemProperty("ro.nothing.version.id", "ro.nothing.version");
            if (!property.isEmpty()) {
                return formatVersion("Nothing OS", property, getOtaVersions());
            }
            return findVersionFromDisplay("Nothing OS");
        }

        return getAndroidVersion();
    }

    // region detection helpers

    public static String getAndroidVersion() {
        // Returns just "Android" when the release string is null or blank.
        String version = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE.trim();
        return version.isEmpty() ? "Android" : "Android " + version;
    }

    public static String findVersionFromDisplay(String... prefixes) {
        String dn = Build.DISPLAY == null ? "" : Build.DISPLAY.trim();
        String lower = dn.toLowerCase(Locale.ROOT);
        for (String prefix : prefixes) {
            int idx = lower.indexOf(prefix.toLowerCase(Locale.ROOT));
            if (idx >= 0) {
                String suffix = dn.substring(idx + prefix.length());
                return withVersion(prefix, suffix);
            }
        }
        return getAndroidVersion();
    }

    /**
     * Not Build.FINGERPRINT but a lowercased join of display ids and the OTA version name, used
     * only for substring tests.
     */
    public static String getBuildFingerprint() {
        StringBuilder builder = new StringBuilder().append(Build.DISPLAY == null ? "" : Build.DISPLAY).append(' ')
                .append(readProperty("ro.build.display.id")).append(' ')
                .append(readProperty("ro.system.build.display.id")).append(' ')
                .append(readProperty("ro.vendor.build.display.id")).append(' ')
                .append(readProperty("ro.odm.build.display.id")).append(' ')
                .append(readProperty("ro.build.ota.versionname"));
        return builder.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * The order sets priority when formatVersion needs a fallback number: the OTA property, then
     * the incremental property, then Build.VERSION.INCREMENTAL.
     */
    public static String[] getOtaVersions() {
        return new String[]{
                readProperty("ro.build.version.ota"),
                readProperty("ro.build.version.incremental"),
                Build.VERSION.INCREMENTAL
        };
    }

    /**
     * Returns the first key whose trimmed value is non-empty, or "" when none is set.
     */
    public static String firstSystemProperty(String... keys) {
        for (String key : keys) {
            String value = readProperty(key);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    public static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /**
     * Any Throwable from the native call, such as a link error, counts as an unset property, so
     * detection does not fail here.
     */
    public static String readProperty(String key) {
        try {
            String value = Jni.readSystemProperty(key);
            return value == null ? "" : value.trim();
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Matching is case-sensitive, so callers pass lowercased text and lowercase needles.
     */
    public static boolean containsAny(String text, String... needles) {
        for (String needle : needles) {
            if (text.contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the bare label when the text holds no number.
     */
    public static String withVersion(String label, String version) {
        String value = extractVersion(version);
        if (value.isEmpty()) {
            return label;
        }
        return ErrorFactory.concat(label, " ", value);
    }

    /**
     * An empty version is taken from the text after the first prefix found in the haystack. For
     * example, "... redmagic os 9.0.12 ..." yields 9.0.12. If there is still no number, only the
     * label is returned.
     */
    public static String resolveVersion(String label, String version, String fingerprint, String... prefixes) {
        if (version.isEmpty()) {
            for (String prefix : prefixes) {
                int index = fingerprint.indexOf(prefix.toLowerCase(Locale.ROOT));
                if (index >= 0) {
                    version = fingerprint.substring(index + prefix.length());
                    break;
                }
            }
        }
        if (extractVersion(version).isEmpty()) {
            return label;
        }
        return formatVersion(label, version, getOtaVersions());
    }

    // Appends the longest candidate version sharing the major number, when it differs.
    public static String formatVersion(String label, String version, String... candidates) {
        // With no number in version, the first candidate carrying a number is used alone, without
        // parentheses.
        String parsed = extractVersion(version);
        if (parsed.isEmpty()) {
            for (String candidate : candidates) {
                String value = extractVersion(candidate);
                if (!value.isEmpty()) {
                    return ErrorFactory.concat(label, " ", value);
                }
            }
            return label;
        }
        String correct = "";
        for (String candidate : candidates) {
            String trimmed = candidate == null ? "" : candidate.trim();
            String ota = "";
            Matcher matcher = VERSION_PATTERN.matcher(trimmed);
            while (matcher.find()) {
                String m = matcher.group(1);
                int dot1 = parsed.indexOf('.');
                int dot2 = m.indexOf('.');
                String major1 = dot1 < 0 ? parsed : parsed.substring(0, dot1);
                String major2 = dot2 < 0 ? m : m.substring(0, dot2);
                if (major1.equals(major2) && isNewerVersion(m, ota)) {
                    ota = m;
                }
            }
            // A candidate replaces the best only when it is more detailed than both the main
            // version and the best so far.
            if (isNewerVersion(ota, parsed) && isNewerVersion(ota, correct)) {
                correct = ota;
            }
        }
        if (!correct.isEmpty() && !correct.equals(parsed)) {
            return label + " " + parsed + " (" + correct + ")";
        }
        return ErrorFactory.concat(label, " ", parsed);
    }

    /**
     * Detail, not numeric value, decides: more dot-separated parts wins, and with equal parts the
     * longer string wins. So "14.10" beats "14.9", while "14.1" against "14.9" returns false. An
     * empty candidate is never newer, and any non-empty candidate beats an empty current.
     */
    public static boolean isNewerVersion(String candidate, String current) {
        if (candidate.isEmpty()) {
            return false;
        }
        if (current.isEmpty()) {
            return true;
        }
        int currentDots = 1;
        for (int i = 0; i < current.length(); i++) {
            if (current.charAt(i) == '.') {
                currentDots++;
            }
        }
        int newDots = 1;
        for (int i = 0; i < candidate.length(); i++) {
            if (candidate.charAt(i) == '.') {
                newDots++;
            }
        }
        return newDots > currentDots || (newDots == currentDots && candidate.length() > current.length());
    }

    /**
     * Only the first number in the text counts, and null or digit-free text gives "".
     */
    public static String extractVersion(String value) {
        String text = value == null ? "" : value.trim();
        Matcher matcher = VERSION_PATTERN.matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    // endregion
}
