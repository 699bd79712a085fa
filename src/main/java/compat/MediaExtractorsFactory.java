/*
 * Serves several interfaces, with the byte type choosing behaviour where it differs. As an
 * ExtractorsFactory it gives one Matroska extractor per call. As an OkHttp EventListener.Factory
 * it makes an UploadLogListener starting at stage "connecting". transform and
 * getExtractorConstructor branch on type. The static helpers throw standard exceptions with
 * messages built by string concatenation.
 */
package compat;

import app.common.FactoryArgs;
import app.management.AppManagementHolder;
import okhttp3.Call;
import app.upload.UploadLogListener;

import android.util.Pair;

import androidx.media3.extractor.mkv.MatroskaExtractor;

import mapping.Mapper;

import okhttp3.EventListener;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import tabs.TabListener;
import tabs.TabStateProvider;

import tasks.CancelHandle;

import java.io.FileNotFoundException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ConcurrentModificationException;
import java.util.concurrent.RejectedExecutionException;

public final class MediaExtractorsFactory
        implements ExtractorsFactory,
        TabListener,
        CancelHandle,
        TabStateProvider,
        Mapper,
        EventListener.Factory {
    /**
     * The message is s followed by a.
     */
    public static void __throwIAE(final String s, final Object a) {
        throw new IllegalArgumentException(s + a);
    }

    /**
     * Concatenation order is b, a, c. For example, a=5, b="x=", c="!" gives "x=5!".
     */
    public static void __throwIAE(final Object a, final String b, final Object c) {
        throw new IllegalArgumentException((b + a + c).toString());
    }

    /**
     * The message joins all five values in argument order.
     */
    public static void __throwISE(final String a, final Object b, final Object c, final Object a2, final Object b2) {
        throw new IllegalStateException((a + b + c + a2 + b2).toString());
    }

    public static void __throwIAEValue(final String s, final Object b) {
        throw new IllegalArgumentException(s + b);
    }

    public static void __throwFNFE(final String s, final Object b)
            throws FileNotFoundException {
        throw new FileNotFoundException(s + b);
    }

    /**
     * Appends o to the caller's builder, so the builder is changed, then throws its contents.
     */
    public static void __throwISE(final StringBuilder sb, final Object o) {
        sb.append(o);
        throw new IllegalStateException(sb.toString());
    }

    public static void __throwISE(final String message, final Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /**
     * Appends o then o2 to the caller's builder before throwing.
     */
    public static void __throwISE(final StringBuilder sb, final Object o, final Object o2) {
        sb.append(o).append(o2);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The leading "" makes the message a string join even when a is not a String; t becomes the
     * cause.
     */
    public static void __throwIse(final Object a, final Object b, final Object c, final Throwable t) {
        throw new IllegalStateException("" + a + b + c, t);
    }

    public static void __throwISE(final String a, final Object b) {
        throw new IllegalStateException((a + b).toString());
    }

    /**
     * The same b, a, c order as the three-argument IAE helper.
     */
    public static void __throwIAEArgs(final Object a, final String b, final Object c) {
        throw new IllegalArgumentException(b + a + c);
    }

    public static void __throwCME() {
        throw new ConcurrentModificationException();
    }

    /**
     * For a="pool" the message reads "pool is shutting down".
     */
    public static void __throwREE(final Object a) {
        throw new RejectedExecutionException(a + " is shutting down");
    }

    public static void __throwCCE() {
        throw new ClassCastException();
    }

    public static void __throwNPE(final String s) {
        throw new NullPointerException(s);
    }

    /**
     * The message names a and then b.
     */
    public static void __throwWnF(final Object a, final Object b) {
        throw new IllegalStateException(
                "Cannot find wrapper for " + a + ", seems like it is not bound by this adapter: " + b);
    }

    /**
     * 13 for the FactoryArgs constructor; otherwise whatever the caller passes.
     */
    public final byte type;

    /**
     * The args are not read; this constructor always gives type 13.
     */
    public MediaExtractorsFactory(final FactoryArgs args) {
        this.type = 13;
    }

    public MediaExtractorsFactory(final byte type) {
        this.type = type;
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call gives a new array holding one new MatroskaExtractor.
        return new Extractor[]{
                new MatroskaExtractor()
        };
    }

    @Override
    public EventListener create(final Call task) {
        // Each call gives a new listener; the Call argument is not used.
        final UploadLogListener result = new UploadLogListener();
        result.stage = "connecting";
        return result;
    }

    @Override
    public boolean isSeekable() {
        // Always reports that the stream cannot seek.
        return false;
    }

    @Override
    public void cancel() {

    }

    @Override
    public Object transform(final Object o) {
        // Type 13 ignores o; 16 takes the pair's first, every other type its second. For those
        // types an o that is not a Pair throws ClassCastException.
        switch (type) {
            case 13: {
                return AppManagementHolder.instance;
            }
            case 16: {
                return ((Pair) o).first;
            }
            default: {
                return ((Pair) o).second;
            }
        }
    }

    /**
     * Classes are loaded by name, so a missing class throws ClassNotFoundException here, and a
     * class that is not an Extractor throws ClassCastException.
     */
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor;
        switch (type) {
            // Type 28 calls the static isAvailable by reflection. Boolean.TRUE.equals treats a
            // null result as false, and in that case the method returns null.
            case 28: {
                constructor = null;
                final boolean booleanValue = Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null));
                if (booleanValue) {
                    // The FLAC constructor takes a single int argument.
                    constructor = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                    break;
                }
                break;
            }
            default: {
                // Every type other than 28 looks up the MIDI extractor's no-argument constructor.
                constructor = Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
                break;
            }
        }
        return constructor;
    }
}
