/*
 * Fills this profile editing screen from a JSON payload and from values the activity already
 * holds. bindProfile reads each profile field with a shared fallback text and either stores it in
 * the public fields or keeps it in a local for display. It then resolves each TruncatedTextRow in
 * turn and stops at the first one that is missing. When emptyMode is false it also fills three
 * more rows: a digit value with its middle hidden, an '@' value with its part before the '@'
 * shortened, and a text chosen by a boolean in the payload. It ends by loading the avatar image
 * and binding the footer summary.
 */
package com.talverex.sailboat.Activity.community.profile;

import app.media2.ImageLoader;

import app.base.BaseActivity;
import android.view.View;
import android.widget.ImageView;

import app.ui.settings.TruncatedTextRow;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import org.json.JSONObject;

public final class EditProfile extends BaseActivity implements View.OnClickListener {
    public String nickname;
    public String realName;
    public String avatarUrl;
    public String hometown;
    public String company;
    public String bio;
    /**
     * Holds the last payload passed to bindProfile, even when that payload is null.
     */
    public JSONObject profileJson;
    /**
     * age, day and counter come from optInt with a default of 0, so a null payload or missing keys
     * leave all three at 0.
     */
    public int age;
    public int day;
    public int counter;

    /**
     * payload may be null: every read is guarded, and text fields then fall back to defaultText.
     * emptyMode true skips the bioRow, emailRow and genderRow block, but the rows before and after
     * it are still bound.
     */
    public final void bindProfile(JSONObject payload, boolean emptyMode) {
        profileJson = payload;
        // One fallback value serves every optString read and every reset below, so changing it
        // changes what all empty fields show.
        String defaultText = PhotographyAccessors.defaultValue();
        String storedNickname = null;
        if (payload != null) {
            storedNickname = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 243, PhotographyAccessors.offsetA ^ 0xfffffea1, 3181), defaultText);
        }
        nickname = storedNickname != null ? storedNickname : defaultText;
        String profileRealName = null;
        if (payload != null) {
            profileRealName = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 251, StringDecoder.offsetC ^ 0x29b, 2395), defaultText);
        }
        realName = profileRealName != null ? profileRealName : defaultText;
        String profileBio = null;
        if (payload != null) {
            profileBio = LiveViewAccessors.optString(payload, PhotographyAccessors.decodeText(decodeKey(), 260, ActivityFieldAccessor.offsetB ^ 0xffffff76, 2204), defaultText);
        }
        String footerText = profileBio != null ? profileBio : defaultText;
        String profileAvatarUrl = null;
        if (payload != null) {
            profileAvatarUrl = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 267, StringDecoder.offsetC ^ 0x298, 778), defaultText);
        }
        // This keeps the raw optString result with no defaultText fallback, so it is null when
        // payload is null; only this value decides whether the avatar is loaded at the end. The
        // avatarUrl field is read under a different key.
        String sanitizedProfileAvatarUrl = profileAvatarUrl;
        String storedAvatarUrl = null;
        if (payload != null) {
            storedAvatarUrl = LiveViewAccessors.optString(payload, StringDecoder.decodeWith(decodeKey(), 277, LiveViewAccessors.offsetE ^ 0xfffffe28, 992), defaultText);
        }
        avatarUrl = storedAvatarUrl != null ? storedAvatarUrl : defaultText;
        String hometownText = null;
        if (payload != null) {
            hometownText = LiveViewAccessors.optString(payload, PhotographyAccessors.decodeText(decodeKey(), 286, PhotographyAccessors.offsetA ^ 0xfffffeaf, 2658), defaultText);
        }
        // hometownSource and bioSource keep a possible null here; they are normalized or checked
        // later instead of defaulting now.
        String hometownSource = hometownText;
        String companyText = null;
        if (payload != null) {
            companyText = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 292, PushCallHelper.offsetD ^ 0x86, 336), defaultText);
        }
        String companySource = companyText != null ? companyText : defaultText;
        String bioText = null;
        if (payload != null) {
            bioText = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 297, PhotographyAccessors.offsetA ^ 0xfffffeac, 337), defaultText);
        }
        String bioSource = bioText;
        boolean nicknameBlank = isBlank(LiveViewAccessors.currentNickname(this));
        String placeholderText = LiveViewAccessors.decodeText(decodeKey(), 302, PushCallHelper.offsetD ^ 0x87, 3114);
        // The reset depends on the nickname the activity currently shows, not on the payload: a
        // blank nickname, or one equal to placeholderText, clears realName even when the payload
        // had a value.
        if (nicknameBlank || LiveViewAccessors.equalsText(placeholderText, LiveViewAccessors.currentNickname(this))) {
            realName = defaultText;
        }
        boolean emailEmpty = PhotographyAccessors.isEmpty(bioSource);
        String emptyEmailText = StringDecoder.decodeWith(decodeKey(), 306, ActivityFieldAccessor.offsetB ^ 0xffffff76, 2756);
        // An empty value, or one equal to placeholderText, becomes emptyEmailText; the emailRow
        // code later compares against that same text to skip shortening.
        if (emailEmpty || LiveViewAccessors.equalsText(placeholderText, bioSource)) {
            bioSource = emptyEmailText;
        }
        hometown = PushCallHelper.normalizeText(hometownSource);
        String firstField = null;
        if (payload != null) {
            firstField = LiveViewAccessors.optString(payload, PushCallHelper.decodeText(decodeKey(), 313, ActivityFieldAccessor.offsetB ^ 0xffffff7c, 1234), defaultText);
        }
        // company and bio are read from their own keys, separate from companySource and bioSource,
        // and pass through orEmpty and sanitize.
        company = PushCallHelper.sanitize(orEmpty(firstField == null ? defaultText : firstField));
        String secondField = null;
        if (payload != null) {
            secondField = LiveViewAccessors.optString(payload, PushCallHelper.decodeText(decodeKey(), 326, PhotographyAccessors.offsetA ^ 0xfffffead, 337), defaultText);
        }
        bio = PushCallHelper.sanitize(orEmpty(secondField == null ? defaultText : secondField));
        // company and bio are kept only while the activity's current region is non-blank and not
        // the placeholder. Even then, bio is cleared when currentValue equals the placeholder. In
        // every other case both are reset.
        if (!isBlank(ActivityFieldAccessor.currentRegion(this)) && !sameAs(ActivityFieldAccessor.currentRegion(this), placeholderText)) {
            if (sameAs(LiveViewAccessors.currentValue(this), placeholderText)) {
                bio = defaultText;
            }
        } else {
            company = defaultText;
            bio = defaultText;
        }
        // This layout step runs before any row lookup, and prepareRows runs between firstRow and
        // secondRow, so the order of these calls is kept as is.
        PushCallHelper.prepareLayout(this);
        TruncatedTextRow firstRow = ActivityFieldAccessor.firstRow(this);
        if (firstRow == null) {
            fail(PushCallHelper.decodeText(decodeKey(), 517, ActivityFieldAccessor.offsetB ^ 0xffffff79, 3233));
            // fail reports which row is missing, and the throw then ends binding, so later rows
            // and the avatar are left unset.
            throw null;
        }
        ActivityFieldAccessor.setRowFlag(firstRow, true);
        int storedCounter = 0;
        if (payload != null) {
            storedCounter = PhotographyAccessors.optInt(payload, StringDecoder.decodeWith(decodeKey(), 330, ActivityFieldAccessor.offsetB ^ 0xffffff7c, 2739), 0);
        }
        counter = storedCounter;
        int storedAge = 0;
        if (payload != null) {
            storedAge = PhotographyAccessors.optInt(payload, LiveViewAccessors.decodeText(decodeKey(), 343, PhotographyAccessors.offsetA ^ 0xfffffea7, 1936), 0);
        }
        age = storedAge;
        int storedDay = 0;
        if (payload != null) {
            storedDay = PhotographyAccessors.optInt(payload, PhotographyAccessors.decodeText(decodeKey(), 357, StringDecoder.offsetC ^ 0x29e, 1033), 0);
        }
        day = storedDay;
        ActivityFieldAccessor.prepareRows(this);
        TruncatedTextRow secondRow = ActivityFieldAccessor.secondRow(this);
        if (secondRow == null) {
            fail(LiveViewAccessors.decodeText(decodeKey(), 505, PhotographyAccessors.offsetA ^ 0xfffffea5, 3166));
            throw null;
        }
        ActivityFieldAccessor.setRowFlag(secondRow, true);
        TruncatedTextRow nameRow = PhotographyAccessors.nameRow(this);
        if (nameRow == null) {
            fail(PhotographyAccessors.decodeText(decodeKey(), 495, PushCallHelper.offsetD ^ 0x89, 749));
            throw null;
        }
        String footerValue = PushCallHelper.normalizeText(ActivityFieldAccessor.currentFooter(this));
        // The normalized current footer picks one of three texts: one for each of two known
        // values, and a third for anything else.
        setRowText(nameRow, PhotographyAccessors.sameText(footerValue, StringDecoder.decodeWith(decodeKey(), 369, StringDecoder.offsetC ^ 0x296, 2752)) ? StringDecoder.decodeWith(decodeKey(), 373, 1, 2355) : PhotographyAccessors.sameText(footerValue, PhotographyAccessors.decodeText(decodeKey(), 374, StringDecoder.offsetC ^ 0x294, 1225)) ? PhotographyAccessors.decodeText(decodeKey(), 380, 1, 919) : PushCallHelper.decodeText(decodeKey(), 381, ActivityFieldAccessor.offsetB ^ 0xffffff73, 527));
        TruncatedTextRow hometownRow = LiveViewAccessors.titleRow(this);
        if (hometownRow == null) {
            fail(LiveViewAccessors.decodeText(decodeKey(), 491, LiveViewAccessors.offsetE ^ 0xfffffe25, 2125));
            throw null;
        }
        setRowText(hometownRow, PhotographyAccessors.currentHometown(this));
        TruncatedTextRow companyRow = ActivityFieldAccessor.thirdRow(this);
        if (companyRow == null) {
            fail(StringDecoder.decodeWith(decodeKey(), 482, PushCallHelper.offsetD ^ 0x8a, 3132));
            throw null;
        }
        String nicknameValue = LiveViewAccessors.currentNickname(this);
        // An empty current nickname is shown as a fixed decoded text instead of an empty row.
        setRowText(companyRow, ActivityFieldAccessor.lengthOf(nicknameValue) == 0 ? PushCallHelper.decodeText(decodeKey(), 383, ActivityFieldAccessor.offsetB ^ 0xffffff78, 1932) : nicknameValue);
        if (!emptyMode) {
            TruncatedTextRow bioRow = LiveViewAccessors.bioRow(this);
            if (bioRow == null) {
                fail(PushCallHelper.decodeText(decodeKey(), 446, StringDecoder.offsetC ^ 0x29b, 1384));
                throw null;
            }
            // The value shown in bioRow is derived from companySource (the companyText read), not
            // from the company field.
            boolean phoneEmpty = PhotographyAccessors.isEmpty(companySource);
            String maskText = StringDecoder.decodeWith(decodeKey(), 392, LiveViewAccessors.offsetE ^ 0xfffffe25, 1736);
            String emptyPhoneText = PhotographyAccessors.decodeText(decodeKey(), 396, PushCallHelper.offsetD ^ 0x80, 1541);
            String displayPhone;
            if (!phoneEmpty) {
                displayPhone = PushCallHelper.sanitize(orEmpty(companySource));
                if (displayPhone == null) {
                    displayPhone = defaultText;
                }
                // An empty value after sanitizing, or the placeholder, shows emptyPhoneText, the
                // same as an empty source.
                if (ActivityFieldAccessor.lengthOf(displayPhone) != 0 && !LiveViewAccessors.equalsText(placeholderText, displayPhone)) {
                    // Values that already contain '*' are shown as they are
                    if (!containsChar(displayPhone, '*')) {
                        // Only characters that isDigit accepts are collected, so spaces, dashes
                        // and other separators drop out before masking.
                        StringBuilder digits = new StringBuilder();
                        int length = ActivityFieldAccessor.lengthOf(displayPhone);
                        for (int index = 0; index < length; index += StringDecoder.offsetC ^ 0x293) {
                            char c = LiveViewAccessors.charAtIndex(displayPhone, index);
                            if (PushCallHelper.isDigit(c)) {
                                PhotographyAccessors.appendChar(digits, c);
                            }
                        }
                        String digitText = PhotographyAccessors.builderText(digits);
                        int digitCount = ActivityFieldAccessor.lengthOf(digitText);
                        int tailLength = ActivityFieldAccessor.offsetB ^ 0xffffff75;
                        int headLength = ActivityFieldAccessor.offsetB ^ 0xffffff72;
                        int longLength = LiveViewAccessors.offsetE ^ 0xfffffe2a;
                        // Keep the head and tail of the digits, hide the middle behind maskText
                        if (digitCount >= longLength) {
                            // With at least longLength digits, only the last longLength digits are
                            // used, so the head comes from that window. For example, with
                            // longLength + 2 digits, the first two are dropped before the head is
                            // taken. The result starts with a decoded prefix.
                            String head = prefixOf(headLength, suffixOf(longLength, digitText));
                            String tail = suffixOf(tailLength, digitText);
                            StringBuilder masked = new StringBuilder(PhotographyAccessors.decodeText(decodeKey(), 399, StringDecoder.offsetC ^ 0x296, 1320));
                            PhotographyAccessors.appendText(masked, head);
                            PhotographyAccessors.appendText(masked, maskText);
                            PhotographyAccessors.appendText(masked, tail);
                            displayPhone = PhotographyAccessors.builderText(masked);
                        } else if (ActivityFieldAccessor.lengthOf(digitText) >= 7) {
                            // With 7 or more digits but fewer than longLength, the head, maskText
                            // and tail are joined. With fewer than 7 digits, the sanitized value
                            // is shown unchanged, separators included.
                            displayPhone = joinParts(prefixOf(headLength, digitText), maskText, suffixOf(tailLength, digitText));
                        }
                    }
                } else {
                    displayPhone = emptyPhoneText;
                }
            } else {
                displayPhone = emptyPhoneText;
            }
            setRowText(bioRow, displayPhone);
            TruncatedTextRow emailRow = LiveViewAccessors.hometownRow(this);
            if (emailRow == null) {
                fail(LiveViewAccessors.decodeText(decodeKey(), 437, LiveViewAccessors.offsetE ^ 0xfffffe28, 1133));
                throw null;
            }
            // bioSource was already replaced with emptyEmailText when empty or the placeholder, so
            // the test below skips shortening in that case.
            String emailSource = bioSource != null ? PushCallHelper.sanitize(orEmpty(bioSource)) : null;
            String rawEmail = emailSource != null ? emailSource : defaultText;
            // Shorten the part before '@' and keep the domain
            if (!PhotographyAccessors.isEmpty(rawEmail) && !PhotographyAccessors.sameText(rawEmail, emptyEmailText)) {
                int separatorIndex = indexOfChar(rawEmail, '@', 0, PhotographyAccessors.offsetA ^ 0xfffffeaf);
                String emailName = ActivityFieldAccessor.substringOf(rawEmail, 0, separatorIndex);
                // The domain starts one step past the '@' index, so the separator itself is not
                // copied; the '@' shown comes from the middle part passed to joinParts.
                String emailDomain = PhotographyAccessors.substringFrom(rawEmail, separatorIndex + (StringDecoder.offsetC ^ 0x293));
                int nameLength = ActivityFieldAccessor.lengthOf(emailName);
                String emailPrefix = LiveViewAccessors.decodeText(decodeKey(), 403, 1, 454);
                // A one-character name keeps emailPrefix as it is, so "a@x" shows only emailPrefix
                // before the domain.
                if (nameLength > 1) {
                    int currentNameLength = ActivityFieldAccessor.lengthOf(emailName);
                    int shownLength = PushCallHelper.offsetD ^ 0x81;
                    if (currentNameLength == shownLength) {
                        // A name exactly shownLength long keeps only its first character ahead of
                        // emailPrefix. Any other name longer than 1 keeps its first shownLength
                        // characters, followed by maskText.
                        emailPrefix = PhotographyAccessors.concat(prefixOf(1, emailName), emailPrefix);
                    } else {
                        emailPrefix = PhotographyAccessors.concat(prefixOf(shownLength, emailName), maskText);
                    }
                }
                rawEmail = joinParts(emailPrefix, LiveViewAccessors.decodeText(decodeKey(), 404, 1, 792), emailDomain);
            }
            setRowText(emailRow, rawEmail);
            TruncatedTextRow genderRow = PushCallHelper.footerRow(this);
            if (genderRow == null) {
                fail(PushCallHelper.decodeText(decodeKey(), 425, PhotographyAccessors.offsetA ^ 0xfffffea5, 2884));
                throw null;
            }
            // The row text depends on one boolean key in the payload; a null payload or a missing
            // key gives the false text.
            setRowText(genderRow, payload != null && PhotographyAccessors.optBoolean(payload, PushCallHelper.decodeText(decodeKey(), 405, ActivityFieldAccessor.offsetB ^ 0xffffff7d, 1849), false) ? StringDecoder.decodeWith(decodeKey(), 417, ActivityFieldAccessor.offsetB ^ 0xffffff75, 1927) : StringDecoder.decodeWith(decodeKey(), 421, ActivityFieldAccessor.offsetB ^ 0xffffff75, 638));
        }
        TruncatedTextRow footerRow = PhotographyAccessors.footerRowOf(this);
        if (footerRow == null) {
            fail(LiveViewAccessors.decodeText(decodeKey(), 467, PhotographyAccessors.offsetA ^ 0xfffffea6, 1190));
            throw null;
        }
        // footerText comes from the profileBio read; an empty value, or one equal to a fixed
        // decoded text, shows a fallback text instead.
        setRowText(footerRow, !PhotographyAccessors.isEmpty(footerText) && !PhotographyAccessors.sameText(footerText, PhotographyAccessors.decodeText(decodeKey(), 455, 1, 376)) ? footerText : PhotographyAccessors.decodeText(decodeKey(), 456, 1, 409));
        // An empty or null URL skips image loading, and no avatarView lookup happens, so a missing
        // view then raises no failure.
        if (!PhotographyAccessors.isEmpty(sanitizedProfileAvatarUrl)) {
            ImageLoader imageLoader = imageLoader(this);
            ImageView avatarView = LiveViewAccessors.avatarView(this);
            if (avatarView == null) {
                fail(PhotographyAccessors.decodeText(decodeKey(), 457, ActivityFieldAccessor.offsetB ^ 0xffffff7b, 998));
                throw null;
            }
            loadInto(imageLoader, avatarView, sanitizedProfileAvatarUrl);
        }
        // Runs last, after all rows are filled, and uses the activity's current summary rather
        // than the payload.
        PhotographyAccessors.bindFooter(this, ActivityFieldAccessor.currentSummary(this));
    }
}
