/*
 * Turns a callback-based loader into a coroutine suspension, and turns JSON arrays into lists.
 * loadJson wraps the caller's continuation in a cancellable continuation. It hands the loader a
 * JsonResultHandler of kind 0, which resumes that continuation, and then registers a
 * ThrowableHandler that holds the Call the loader returned. The static cachedContent lambda is
 * built once, when the class initialises.
 */
package app.vote;

import kotlinx.coroutines.CancellableContinuationImpl;
import app.collections.CollectionUtils;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import okhttp3.Call;
import app.ui2.MathUtils;
import app.ui3.ContinuationUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class JsonLoader {
    public static final ComposableLambda cachedContent;

    static {
        VoteNoticeText noticeText = new VoteNoticeText();
        cachedContent = ComposableLambdaKt.composableLambdaInstance(-796232084, false, noticeText);
    }

    public static final Object loadJson(Function1 cancellableLoading, ContinuationImpl continuationImpl) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(ContinuationUtils.intercepted(continuationImpl), 1);
        cancellableContinuation.initCancellability();
        Call call = (Call) cancellableLoading.invoke(new JsonResultHandler(cancellableContinuation, (byte) 0));
        // The handler is registered after the loader runs, so it can hold the Call that the loader
        // returned.
        cancellableContinuation.invokeOnCancellation(new ThrowableHandler(call, (byte) 0));
        // If the handler already resumed the continuation during the loader call, the value comes
        // back at once; otherwise the suspension marker is returned and the result arrives later.
        return cancellableContinuation.getResult();
    }

    public static final ArrayList toJsonObjectList(JSONArray jsonArray) throws JSONException {
        // The range is half-open (0 until length): a three-element array gives indices 0, 1 and 2,
        // and an empty array gives an empty list.
        IntRange range = MathUtils.until(0, jsonArray.length());
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSize(range));
        Iterator it = range.iterator();
        while (true) {
            IntIterator rangeIterator = (IntIterator) it;
            if (!rangeIterator.hasNext()) {
                return arrayList;
            }
            // getJSONObject throws JSONException when an element is not a JSON object, so one such
            // element fails the whole conversion.
            arrayList.add(jsonArray.getJSONObject(rangeIterator.nextInt()));
        }
    }
}
