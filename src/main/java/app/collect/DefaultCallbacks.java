/*
 * Supplies default implementations of many callback and factory interfaces in one class; most of
 * them do nothing or return null. The type byte fixed at construction picks what createInstance
 * builds. createRequest copies request parameters into a RequestImpl. onDone(Progress) completes
 * the progress, and onFailure logs a module install failure. selectModule applies a local-first
 * version policy for dynamically loaded modules. getSharedHelper lazily builds the one
 * LegacyChatStore held in its static instance field.
 */
package app.collect;

import app.board.BoardRowView;

import app.community.feed.TopicActionListener;

import app.di.ComponentBundle;
import app.components.ComponentKey;
import app.di.InstanceContext;
import app.di.InstanceFactory;

import app.files.FileRef;
import app.files.FileResolver;

import app.items.ItemListener;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import app.like.LikeController;

import app.listeners.Progress;
import androidx.media3.extractor.ExtractorOutput;
import app.listeners.ResultListener;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.dynamite.DynamiteModule;

import app.request.Request;
import app.request.RequestFactory;
import app.request.RequestImpl;
import app.request.RequestParams;


import app.chat2.LegacyChatStore;

import app.ui.ClickListener;

import app.video.VideoQueryResult.RegexMatch;

import mlkit.internal.LoginPage;
import mlkit.internal.OnTabSelectedListener;
import mlkit.internal.ServiceKey;

import PrimitiveCollections.ChainStep;
import PrimitiveCollections.ImageLoader;
import PrimitiveCollections.RatingSpan;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

public final class DefaultCallbacks implements RequestFactory, InstanceFactory, ExtractorOutput, ResultListener, TopicActionListener, BoardRowView, OnFailureListener, ItemListener, ClickListener, FileResolver, DynamiteModule.VersionPolicy {
    public static DefaultCallbacks INSTANCE = null;
    /**
     * Picks createInstance's branch: 4 builds a tab listener, and any other value builds a
     * component bundle. The no-argument constructor uses 6.
     */
    public final byte type;

    public DefaultCallbacks() {
        this.type = (byte) 6;
        new ImageLoader(16);
        long[] values = RatingSpan.values;
        new ChainStep();
    }

    public DefaultCallbacks(byte b) {
        this.type = b;
    }

    @Override
    public Request createRequest(RequestParams params) {
        return new RequestImpl(params.url, params.method, params.headers, params.body, params.timeout);
    }

    @Override
    public Object createInstance(InstanceContext instanceHolder) {
        switch (this.type) {
            case 4:
                return new OnTabSelectedListener(instanceHolder.get(ServiceKey.class));
            default:
                // Each found dependency is cast to its declared type, so a registered object of
                // another type throws ClassCastException.
                return new ComponentBundle((ComponentKey) instanceHolder.find(ComponentKey.class), (OnTabSelectedListener) instanceHolder.find(OnTabSelectedListener.class), (LoginPage) instanceHolder.find(LoginPage.class));
        }
    }

    @Override
    public Object createEmptyList() {
        // Returns a new mutable list on each call, so no two callers share one.
        return new ArrayList();
    }

    @Override
    public void onLinkClick(String str) {
    }

    @Override
    public void onUserClick(String str) {
    }

    @Override
    public void onTopicClick(String str) {
    }

    @Override
    public void onVoteResult(int i, String str, String str2) {
    }

    @Override
    public void onDone(Progress progress) {
        // Completion is the only effect this listener has on a Progress, because onStart does
        // nothing.
        progress.complete();
    }

    @Override
    public void onStart(Progress progress) {
    }

    @Override
    public void clear() {
    }

    /**
     * endTracks, track and seekMap always throw UnsupportedOperationException.
     */
    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public TrackOutput track(int i, int j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFailure(Exception exc) {
        // Only logs the failure and its stack trace under the OptionalModuleUtils tag; it is
        // neither rethrown nor retried.
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }

    @Override
    public File resolveFile(FileRef fileRef) {
        // Resolves no file for any reference.
        return null;
    }

    @Override
    public void onDone(FileRef fileRef, RegexMatch match) {
    }

    @Override
    public void openTopic(String str) {
    }

    @Override
    public void onItemAction(String str, boolean z, int i, LikeController controller, View view) {
    }

    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions checker) throws DynamiteModule.LoadingException {
        // If checker.zza reports a local version other than 0, selection becomes -1 and the remote
        // lookup is skipped. Only a local version of 0 leads to the checker.zzb call, where a
        // nonzero remote version sets selection to 1. Example: local 0 and remote 5 gives
        // selection 1 with remoteVersion 5. When both are 0, selection is left as constructed.
        DynamiteModule.VersionPolicy.SelectionResult metrics = new DynamiteModule.VersionPolicy.SelectionResult();
        int localVersion = checker.zza(context, str);
        metrics.localVersion = localVersion;
        if (localVersion != 0) {
            metrics.selection = -1;
            return metrics;
        }
        int remoteVersion = checker.zzb(context, str, true);
        metrics.remoteVersion = remoteVersion;
        if (remoteVersion != 0) {
            metrics.selection = 1;
        }
        return metrics;
    }

    public LegacyChatStore getSharedHelper(Context context) {
        // Throws NullPointerException when context is null, before any store is built.
        context.getClass();
        LegacyChatStore chatDbHelper2 = LegacyChatStore.instance;
        // Double-checked creation. The unlocked read skips the lock once the store exists. The
        // second read inside the lock stops two threads that both saw null from building two
        // stores. Only the context of the call that creates the store reaches its constructor;
        // later calls get the existing store.
        if (chatDbHelper2 == null) {
            LegacyChatStore chatDbHelper;
            synchronized (this) {
                chatDbHelper = LegacyChatStore.instance;
                if (chatDbHelper == null) {
                    chatDbHelper = new LegacyChatStore(context);
                    LegacyChatStore.instance = chatDbHelper;
                }
            }
            return chatDbHelper;
        }
        return chatDbHelper2;
    }
}
