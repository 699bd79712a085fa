/*
 * Builds a vertical stack of cards describing one app from a JSON object. The first card shows the
 * publisher or up to three contributors. The second shows the description, a poster gallery,
 * collection tags and the newest version's changelog. An ICP filing card is optional, followed by
 * upload and report actions. bindApp is the entry point; it compares a string signature of its
 * inputs with the previous call and, only when they differ, dismisses the dialog, recycles the
 * gallery and removes all views before rebuilding. Clicks go to listener objects built with this
 * view and a byte selector, and relative image paths pass through resolveUrl.
 */
package app.appversions;

import app.ui2.MathUtils;

import app.ui3.ListFactory;
import app.ui3.TagViews;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.actions.ButtonActionListener;
import app.base.BaseActivity;
import kotlin.collections.EmptyList;
import app.collections.ListUtils;
import app.dispatch.MenuPopup;
import app.lang.Equality;
import app.errors.ErrorFactory;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.sheet.SheetDialog;
import app.strings.Numbers;
import okhttp3.Call;
import app.callback.ItemClickListener;
import app.callback.UsageDataCallback;
import com.talverex.sailboat.Activity.community.profile.Profile;
import app.ui.ThemeStyler;
import app.ui.settings.ExpandableLayout;
import app.theme.Dimens;
import app.util.Colors;
import app.session.AppSettings;
import app.callbacks2.Interpolation;
import qrcode.ClickDispatcher;

import app.upload.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives person objects through UsageDataCallback.onDataLoaded and opens their profile.
 */
public final class AppDetailView extends LinearLayout implements UsageDataCallback {
    public final BaseActivity activity;
    public final ThemeStyler uiFactory;
    /**
     * The app JSON of the latest rebuild; it is replaced with an empty object when bindApp gets
     * null, so later reads never see null.
     */
    public JSONObject appInfo;
    /**
     * Concatenated string form of the last bindApp arguments, used to skip identical rebinds.
     */
    public String lastSignature;
    public Call themeColors;
    /**
     * Dismissed at the start of every rebuild so it never outlives the content it belonged to.
     */
    public SheetDialog loadingDialog;
    public MenuPopup updateListener;
    /**
     * Kept so the next rebuild can recycle the gallery built by this one; null when no posters
     * were shown.
     */
    public AppPosterGallery screenshotGallery;
    public Call fallbackColors;
    /**
     * One of the conditions checked by isAllowedUser.
     */
    public boolean detached;

    public AppDetailView(BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = baseActivity;
        this.uiFactory = new ThemeStyler(baseActivity);
        this.appInfo = new JSONObject();
        this.lastSignature = "";
        // Orientation 1 is vertical, so the cards stack top to bottom.
        setOrientation(1);
    }

    /**
     * True only while this view is not flagged detached, its activity is neither finishing nor
     * destroyed, and the given token matches AppSettings.getToken() per Equality.equals.
     */
    public final boolean isAllowedUser(String token) {
        return (!this.detached && !this.activity.isFinishing() && !this.activity.isDestroyed()) && Equality.equals(token, AppSettings.getToken());
    }

    public final void bindApp(JSONObject app, JSONObject fallbackOwner) {
        List people;
        // The signature is app.toString() followed by fallbackOwner.toString(), with a null
        // argument contributing nothing, so a change in either JSON object forces a rebuild.
        String optString = app != null ? app.toString() : null;
        if (optString == null) {
            optString = "";
        }
        String optString2 = fallbackOwner != null ? fallbackOwner.toString() : null;
        String str = optString + (optString2 != null ? optString2 : "");
        // Skip rebuilding when neither the app nor the fallback owner changed.
        if (str.equals(this.lastSignature)) {
            return;
        }
        this.lastSignature = str;
        // A null app still replaces appInfo, and because versions is then missing the view ends up
        // empty after removeAllViews.
        if (app == null) {
            app = new JSONObject();
        }
        this.appInfo = app;
        SheetDialog sheetDialog = this.loadingDialog;
        if (sheetDialog != null) {
            sheetDialog.dismiss();
        }
        AppPosterGallery appPosterGallery = this.screenshotGallery;
        if (appPosterGallery != null) {
            appPosterGallery.recycle();
        }
        this.screenshotGallery = null;
        removeAllViews();
        // Without a versions array or a first version object nothing is rendered. The old views
        // have already been removed, so the view stays blank.
        JSONArray versionArray = this.appInfo.optJSONArray("versions");
        if (versionArray == null) {
            return;
        }
        // Index 0 is treated as the current version: its name, date, changelog, uploader and
        // report target all come from it.
        JSONObject jSONObject = versionArray.optJSONObject(0);
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = this.appInfo.optJSONArray("contributors");
        // Contributor mode needs both the distributor role and more than one contributor; a
        // distributor with a count of 0 or 1 gets the plain distributor label and a single owner
        // row.
        boolean isContributorPublisher = Equality.equals(this.appInfo.optString("publisher_role"), "distributor") && this.appInfo.optInt("contributor_count") > 1;
        ExpandableLayout card = this.uiFactory.createCardLayout(640);
        int backgroundColor = this.uiFactory.backgroundColor;
        int themeColor = this.uiFactory.textColor;
        String optString3 = this.appInfo.optString("publisher_role");
        // Label choice: developer role gets the developer label; distributor gets the contributor
        // label in contributor mode, else the distributor label; any other or missing role gets
        // the generic publisher label.
        String roleLabel = Equality.equals(optString3, "developer") ? "开发者" : Equality.equals(optString3, "distributor") ? isContributorPublisher ? "贡献者" : "分发者" : "发布者";
        if (isContributorPublisher) {
            // In contributor mode the heading becomes a clickable row with a count-bearing content
            // description, a "全部" hint and an arrow; elsewhere it is plain text.
            LinearLayout header = new LinearLayout(this.activity);
            header.setGravity(16);
            header.setContentDescription("贡献者，共 " + this.appInfo.optInt("contributor_count") + " 人，查看全部");
            // The ripple uses the text color at alpha 24 and is masked by a rounded shape so it
            // stays inside the row's corners.
            header.setForeground(new RippleDrawable(ColorStateList.valueOf(Colors.withAlpha(themeColor, 24)), null, ThemeStyler.roundedBackground(-1, 12)));
            header.setFocusable(true);
            header.setOnClickListener(new AppActionClickListener(this, (byte) 0));
            // Width 0 with weight 1 lets the title take all space left after the hint and arrow.
            header.addView(this.uiFactory.createTextView(roleLabel, 16.0f, true), new LinearLayout.LayoutParams(0, -2, 1.0f));
            TextView hint = ThemeStyler.createLabel(this.uiFactory, "全部", 13.0f, 4);
            hint.setAlpha(0.55f);
            LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(-2, -2);
            hintParams.setMarginEnd(Dimens.dipToPx(4));
            header.addView(hint, hintParams);
            ImageView arrow = new ImageView(this.activity);
            arrow.setImageResource(R.drawable.right);
            arrow.setColorFilter(themeColor);
            arrow.setAlpha(0.55f);
            arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            header.addView(arrow, new LinearLayout.LayoutParams(Dimens.dipToPx(14), Dimens.dipToPx(14)));
            card.addView(header, new LinearLayout.LayoutParams(-1, -2));
        } else {
            card.addView(this.uiFactory.createTextView(roleLabel, 16.0f, true));
        }
        if (isContributorPublisher && optJSONArray != null) {
            ArrayList arrayList = new ArrayList();
            // Visits indices from 0 up to min(3, length) through MathUtils.until. Given five
            // contributors it reads 0, 1 and 2, and entries that are not objects are skipped, so
            // fewer than three rows may result.
            Iterator it = MathUtils.until(0, Math.min(3, optJSONArray.length())).iterator();
            while (((IntIterator) it).hasNext()) {
                JSONObject opt = optJSONArray.optJSONObject(((IntIterator) it).nextInt());
                if (opt != null) {
                    arrayList.add(opt);
                }
            }
            people = arrayList;
        } else {
            try {
                // Outside contributor mode exactly one person is shown: the fallbackOwner if
                // given, otherwise a synthesized object whose id is owner_id and whose name is a
                // prefix plus that same id.
                people = ListFactory.listOf(fallbackOwner == null ? new JSONObject().put("id", this.appInfo.optLong("owner_id")).put("name", "社区号 " + this.appInfo.optLong("owner_id")) : fallbackOwner);
            } catch (JSONException e) {
                // JSONObject.put declares JSONException; sneakyThrow rethrows it unchanged without
                // wrapping.
                throw sneakyThrow(e);
            }
        }
        Iterator it2 = people.iterator();
        while (it2.hasNext()) {
            JSONObject obj = (JSONObject) it2.next();
            LinearLayout userRow = new LinearLayout(this.activity);
            userRow.setOrientation(0);
            userRow.setGravity(16);
            ImageView avatar = new ImageView(this.activity);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setContentDescription("发布者头像");
            // setForceDarkAllowed exists only from API 29, and disabling it keeps the avatar image
            // from being recolored in forced dark mode.
            if (Build.VERSION.SDK_INT >= 29) {
                avatar.setForceDarkAllowed(false);
            }
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(Dimens.dipToPx(40), Dimens.dipToPx(40));
            avatarParams.rightMargin = Dimens.dipToPx(12);
            userRow.addView(avatar, avatarParams);
            TextView textView = this.uiFactory.createTextView(obj.optString("name"), 15.0f, true);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            userRow.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));
            ImageView arrow2 = new ImageView(this.activity);
            arrow2.setImageResource(R.drawable.right);
            arrow2.setColorFilter(themeColor);
            arrow2.setAlpha(0.55f);
            arrow2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            userRow.addView(arrow2, new LinearLayout.LayoutParams(Dimens.dipToPx(14), Dimens.dipToPx(14)));
            ItemClickListener itemClickListener = new ItemClickListener(this, obj, (byte) 4);
            // Contributor rows each get their own ripple and click handler. In the single-person
            // case the whole card becomes the touch target instead, and since only one person is
            // listed it is wired once.
            if (isContributorPublisher) {
                userRow.setBackground(new RippleDrawable(ColorStateList.valueOf(Colors.withAlpha(themeColor, 32)), null, ThemeStyler.roundedBackground(-1, 12)));
                userRow.setFocusable(true);
                userRow.setOnClickListener(new ClickDispatcher(itemClickListener, (byte) 12));
            } else {
                this.uiFactory.applyRippleForeground(card, () -> { itemClickListener.onClick(card); return kotlin.Unit.INSTANCE; });
            }
            String optString4 = obj.optString("avatar_url");
            // Blank avatar URLs leave the ImageView empty instead of starting a Glide request.
            if (!StringsKt.isBlank(optString4)) {
                RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(this.activity).load(resolveUrl(optString4));
                request.centerCrop().into(avatar);
            }
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            rowParams.topMargin = Dimens.dipToPx(10);
            card.addView(userRow, rowParams);
        }
        addView(card);
        ExpandableLayout card2 = this.uiFactory.createCardLayout(640);
        card2.addView(this.uiFactory.createTextView("应用介绍", 16.0f, true));
        TextView desc = ThemeStyler.createLabel(this.uiFactory, this.appInfo.optString("description"), 14.0f, 4);
        desc.setPadding(0, Dimens.dipToPx(10), 0, 0);
        desc.setLineSpacing(Dimens.dipToPx(4), 1.0f);
        desc.setTextIsSelectable(true);
        card2.addView(desc);
        List<String> posters = new ArrayList<>();
        JSONArray jSONArray = this.appInfo.optJSONArray("poster_urls");
        // Reads every poster_urls entry, keeping only strings that are non-empty after trimming
        // and not the literal "null". For example [" /a.png ", "null", 5, ""] keeps only "/a.png".
        Iterator it3 = MathUtils.until(0, jSONArray != null ? jSONArray.length() : 0).iterator();
        while (((IntIterator) it3).hasNext()) {
            String str2 = null;
            Object opt2 = jSONArray != null ? jSONArray.opt(((IntIterator) it3).nextInt()) : null;
            String posterUrl = opt2 instanceof String ? (String) opt2 : null;
            if (posterUrl != null) {
                String obj2 = StringsKt.trim((CharSequence) posterUrl).toString();
                if (obj2 != null && obj2.length() > 0 && !obj2.equals("null")) {
                    str2 = obj2;
                }
            }
            if (str2 != null) {
                posters.add(str2);
            }
        }
        // The filtered list goes through ListUtils.toList and ListUtils.distinct before use.
        List distinct = ListUtils.distinct(ListUtils.toList(posters));
        // Only when poster_urls yields nothing is the single poster_url field tried, with the same
        // trim and "null" filtering.
        if (distinct.isEmpty()) {
            String optString5 = this.appInfo.optString("poster_url");
            String obj3 = StringsKt.trim((CharSequence) optString5).toString();
            String str3 = (obj3.length() <= 0 || obj3.equals("null")) ? null : obj3;
            distinct = str3 != null ? ListFactory.listOf(str3) : EmptyList.INSTANCE;
        }
        // Every poster path is resolved against the API base before reaching the gallery.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinct, 10));
        Iterator it4 = distinct.iterator();
        while (it4.hasNext()) {
            arrayList2.add(resolveUrl((String) it4.next()));
        }
        if (!arrayList2.isEmpty()) {
            AppPosterGallery gallery = new AppPosterGallery(this.activity, arrayList2, null);
            LinearLayout.LayoutParams galleryParams = new LinearLayout.LayoutParams(-1, -2);
            galleryParams.topMargin = Dimens.dipToPx(16);
            card2.addView(gallery, galleryParams);
            // Remembered so the next bindApp can recycle it.
            this.screenshotGallery = gallery;
        }
        JSONArray optJSONArray2 = this.appInfo.optJSONArray("collections");
        // A tag is added only for entries with a positive id and a non-blank trimmed name. The
        // flow itself is attached only if at least one tag survived, so an array of invalid
        // entries leaves no empty gap.
        if (optJSONArray2 != null && optJSONArray2.length() > 0) {
            ViewGroup collectionFlow = TagViews.createFlow(this.activity);
            int length = optJSONArray2.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray2.optJSONObject(i);
                if (optJSONObject != null) {
                    int optInt = optJSONObject.optInt("id");
                    String optString6 = optJSONObject.optString("name");
                    String name = StringsKt.trim((CharSequence) optString6).toString();
                    if (optInt > 0 && name.length() != 0) {
                        collectionFlow.addView(TagViews.createTag(this.activity, name, themeColor, backgroundColor, new TopicClickListener(this, optInt, name, (byte) 1)));
                    }
                }
            }
            if (collectionFlow.getChildCount() > 0) {
                LinearLayout.LayoutParams flowParams = new LinearLayout.LayoutParams(-1, -2);
                flowParams.topMargin = Dimens.dipToPx(12);
                card2.addView(collectionFlow, flowParams);
            }
        }
        View divider = new View(this.activity);
        divider.setBackgroundColor(backgroundColor);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, Dimens.dipToPx(1));
        dividerParams.topMargin = Dimens.dipToPx(12);
        dividerParams.bottomMargin = Dimens.dipToPx(12);
        card2.addView(divider, dividerParams);
        LinearLayout changeHeader = new LinearLayout(this.activity);
        changeHeader.setOrientation(0);
        changeHeader.setGravity(16);
        changeHeader.addView(this.uiFactory.createTextView("更新日志", 16.0f, true), new LinearLayout.LayoutParams(0, -2, 1.0f));
        // The history link appears only when more than one version exists, since the first is
        // already shown below.
        if (versionArray.length() > 1) {
            TextView versionMore = ThemeStyler.createLabel(this.uiFactory, "历史版本 ›", 13.0f, 4);
            versionMore.setTextColor(this.uiFactory.dpScale);
            versionMore.setPadding(Dimens.dipToPx(12), Dimens.dipToPx(4), 0, Dimens.dipToPx(4));
            versionMore.setOnClickListener(new AppActionClickListener(this, (byte) 1));
            changeHeader.addView(versionMore);
        }
        card2.addView(changeHeader);
        String optString7 = jSONObject.optString("version_name");
        String optString8 = jSONObject.optString("published_at");
        // StringsKt.take keeps the first ten characters of published_at, which for an ISO-8601
        // timestamp is its date part. Shorter values are kept whole.
        TextView versionText = ThemeStyler.createLabel(this.uiFactory, optString7 + " · " + StringsKt.take(optString8, 10), 12.0f, 4);
        versionText.setAlpha(0.55f);
        versionText.setPadding(0, Dimens.dipToPx(8), 0, Dimens.dipToPx(10));
        card2.addView(versionText);
        // Uploader credit is shown only in contributor mode, where the uploader may differ from
        // the listed people.
        if (isContributorPublisher) {
            card2.addView(buildUploaderLabel(jSONObject));
        }
        String optString9 = jSONObject.optString("changelog");
        // A blank changelog is replaced by placeholder text so the section is never empty.
        TextView changelog = ThemeStyler.createLabel(this.uiFactory, StringsKt.isBlank(optString9) ? "暂无更新说明" : optString9, 14.0f, 4);
        changelog.setTextIsSelectable(true);
        card2.addView(changelog);
        addView(card2);
        // optString returns an empty string for a missing key. A value that trims to the literal
        // "null" is also treated as absent, and the card is added only for a non-empty number.
        String optString10 = this.appInfo.optString("icp_number");
        String icp = StringsKt.trim((CharSequence) optString10).toString();
        if (Equality.equals(icp, "null")) {
            icp = null;
        }
        if (icp == null) {
            icp = "";
        }
        if (icp.length() > 0) {
            ExpandableLayout card3 = this.uiFactory.createCardLayout(640);
            card3.addView(this.uiFactory.createTextView("ICP备案号", 16.0f, true));
            TextView label = ThemeStyler.createLabel(this.uiFactory, icp, 14.0f, 4);
            label.setTextIsSelectable(true);
            LinearLayout.LayoutParams icpParams = new LinearLayout.LayoutParams(-1, -2);
            icpParams.topMargin = Dimens.dipToPx(10);
            card3.addView(label, icpParams);
            addView(card3);
        }
        // The upload button depends only on the distributor role, so it appears whether or not
        // contributor mode is on.
        if (Equality.equals(this.appInfo.optString("publisher_role"), "distributor")) {
            AppCompatButton button = this.uiFactory.createButton("上传新版本", false, new ButtonActionListener(this, (byte) 7));
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, Dimens.dipToPx(44));
            buttonParams.bottomMargin = Dimens.dipToPx(12);
            addView(button, buttonParams);
        }
        TextView trailingActions = ThemeStyler.createLabel(this.uiFactory, "举报应用", 13.0f, 4);
        trailingActions.setAlpha(0.55f);
        trailingActions.setGravity(17);
        trailingActions.setPadding(0, Dimens.dipToPx(6), 0, Dimens.dipToPx(14));
        // The report link is bound to the current version object, not to the whole app.
        trailingActions.setOnClickListener(new AppActionListener(this, jSONObject, (byte) 0));
        addView(trailingActions, new LinearLayout.LayoutParams(-1, -2));
    }

    public final TextView buildUploaderLabel(final JSONObject version) {
        // Missing uploader_name falls back to the default contributor label inside the joined
        // sentence.
        TextView text = ThemeStyler.createLabel(this.uiFactory, ErrorFactory.join("由 ", version.optString("uploader_name", "贡献者"), " 上传"), 12.0f, 4);
        text.setAlpha(0.55f);
        text.setPadding(0, Dimens.dipToPx(4), 0, Dimens.dipToPx(8));
        // Tapping the credit hands the version object to AppActionListener with selector 1.
        text.setOnClickListener(new AppActionListener(this, version, (byte) 1));
        return text;
    }

    public static String resolveUrl(String raw) {
        // Only paths Numbers.startsWith reports as starting with "/" are prefixed. Trailing
        // slashes are trimmed from ApiClient.baseUrl first, so a base ending in "/" plus
        // "/img.png" yields one slash between them. Other values, including absolute URLs, are
        // returned as given.
        if (Numbers.startsWith(raw, "/", false)) {
            return Interpolation.concat(StringsKt.trimEnd(ApiClient.baseUrl, new char[]{'/'}), raw);
        }
        return raw;
    }

    /** A click on a publisher or contributor row opens that person's profile (by id, else by name). */
    @Override
    public void onDataLoaded(JSONObject person) {
        // optLong returns 0 when id is absent, so a person with only a name is opened with id 0.
        Profile.openProfile(this.activity, person.optString("name"), person.optLong("id"), null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
