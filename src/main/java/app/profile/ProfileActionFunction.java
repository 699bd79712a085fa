/*
 * Function4 that saves a birthday from the profile editor when kind is 0, and resolves a Compose
 * typeface for a paragraph for any other kind. The birthday path builds a signed form POST and
 * hands the call, with a BirthdaySaveCallback, to the API client. It returns Unit at once, so the
 * outcome arrives only through the callback. The typeface path runs the Compose resolver by
 * reflection through Internals and links mutable results into the paragraph's tracking list.
 */
package app.profile;

import android.graphics.Typeface;

import app.reflect.Internals;
import app.session.AppSettings;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

/** Four-argument function; {@code kind} selects the birthday update or the typeface resolution. */
public final class ProfileActionFunction implements Function4 {
    public final byte kind;
    public final Object target;

    public ProfileActionFunction(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Typeface typefaceAsTypeface;
        switch (this.kind) {
            case 0: {
                EditProfile editProfile = (EditProfile) this.target;
                // Year, month and day arrive as the first three arguments as boxed Integers; the
                // fourth is the completion callback, which getClass checks for null.
                int iIntValue = ((Integer) obj).intValue();
                int iIntValue2 = ((Integer) obj2).intValue();
                int iIntValue3 = ((Integer) obj3).intValue();
                Function1 callback = (Function1) obj4;
                int i = EditProfile.BASE_FLAG;
                callback.getClass();
                ForumClient repository = editProfile.viewModel;
                // The save callback is given the editor, the three date values and the caller's
                // function.
                BirthdaySaveCallback saveCallback = new BirthdaySaveCallback(editProfile, iIntValue, iIntValue2, iIntValue3, callback);
                ApiClient apiClient = ((ApiClient2) repository.client).client;
                try {
                    FormBody.Builder form = new FormBody.Builder();
                    // Each date part goes as its own decimal field with no zero padding; for
                    // example, 1990, 7 and 4 are sent as birthday_year=1990, birthday_month=7 and
                    // birthday_day=4.
                    form.add("action", "update_birthday");
                    form.add("birthday_year", String.valueOf(iIntValue));
                    form.add("birthday_month", String.valueOf(iIntValue2));
                    form.add("birthday_day", String.valueOf(iIntValue3));
                    // The session token goes in the sign field, next to an encoded timestamp.
                    form.add("sign", AppSettings.getToken());
                    form.add("timestamp", ApiClient.encodedTimestamp());
                    RequestBody body = form.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://api.example/api/comment.php");
                    requestBuilder.method("POST", body);
                    Request request = new Request(requestBuilder);
                    OkHttpClient httpClient = apiClient.client;
                    // The call is started through the client's queryInfo, and from then on the
                    // save callback handles the result.
                    apiClient.queryInfo(httpClient.newCall(request), saveCallback);
                } catch (Exception e) {
                    // Any exception while building or starting the request goes to the same
                    // callback as an error with the exception message appended, so it does not
                    // leave the function.
                    apiClient.deliverError(saveCallback, "\u751f\u65e5\u4fdd\u5b58\u5931\u8d25: " + e.getMessage());
                }
                return Unit.INSTANCE;
            }
            default: {
                AndroidParagraphIntrinsics paragraph = (AndroidParagraphIntrinsics) this.target;
                FontFamily family = (FontFamily) obj;
                FontWeight weight = (FontWeight) obj2;
                FontStyle style = (FontStyle) obj3;
                FontSynthesis synthesis = (FontSynthesis) obj4;
                // The resolver must be a FontFamilyResolverImpl, or the cast throws.
                FontFamily.Resolver resolver = paragraph.getFontFamilyResolver();
                // Style and synthesis are passed to the resolver as plain ints; the synthesis int
                // is read from its value field by reflection.
                int styleValue = style.getValue();
                int synthesisValue = (Integer) Internals.get(synthesis, "value");
                // The resolver is called by reflection with the family, the weight and the two
                // ints, and it returns a State that holds the typeface.
                State<?> resolved = (State<?>) Internals.call((FontFamilyResolverImpl) resolver, "resolve-DPcqOEQ", family, weight, styleValue, synthesisValue);
                if (!(resolved instanceof TypefaceResult.Immutable)) {
                    // Track the mutable result so later changes are noticed
                    Object head = Internals.create("androidx.compose.ui.text.platform.TypefaceDirtyTrackerLinkedList", resolved, Internals.get(paragraph, "resolvedTypefaces"));
                    Internals.set(paragraph, "resolvedTypefaces", head);
                    // The typeface is read through the tracker node rather than from the State
                    // directly; a null result throws at getClass.
                    Object tracked = Internals.call(head, "getTypeface");
                    tracked.getClass();
                    typefaceAsTypeface = (Typeface) tracked;
                } else {
                    // An immutable result is used directly from its current value, with no
                    // tracking.
                    Object value = resolved.getValue();
                    value.getClass();
                    typefaceAsTypeface = (Typeface) value;
                }
                return typefaceAsTypeface;
            }
        }
    }
}
