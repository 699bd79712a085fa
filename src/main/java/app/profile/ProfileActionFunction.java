package app.profile;

import android.graphics.Typeface;

import app.session.RequestSigner;
import app.upload.ApiClient;
import app.upload.ForumClient;
import app.upload.ProfileRepository;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

/** Four-argument function; {@code kind} selects the birthday update or the typeface resolution. */
public final class ProfileActionFunction implements a22673.a14065_2 {
    /**
     * Kind 0 saves a birthday on an EditProfile target. Any other kind resolves a typeface for the
     * paragraph target.
     */
    public final byte kind;
    public final Object target;

    public ProfileActionFunction(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object a31694(Object obj, Object obj2, Object obj3, Object obj4) {
        Typeface typefaceAsTypeface;
        switch (this.kind) {
            case 0: {
                EditProfile editProfile = (EditProfile) this.target;
                // Arguments are year, month and day as Integers, then the callback. Other types
                // throw ClassCastException.
                int iIntValue = ((Integer) obj).intValue();
                int iIntValue2 = ((Integer) obj2).intValue();
                int iIntValue3 = ((Integer) obj3).intValue();
                a22673.a174_2 callback = (a22673.a174_2) obj4;
                int i = EditProfile.BASE_FLAG;
                callback.getClass();
                ProfileRepository repository = editProfile.repository;
                BirthdaySaveCallback saveCallback = new BirthdaySaveCallback(editProfile, iIntValue, iIntValue2, iIntValue3, callback);
                ApiClient apiClient = ((ForumClient) repository.api).client;
                // Failures while building or enqueueing the form go to the save callback through
                // fail instead of escaping.
                try {
                    a64.a29616 form = new a64.a29616((byte) 13);
                    form.a11688("action", "update_birthday");
                    form.a11688("birthday_year", String.valueOf(iIntValue));
                    form.a11688("birthday_month", String.valueOf(iIntValue2));
                    form.a11688("birthday_day", String.valueOf(iIntValue3));
                    form.a11688("sign", RequestSigner.sign());
                    form.a11688("timestamp", ApiClient.timestamp());
                    a37325.a45711_2 body = form.a43628();
                    a18041.a42688_2 requestBuilder = new a18041.a42688_2((byte) 11);
                    requestBuilder.a23785("https://api.example/api/comment.php");
                    requestBuilder.a30033("POST", body);
                    a11412.a45711_2 request = new a11412.a45711_2(requestBuilder);
                    a37325.a6002_2 httpClient = apiClient.httpClient;
                    apiClient.enqueue(httpClient.newCall(request), saveCallback);
                } catch (Exception e) {
                    apiClient.fail(saveCallback, "\u751f\u65e5\u4fdd\u5b58\u5931\u8d25: " + e.getMessage());
                }
                // The same value is returned whether building the request succeeded or failed.
                return a18161.a45711_2.a42688;
            }
            default: {
                a57395.a90_2 paragraph = (a57395.a90_2) this.target;
                a19004.a62871_2 family = (a19004.a62871_2) obj;
                a19004.a31694_2 weight = (a19004.a31694_2) obj2;
                a19004.a46990_2 style = (a19004.a46990_2) obj3;
                a19004.a58632_2 synthesis = (a19004.a58632_2) obj4;
                // The resolver must be an a248_2, or the cast throws.
                a19004.a64_2 resolver = paragraph.a4846;
                int styleValue = style.a42688;
                int synthesisValue = synthesis.a42688;
                a19004.a17934_2 resolved = ((a19004.a248_2) resolver).a22761(family, weight, styleValue, synthesisValue);
                if (!(resolved instanceof a19004.a17934_2)) {
                    // Track the mutable result so later changes are noticed
                    Object tracked = (paragraph.a13292 = new a730.a62871_2(resolved, paragraph.a13292)).a47170;
                    tracked.getClass();
                    typefaceAsTypeface = (Typeface) tracked;
                } else {
                    Object value = resolved.a32559;
                    // Throws NullPointerException if the resolved value is null, before the
                    // Typeface cast.
                    value.getClass();
                    typefaceAsTypeface = (Typeface) value;
                }
                return typefaceAsTypeface;
            }
        }
    }
}
