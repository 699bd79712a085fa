/*
 * Runs as a coroutine body: create builds a fresh instance for each launch, invoke starts it, and
 * invokeSuspend resumes by label, 0 at the start and 1 after the IO load returns. The three
 * MutableState holders are shared with the code that launched it, so each setValue here updates
 * what that code shows. file, messageId and token are used only to build the FileCacheLoader.
 */
package app.chat;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.io.File;

import app.chat2.MediaPreview;

/**
 * The load effect of a chat image message. Unless a bitmap is already shown, it loads one on the
 * IO dispatcher through FileCacheLoader (the cached file, else a download of an image that has
 * not expired) and shows it. isLoading is cleared when the load ends, and an image that loaded
 * nothing after its expiry is marked expired.
 */
public final class ImageLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final ChatImage image;
    public final MutableState loadedImage;
    public final MutableState isExpired;
    public final MutableState isLoading;
    public final long messageId;
    public final String token;
    /**
     * Resume point: 0 before the start, 1 while the IO load is pending; any other value throws in
     * invokeSuspend.
     */
    public int label;

    public ImageLoadTask(File file, ChatImage image, MutableState loadedImage, MutableState isExpired,
            MutableState isLoading, long messageId, String token, Continuation completion) {
        // Arity 2 matches invoke's two arguments, the scope and the completion.
        super(2, completion);
        this.file = file;
        this.image = image;
        this.loadedImage = loadedImage;
        this.isExpired = isExpired;
        this.isLoading = isLoading;
        this.messageId = messageId;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets its own copy with label 0; the scope argument is not stored.
        return new ImageLoadTask(file, image, loadedImage, isExpired, isLoading, messageId, token, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Starts the new copy at label 0, with Unit as the dummy first result.
        return ((ImageLoadTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // A preview already held means no reload; only the loading flag is cleared.
                if (loadedImage.getValue() != null) {
                    isLoading.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                isLoading.setValue(Boolean.TRUE);
                // The label is set before withContext, so a later resume goes to case 1 instead of
                // starting a second load.
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(),
                        new FileCacheLoader(file, image, messageId, token, null), this);
                // The coroutine suspended; invokeSuspend runs again with the loader's result once
                // the IO work ends.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed load is rethrown here instead of being cast below.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        MediaPreview preview = (MediaPreview) result;
        loadedImage.setValue(preview);
        isLoading.setValue(Boolean.FALSE);
        // A null result marks the image expired only if its expiry has passed. For example, an
        // expiresAtMillis 1000 ms in the past sets isExpired. An expiry still in the future leaves
        // isExpired as it was, so a failed load of an image that is still valid is not reported as
        // expired.
        if (preview == null && image.expiresAtMillis <= System.currentTimeMillis()) {
            isExpired.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
