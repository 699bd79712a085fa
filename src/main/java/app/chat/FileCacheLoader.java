/*
 * Loads a chat image as a preview inside a coroutine. It first decodes the local file through
 * ImageCache, and only when that fails and the image has not expired does it download and decode
 * the result. Every failure path, including an IOException from the download, gives null instead
 * of throwing.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.io.File;
import java.io.IOException;

import app.chat2.ImageCache;
import app.chat2.MediaPreview;

public final class FileCacheLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final ChatImage cacheEntry;
    public final long maxAge;
    public final String cacheKey;

    public FileCacheLoader(File file, ChatImage chatImageMessage, long maxAge, String cacheKey, Continuation completion) {
        super(2, completion);
        this.file = file;
        this.cacheEntry = chatImageMessage;
        this.maxAge = maxAge;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FileCacheLoader(this.file, this.cacheEntry, this.maxAge, this.cacheKey, completion);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        return ((FileCacheLoader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ImageCache cacheManager = ImageCache.INSTANCE;
        File file = this.file;
        MediaPreview previewEntry = ImageCache.loadBitmap(file);
        if (previewEntry != null) {
            return previewEntry;
        }
        // An expiry time at or before now counts as past, so no download is tried.
        if (this.cacheEntry.expiresAtMillis <= System.currentTimeMillis()) {
            return null;
        }
        try {
            File file2 = ImageCache.download(file, this.maxAge, this.cacheKey);
            // A null file from download also gives a null result.
            if (file2 != null) {
                return ImageCache.loadBitmap(file2);
            }
            return null;
        } catch (IOException exception) {
            return null;
        }
    }
}
