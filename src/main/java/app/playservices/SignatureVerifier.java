/*
 * Gathers many small interface implementations in one class, most of them fixed returns or empty
 * bodies, plus static helpers that compare a package's single signing certificate with known ones.
 * kind only changes what toString returns. startCleaner is the one method that starts work: it
 * registers an entry with a new ReferenceTracker and runs a daemon thread over that tracker's
 * queue and set.
 */
package app.playservices;

import app.playservices.ColorSwatchClickListener;

import app.media.ImageType;

import app.match.MatchParams;

import app.http.ModuleListener;

import app.loader.ImageLoader;

import app.loader.ResetCallback;

import app.feature.FeatureAvailability;

import app.session.ReleaseCallback;

import app.session.StreamSource;

import app.events.EventListener;

import app.cleaner.CleanerStarter;

import app.clock.ClockSource;

import app.provider.ValueProvider;

import app.stream.PositionProvider;

import app.form.FormBuilder;

import app.stream.Action;

import app.barcode.BarcodeDetectorInterface;

import app.bitmap.BitmapRequest;

import app.digest.MessageDigestWrapper;

import app.executor.ExecutorWrapper;

import app.worker.FieldInfo;

import mlkit.internal.ReferenceTracker;

import mlkit.internal.ReferenceEntry;

import app.camera.quirks.SummaryCallback;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.ReferenceQueue;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

public final class SignatureVerifier implements
    FeatureAvailability, ResetCallback, ReleaseCallback,
    ImageType, MatchParams, EventListener,
    CleanerStarter, ClockSource, ValueProvider,
    StreamSource, PositionProvider, ModuleListener {
    public static SignatureVerifier sharedInstance;
    /**
     * 24 from the three-argument constructor, any value from the byte constructor.
     */
    public final byte kind;

    /**
     * Returns null when the package has no signatures or more than one. Otherwise it wraps the
     * single certificate in a PackageSignature and returns the first known signature equal to it,
     * or null.
     */
    public static final SettingsPanel matchKnownSignature(PackageInfo info, SettingsPanel... knownSignature) {
        if (info.signatures != null) {
            if (info.signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }

            PackageSignature receivedSignature = new PackageSignature(info.signatures[0].toByteArray());

            for(int i = 0; i < knownSignature.length; ++i) {
                if (knownSignature[i].equals(receivedSignature)) {
                    return knownSignature[i];
                }
            }
        }

        return null;
    }

    /**
     * False for a null package or null signatures. For the two named packages, all known
     * signatures count only when applicationInfo exists with a bit of 0x81 set, otherwise only
     * knownSignatures[0]; other packages may match either. Example: com.google.android.gms with
     * flags 0 matches only knownSignatures[0].
     */
    public static final boolean isTrustedPackage(PackageInfo packageInfo) {
        boolean allowAnyMatch = true;
        if (packageInfo != null) {
            if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // 0x81: FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP
                boolean notSystemApp = applicationInfo == null || (applicationInfo.flags & 0x81) == 0;

                allowAnyMatch = !notSystemApp;
            }
        }

        return packageInfo != null && packageInfo.signatures != null && (allowAnyMatch ? matchKnownSignature(packageInfo, SignatureConstants.knownSignatures) : matchKnownSignature(packageInfo, SignatureConstants.knownSignatures[0])) != null;
    }

    public SignatureVerifier(BarcodeDetectorInterface bitmap, int width, int height) {
        // The three arguments are ignored.
        this.kind = 24;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Object createDigest() {
        try {
            // Every Java platform must support SHA-256, so the catch branch only rethrows the
            // checked exception unchecked.
            return new MessageDigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException err) {
            throw new RuntimeException(err);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void logFailure(Exception error) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", error);
    }

    @Override
    public void release() {
    }

    @Override
    public void onBitmapLoaded(BitmapRequest request, Bitmap bitmap) {
    }

    @Override
    public Object startCleaner(ImageLoader loader) {
        ReferenceTracker tracker = new ReferenceTracker();
        ColorSwatchClickListener listener = new ColorSwatchClickListener((byte)1);
        ReferenceQueue queue = tracker.referenceQueue;
        Set references = tracker.activeReferences;
        // The entry shares the tracker's queue and set, and FieldInfo gets the same pair, so the
        // thread works on what the tracker holds.
        references.add(new ReferenceEntry(tracker, queue, references, listener));
        FieldInfo fieldInfo = new FieldInfo(queue, references, (byte)24);
        // Runs on a daemon thread so it never keeps the process alive.
        Thread thread = new Thread(fieldInfo, "MlKitCleaner");
        thread.setDaemon(true);
        thread.start();
        return tracker;
    }

    @Override
    public void onEvent(int event, Object payload) {
    }

    @Override
    public int readSample(FormBuilder builder, Action action, int flags) {
        // Sets status 4 and returns -4 on every call, whatever the builder and flags.
        action.status = 4;
        return -4;
    }

    /**
     * The argument must be a List, or a ClassCastException is thrown.
     */
    @Override
    public void clearList(Object list) {
        ((List)list).clear();
    }

    @Override
    public void flush() {
    }

    @Override
    public int getPosition(long time) {
        return 0;
    }

    @Override
    public void attach(SummaryCallback callback) {
    }

    @Override
    public Object get() {
        // Each call makes a new single-thread executor, so callers never share one.
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }

    @Override
    public String toString() {
        // kind 12 gives a fixed name; every other kind uses Object.toString.
        switch(this.kind) {
            case 12:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }

    public SignatureVerifier(byte kind) {
        this.kind = kind;
    }
}
