/*
 * Builds in code a profile-editing screen for the user id passed in the launching intent. The
 * screen has a collapsible header, a pull-to-refresh list that starts with an avatar block, and
 * then three titled setting sections of rows and actions. onCreate creates every view by hand and
 * keeps field references to the rows, images and spinners that later code fills in. Row clicks go
 * either to this activity or to ProfileAction instances told apart by a byte code. Profile data
 * comes from saved photo state when present, otherwise from stored JSON followed by a fresh
 * request. selectedIndex round-trips through the Bundle, and onDestroy releases any open picker or
 * text dialog before the base class tears down.
 */
package com.talverex.sailboat.Activity.community.profile;

import app.notifications.ActivityStateSupplier;

import settings.SettingsItem;
import settings.TitleRow;
import app.ui.settings.TruncatedTextRow;

import panel.SettingsPanel;

import editing.ProfileAction;
import app.profile.SavedProfile;

import app.picker.BirthdayPickerDialog;
import app.picker.CityPickerDialog;
import app.picker.EditTextDialog;

import app.base.BaseActivity;

import app.largetitle.DialogButtonModel;
import largetitle.FadeTransition;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.animation.AppBar;

import app.refresh.PullToRefreshLayout;
import refresh.ScrollListener;

import com.google.android.material.card.MaterialCardView;

import profilelist.ProfileHelper;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * An activity that is also the click listener for the avatar row, its arrow button and every
 * fetched setting row. Its fields stay null if onCreate returns early, either for a blank user id
 * or for too many visible toolbar buttons.
 */
public final class EditProfile extends BaseActivity implements View.OnClickListener {
    /**
     * Disabled row that shows the same placeholder text as primaryRow; assigned once in onCreate.
     */
    public TruncatedTextRow secondaryRow;
    /**
     * Holds a BirthdayPickerDialog; onDestroy releases it through releaseAdapter and then clears
     * this field.
     */
    public BirthdayPickerDialog dataLoader;
    public ImageView iconView;
    /**
     * Holds an EditTextDialog; onDestroy releases it through releaseDialog and then sets this
     * field to null.
     */
    public EditTextDialog pendingRequest;
    public TruncatedTextRow nameField;
    public TruncatedTextRow genderField;
    public TruncatedTextRow primaryRow;
    public TruncatedTextRow linkRow;
    /**
     * Read once from getTopInset during onCreate and not updated anywhere in this class.
     */
    public int topInset;
    public ProgressBar avatarProgress;
    /**
     * Set to the pull layout's RecyclerView only after the whole form and the scroll listener are
     * built, so it stays null on either early return.
     */
    public RecyclerView optionList;
    public TruncatedTextRow phoneField;
    public TruncatedTextRow birthdayField;
    /**
     * Restored from the saved Bundle in onCreate, with 0 as the default, and written back in
     * onSaveInstanceState.
     */
    public int selectedIndex;
    public ProgressBar iconProgress;
    public ImageView avatarImage;
    public TruncatedTextRow companyRow;
    public TruncatedTextRow companyField;
    /**
     * dp value derived from the display and size flags in onCreate; see the XOR steps there.
     */
    public int avatarSize;
    public ImageView backgroundImage;
    /**
     * Holds a CityPickerDialog; released through releaseAdapter and cleared in onDestroy.
     */
    public CityPickerDialog adapter;
    /**
     * dp value derived from the icon flags in onCreate.
     */
    public int iconSize;
    public SettingsPanel settingsPanel;
    /**
     * Never null once onCreate has read the intent, because a missing extra is replaced by the
     * empty string.
     */
    public String userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase(this);
        // On a fresh launch the Bundle is null and selectedIndex starts at 0. After recreation it
        // is read back under the decoded key, with 0 as the fallback when the key is absent.
        selectedIndex = savedInstanceState != null
                ? PhotographyAccessors.getIntOrDefault(savedInstanceState, PushCallHelper.decodeText(keyBase(), 1064, StringDecoder.constant ^ 0x286, 1076), 0)
                : 0;
        // The user id comes from a string extra on the launching intent. A missing extra becomes
        // the empty string on the next line, so the blank check below covers both cases.
        String uid = LiveViewAccessors.getStringExtra(ActivityFieldAccessor.getIntentFrom(this), PushCallHelper.decodeText(keyBase(), 1084, PushCallHelper.constant ^ 0x8d, 1395));
        String string = uid != null ? uid : PhotographyAccessors.emptyString();
        userId = string;
        // A blank id ends set-up early: the empty state is shown, progress is hidden, and no view
        // or field below is created.
        if (PhotographyAccessors.isBlank(string)) {
            showEmptyState(this);
            LiveViewAccessors.hideProgress(this);
            return;
        }
        int uiMode = PushCallHelper.toInt(PushCallHelper.getUiMode(PhotographyAccessors.getContextOf(this)));
        // Masking uiMode with 48 keeps only the Configuration night-mode bits, and 32 is the
        // night-yes value. So isNight is true only in dark mode, and it drives setupWindow.
        boolean isNight = (uiMode & 48) == 32;
        setupWindow(this, isNight, 0);
        int mode = readFlag(LiveViewAccessors.getDisplayFlags());
        // 0x7f066ee2 and 0x80f9911d are exact bitwise complements, so this mask-select equals
        // 0x7f066ee2 ^ mode. With mode 0 the result is 0x7f066ee2; with mode all ones it is
        // 0x80f9911d.
        int baseDisplay = 0x7f066ee2 & ~mode | 0x80f9911d & mode;
        int sizeFlags = readFlag(PhotographyAccessors.getSizeFlags());
        // This two-sided mask is plain XOR of baseDisplay and sizeFlags; for example 0b1100 and
        // 0b1010 give 0b0110. dpValue then turns the result into avatarSize.
        int sizePresets = baseDisplay & ~sizeFlags | ~baseDisplay & sizeFlags;
        avatarSize = ActivityFieldAccessor.dpValue(this, sizePresets);
        int iconFlags = readFlag(PushCallHelper.getIconFlags());
        // The same complement-pair select as baseDisplay, equal to 0x7f1cc5e4 ^ iconFlags. The
        // result becomes iconSize through dpValue.
        int iconPresets = 0x7f1cc5e4 & ~iconFlags | 0x80e33a1b & iconFlags;
        iconSize = ActivityFieldAccessor.dpValue(this, iconPresets);
        topInset = getTopInset();
        CoordinatorLayout contentHolder = new CoordinatorLayout(this);
        // wrapContent is reused for the holder, the pull layout, several images and the second
        // row's width, so changing it resizes all of them together.
        int wrapContent = PhotographyAccessors.constant ^ 0x156;
        CoordinatorLayout.LayoutParams holderParams = new CoordinatorLayout.LayoutParams(wrapContent, wrapContent);
        LiveViewAccessors.setLayoutParams(contentHolder, holderParams);
        setDisabledState(contentHolder, false);
        int backgroundType = readFlag(LiveViewAccessors.getBarFlags());
        // Another complement pair, so backgroundMode equals 0x7f1cbac2 ^ backgroundType. Its dp
        // value is what setBackground receives for the content holder.
        int backgroundMode = 0x7f1cbac2 & ~backgroundType | 0x80e3453d & backgroundType;
        int backgroundPresets = ActivityFieldAccessor.dpValue(this, backgroundMode);
        PushCallHelper.setBackground(contentHolder, backgroundPresets);
        SpannableString titleSpannable = new SpannableString(PhotographyAccessors.decodeText(keyBase(), 1098, LiveViewAccessors.constant ^ 0xfffffe25, 2159));
        int textPresets = PushCallHelper.constant ^ 0x90;
        // The true flag makes AbsoluteSizeSpan treat textPresets as dip rather than raw pixels.
        // The span runs from 0 to the title length, so it covers the whole title.
        AbsoluteSizeSpan fontHolder = new AbsoluteSizeSpan(textPresets, true);
        PushCallHelper.setSpan(titleSpannable, fontHolder, 0, PushCallHelper.lengthOf(titleSpannable), LiveViewAccessors.constant ^ 0xfffffe33);
        int contentHeaderHeight = measureHeight(this);
        int contentHeaderMinHeight = dimenPx(LiveViewAccessors.constant ^ 0xfffffe19);
        // Every field of this transition must be set before buildItems, maxVisibleButtons and
        // attachHeader read it below.
        FadeTransition style = new FadeTransition();
        style.title = titleSpannable;
        style.titleEnabled = false;
        style.toolbarHeight = contentHeaderHeight;
        int titleTextPresets = PushCallHelper.constant ^ 0x85;
        style.titleTextSize = dimenPx(titleTextPresets);
        style.elevation = 0;
        style.scrollFlags = 0;
        style.statusBarColor = PhotographyAccessors.getTextColor(this);
        style.showNavigation = true;
        style.transparent = true;
        // The +14 and -14 cancel, so contentTop is toolbar height plus collapsed height; for
        // example 168 and 56 give 224. The same value later becomes the list's top padding.
        int contentTop = style.contentTop = contentHeaderHeight + 14 + contentHeaderMinHeight - 14;
        style.collapsedHeight = contentHeaderMinHeight;
        ArrayList buttons = buildItems(style);
        int total = PhotographyAccessors.sizeOf(buttons);
        int index = 0;
        int visibleCount = 0;
        // Count the visible toolbar buttons against the allowed maximum
        while (index < total) {
            Object element = ActivityFieldAccessor.getItem(buttons, index);
            // The step is taken from a shared constant rather than a literal. A step of zero or
            // less would never end this loop, and a step above one would skip buttons.
            index += ActivityFieldAccessor.constant ^ 0xffffff70;
            // Only buttons that pass isButtonVisible raise visibleCount, again by an amount taken
            // from a shared constant.
            if (isButtonVisible((DialogButtonModel) element)) {
                visibleCount = (PhotographyAccessors.constant ^ 0xfffffea8) + visibleCount;
            }
        }
        // Too many visible buttons aborts onCreate. An error built from two decoded fragments and
        // the limit is shown, and the header, list and rows are never created.
        if (visibleCount > maxVisibleButtons(style)) {
            String existingText = StringDecoder.decodeText(keyBase(), 1297, LiveViewAccessors.constant ^ 0xfffffe30, 1582);
            StringBuilder errorBuilder = new StringBuilder(existingText);
            int maxViews = maxVisibleButtons(style);
            String errorText = PushCallHelper.decodeText(keyBase(), 1314, PushCallHelper.constant ^ 0x86, 2959);
            showError(buildError(errorBuilder, maxViews, errorText));
            return;
        }
        View headerView = attachHeader(this, contentHolder, style);
        ViewParent parent = ActivityFieldAccessor.getParentOf(headerView);
        // Only when the header's parent is an AppBar is that bar set not expanded and its
        // elevation cleared. Any other parent is left as attachHeader made it.
        boolean isAppBar = parent instanceof AppBar;
        AppBar appBar = isAppBar ? (AppBar) parent : null;
        if (appBar != null) {
            LiveViewAccessors.setExpanded(appBar, false);
            setElevation(appBar, 0.0F);
        }
        // The pull layout starts not refreshing, with nested scrolling off and a minimum height of
        // 160, and is placed inside the content holder. Its RecyclerView carries the whole form.
        PullToRefreshLayout pullView = new PullToRefreshLayout(this, 0);
        setMinHeight(pullView, 160.0F);
        setNestedDisabled(pullView, false);
        setRefreshing(pullView, false);
        CoordinatorLayout.LayoutParams pullParams = new CoordinatorLayout.LayoutParams(wrapContent, wrapContent);
        LiveViewAccessors.setLayoutParams(pullView, pullParams);
        PushCallHelper.addChild(contentHolder, pullView);
        RecyclerView recyclerView = getContentList(pullView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        setLayoutManager(recyclerView, layoutManager);
        PushCallHelper.setHasFixedSize(recyclerView, false);
        setAdapterOf(recyclerView, null);
        int rowHeight = getBottomInset(this);
        // Top padding of contentTop makes the first item start below the expanded header. Bottom
        // padding comes from getBottomInset.
        ActivityFieldAccessor.setPadding(recyclerView, 0, contentTop, 0, rowHeight);
        // The header block is vertical and centred, and holds the avatar and its caption. The
        // whole block is one focusable click target.
        LinearLayout itemLayout = new LinearLayout(this);
        LiveViewAccessors.setOrientation(itemLayout, 1);
        PushCallHelper.setGravity(itemLayout, 1);
        PhotographyAccessors.setClickable(itemLayout, true);
        PushCallHelper.setFocusable(itemLayout, true);
        String contentDescription = StringDecoder.decodeText(keyBase(), 1102, StringDecoder.constant ^ 0x296, 2686);
        LiveViewAccessors.setContentDescription(itemLayout, contentDescription);
        int itemHeight = dimenPx(ActivityFieldAccessor.constant ^ 0xffffff7d);
        int goneValue = PushCallHelper.constant ^ 0x8b;
        ActivityFieldAccessor.setPadding(itemLayout, 0, itemHeight, 0, dimenPx(goneValue));
        // The byte argument selects which action a ProfileAction runs. Code 0 is used only for
        // this header block; the third section uses 1, 2, groupCount and 4.
        ProfileAction clickListener = new ProfileAction(this, (byte) 0);
        LiveViewAccessors.setOnClickListener(itemLayout, clickListener);
        FrameLayout avatarContainer = new FrameLayout(this);
        // The container is not clickable, so taps inside it are not consumed there and reach
        // itemLayout's ProfileAction.
        PhotographyAccessors.setClickable(avatarContainer, false);
        int containerSize = PhotographyAccessors.constant ^ 0xfffffec1;
        int containerWidth = dimenPx(containerSize);
        int containerHeight = dimenPx(containerSize);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(containerWidth, containerHeight);
        PushCallHelper.addView(itemLayout, avatarContainer, containerParams);
        int cardStyle = 0x80fbffc3 ^ ActivityFieldAccessor.constant;
        MaterialCardView avatarCard = new MaterialCardView(this, cardStyle);
        int cardWidth = dimenPx(PhotographyAccessors.constant ^ 0xfffffe87);
        setCardWidth(avatarCard, cardWidth);
        setCardElevation(avatarCard, 0.0F);
        int outerColor = LiveViewAccessors.getColor(this);
        setCardColor(avatarCard, outerColor);
        int paddingPresets = LiveViewAccessors.constant ^ 0xfffffe23;
        // All four padding values come from the same dimension, which gives the card content an
        // even inset on every side.
        int paddingLeft = dimenPx(paddingPresets);
        int paddingHorizontal = dimenPx(paddingPresets);
        int paddingTop = dimenPx(paddingPresets);
        int paddingVertical = dimenPx(paddingPresets);
        LiveViewAccessors.setPadding(getCardContent(avatarCard), paddingLeft, paddingHorizontal, paddingTop, paddingVertical);
        setCardContentLayout(getCardChild(avatarCard));
        setCardClickable(avatarCard, false);
        ActivityFieldAccessor.setClipToOutline(avatarCard, true);
        int avatarCardPresets = PhotographyAccessors.constant ^ 0xfffffef5;
        int avatarWidthSize = dimenPx(avatarCardPresets);
        int avatarHeightSize = dimenPx(avatarCardPresets);
        int centerGravity = PhotographyAccessors.constant ^ 0xfffffeb8;
        FrameLayout.LayoutParams avatarCardParams = new FrameLayout.LayoutParams(avatarWidthSize, avatarHeightSize, centerGravity);
        PushCallHelper.addView(avatarContainer, avatarCard, avatarCardParams);
        ImageView avatarImageView = new ImageView(this);
        FrameLayout.LayoutParams avatarImageParams = new FrameLayout.LayoutParams(wrapContent, wrapContent);
        LiveViewAccessors.setLayoutParams(avatarImageView, avatarImageParams);
        ImageView.ScaleType scaleType = LiveViewAccessors.getCenterCrop();
        PushCallHelper.setScaleType(avatarImageView, scaleType);
        ActivityFieldAccessor.setClipToOutline(avatarImageView, true);
        LiveViewAccessors.setId(avatarImageView, 0x80effe20 ^ LiveViewAccessors.constant);
        GradientDrawable ovalDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, so a filled circle in the card colour sits behind the
        // image even before any picture is set.
        ActivityFieldAccessor.setShape(ovalDrawable, 1);
        int drawableColor = LiveViewAccessors.getColor(this);
        PhotographyAccessors.setColor(ovalDrawable, drawableColor);
        LiveViewAccessors.setBackground(avatarImageView, ovalDrawable);
        // Kept in a field so code outside onCreate can reach the avatar image.
        avatarImage = avatarImageView;
        PushCallHelper.addChild(avatarCard, avatarImageView);
        ProgressBar avatarProgressBar = createProgressBar(this);
        // The spinner starts with visibility goneValue, the same number passed to dimenPx above
        // for padding. It stays that way until other code changes it.
        PhotographyAccessors.setVisibility(avatarProgressBar, goneValue);
        avatarProgress = avatarProgressBar;
        int avatarProgressSize = 32;
        int avatarProgressWidth = dimenPx(avatarProgressSize);
        int avatarProgressHeight = dimenPx(avatarProgressSize);
        FrameLayout.LayoutParams avatarProgressFrameParams = new FrameLayout.LayoutParams(avatarProgressWidth, avatarProgressHeight, centerGravity);
        PushCallHelper.addView(avatarCard, avatarProgressBar, avatarProgressFrameParams);
        // The second card is neither clickable nor enabled. Its elevation is the padding dimension
        // while the avatar card has zero, so it draws above the avatar within the shared
        // container.
        MaterialCardView iconCard = new MaterialCardView(this, cardStyle);
        int iconCardPresets = LiveViewAccessors.constant ^ 0xfffffe31;
        int iconCardWidth = dimenPx(iconCardPresets);
        setCardWidth(iconCard, iconCardWidth);
        int iconCardElevation = dimenPx(paddingPresets);
        setCardElevation(iconCard, iconCardElevation);
        int iconBackgroundColor = PhotographyAccessors.getSurfaceColor(this);
        setCardColor(iconCard, iconBackgroundColor);
        setCardClickable(iconCard, false);
        setCardEnabled(iconCard, false);
        ImageView iconInnerImage = new ImageView(this);
        int iconInnerId = 0x80f7ff57 ^ LiveViewAccessors.constant;
        LiveViewAccessors.setId(iconInnerImage, iconInnerId);
        ActivityFieldAccessor.setImageResource(iconInnerImage, wrapContent);
        int iconInnerPresets = PhotographyAccessors.constant ^ 0xfffffeae;
        int iconInnerLeft = dimenPx(iconInnerPresets);
        int iconInnerTop = dimenPx(iconInnerPresets);
        int iconInnerRight = dimenPx(iconInnerPresets);
        int iconInnerBottom = dimenPx(iconInnerPresets);
        ActivityFieldAccessor.setPadding(iconInnerImage, iconInnerLeft, iconInnerTop, iconInnerRight, iconInnerBottom);
        FrameLayout.LayoutParams iconInnerParams = new FrameLayout.LayoutParams(wrapContent, wrapContent);
        PushCallHelper.addView(iconCard, iconInnerImage, iconInnerParams);
        FrameLayout.LayoutParams iconCardParams = new FrameLayout.LayoutParams(dimenPx(avatarProgressSize), dimenPx(avatarProgressSize), 0xff7ffefc ^ PhotographyAccessors.constant);
        // Right and bottom margins pull the small card in from the container edges by the padding
        // and margin dimensions.
        int iconCardRightMargin = dimenPx(paddingPresets);
        iconCardParams.rightMargin = iconCardRightMargin;
        int marginPresets = ActivityFieldAccessor.constant ^ 0xffffff75;
        int iconCardBottomMargin = dimenPx(marginPresets);
        iconCardParams.bottomMargin = iconCardBottomMargin;
        PushCallHelper.addView(avatarContainer, iconCard, iconCardParams);
        TextView itemLayoutTitle = new TextView(this);
        String itemLayoutTitleString = LiveViewAccessors.decodeText(keyBase(), 1106, ActivityFieldAccessor.constant ^ 0xffffff77, 2988);
        PhotographyAccessors.setText(itemLayoutTitle, itemLayoutTitleString);
        int iconTextColor = PhotographyAccessors.getTextColor(this);
        PhotographyAccessors.setTextColor(itemLayoutTitle, iconTextColor);
        float iconTextAlpha = 0.55f;
        // An alpha of 0.55 dims the caption relative to normal text of the same colour.
        ActivityFieldAccessor.setAlpha(itemLayoutTitle, iconTextAlpha);
        ActivityFieldAccessor.setGravity(itemLayoutTitle, centerGravity);
        PushCallHelper.setTextSize(itemLayoutTitle, paddingPresets, 13.0f);
        int wrapSize = PhotographyAccessors.constant ^ 0x157;
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(wrapSize, wrapSize);
        parentParams.topMargin = dimenPx(titleTextPresets);
        PushCallHelper.addView(itemLayout, itemLayoutTitle, parentParams);
        // createRow takes a title and a text colour. Each value passed here comes from
        // getTextColor, so every row uses the same colour.
        int defaultPadding = PhotographyAccessors.getTextColor(this);
        String defaultTitle = LiveViewAccessors.decodeText(keyBase(), 1112, ActivityFieldAccessor.constant ^ 0xffffff73, 2960);
        nameField = createRow(this, defaultTitle, defaultPadding);
        int companyPadding = PhotographyAccessors.getTextColor(this);
        String companyTitle = PushCallHelper.decodeText(keyBase(), 1114, PushCallHelper.constant ^ 0x87, 1296);
        companyRow = createRow(this, companyTitle, companyPadding);
        int linkPadding = PhotographyAccessors.getTextColor(this);
        String linkTitle = PushCallHelper.decodeText(keyBase(), 1118, PushCallHelper.constant ^ 0x81, 2518);
        linkRow = createRow(this, linkTitle, linkPadding);
        int linkPadding2 = PhotographyAccessors.getTextColor(this);
        String linkTitle2 = PushCallHelper.decodeText(keyBase(), 1120, StringDecoder.constant ^ 0x290, 1063);
        TruncatedTextRow linkRow2 = createRow(this, linkTitle2, linkPadding2);
        String primaryText = LiveViewAccessors.decodeText(keyBase(), 1122, LiveViewAccessors.constant ^ 0xfffffe23, 2338);
        // primaryRow and secondaryRow both show this placeholder and are disabled, so they display
        // a value but ignore taps.
        setRowText(linkRow2, primaryText);
        ActivityFieldAccessor.setEnabled(linkRow2, false);
        primaryRow = linkRow2;
        int extraPadding = PhotographyAccessors.getTextColor(this);
        String extraTitle = PhotographyAccessors.decodeText(keyBase(), 1124, PushCallHelper.constant ^ 0x81, 667);
        TruncatedTextRow extraRow1 = createRow(this, extraTitle, extraPadding);
        setRowText(extraRow1, primaryText);
        ActivityFieldAccessor.setEnabled(extraRow1, false);
        secondaryRow = extraRow1;
        TruncatedTextRow genderRow = PhotographyAccessors.getGenderRow(this);
        String genderDecodeText = StringDecoder.decodeText(keyBase(), 1126, ActivityFieldAccessor.constant ^ 0xffffff7b, 725);
        // The accessor's gender row must exist. If it is null, throwMissing gets the decoded
        // label, and the throw null after it raises a NullPointerException if throwMissing
        // returns. Every row fetched below is guarded the same way.
        if (genderRow == null) {
            throwMissing(genderDecodeText);
            throw null;
        }
        int genderPadding = PhotographyAccessors.getTextColor(this);
        String genderTitle = LiveViewAccessors.decodeText(keyBase(), 1136, ActivityFieldAccessor.constant ^ 0xffffff72, 363);
        TruncatedTextRow genderRow1 = createRow(this, genderTitle, genderPadding);
        // primaryText is reassigned here, so genderField, birthdayField and phoneField share a
        // second placeholder distinct from the first.
        primaryText = StringDecoder.decodeText(keyBase(), 1139, ActivityFieldAccessor.constant ^ 0xffffff75, 2719);
        setRowText(genderRow1, primaryText);
        genderField = genderRow1;
        int locationPadding = PhotographyAccessors.getTextColor(this);
        String locationTitle = PhotographyAccessors.decodeText(keyBase(), 1143, PushCallHelper.constant ^ 0x81, 343);
        TruncatedTextRow locationRow = createRow(this, locationTitle, locationPadding);
        setRowText(locationRow, primaryText);
        birthdayField = locationRow;
        int phonePadding = PhotographyAccessors.getTextColor(this);
        String phoneTitle = StringDecoder.decodeText(keyBase(), 1145, LiveViewAccessors.constant ^ 0xfffffe25, 1369);
        TruncatedTextRow phoneRow1 = createRow(this, phoneTitle, phonePadding);
        setRowText(phoneRow1, primaryText);
        phoneField = phoneRow1;
        int linkField = PhotographyAccessors.getTextColor(this);
        String companyCodeText = PushCallHelper.decodeText(keyBase(), 1149, LiveViewAccessors.constant ^ 0xfffffe22, 2962);
        companyField = createRow(this, companyCodeText, linkField);
        // itemLayout2 is a horizontal row with a minimum height. It holds a bold title that takes
        // all spare width, then an image card, an arrow button and a trailing icon.
        LinearLayout itemLayout2 = new LinearLayout(this);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(wrapContent, wrapSize);
        LiveViewAccessors.setLayoutParams(itemLayout2, itemLayoutParams);
        int minHeightPresets = StringDecoder.constant ^ 0x2d6;
        int dimenPresets = dimenPx(minHeightPresets);
        LiveViewAccessors.setMinimumHeight(itemLayout2, dimenPresets);
        LiveViewAccessors.setOrientation(itemLayout2, 0);
        PushCallHelper.setGravity(itemLayout2, iconCardPresets);
        PhotographyAccessors.setViewElevation(itemLayout2, PushCallHelper.dpToPx(LiveViewAccessors.constant ^ 0xfffffe23));
        PhotographyAccessors.setClickable(itemLayout2, true);
        PushCallHelper.setFocusable(itemLayout2, true);
        LiveViewAccessors.setContentDescription(itemLayout2, PhotographyAccessors.decodeText(keyBase(), 1152, ActivityFieldAccessor.constant ^ 0xffffff77, 2187));
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ActivityFieldAccessor.getTheme(this);
        int attribute = 0x101038d ^ PushCallHelper.constant;
        // resolveAttribute fills typedValue from the current theme, and only on success does its
        // resource id become the row background. Otherwise the row keeps no background.
        if (PushCallHelper.resolveAttribute(theme, attribute, typedValue, true)) {
            PhotographyAccessors.setBackgroundResource(itemLayout2, PhotographyAccessors.getResourceId(typedValue));
        }
        TextView usernameText1 = new TextView(this);
        PhotographyAccessors.setText(usernameText1, StringDecoder.decodeText(keyBase(), 1158, PushCallHelper.constant ^ 0x87, 2168));
        PhotographyAccessors.setTextColor(usernameText1, PhotographyAccessors.getTextColor(this));
        PhotographyAccessors.setTypeface(usernameText1, LiveViewAccessors.getBoldTypeface());
        int textSizePresets = StringDecoder.constant ^ 0x290;
        PushCallHelper.setTextSize(usernameText1, textSizePresets, 16.5f);
        // A width of 0 with weight 1.0 lets the title absorb the width the fixed-size views leave
        // over.
        LinearLayout.LayoutParams usernameParams = new LinearLayout.LayoutParams(0, wrapSize, 1.0f);
        PushCallHelper.addView(itemLayout2, usernameText1, usernameParams);
        MaterialCardView usernameCard = new MaterialCardView(this, 0x7f040220 ^ StringDecoder.constant);
        int usernamePresets = ActivityFieldAccessor.constant ^ 0xffffff7b;
        int usernameXmlId = dimenPx(usernamePresets);
        setCardWidth(usernameCard, usernameXmlId);
        setCardElevation(usernameCard, 0.0F);
        int colorSurface = LiveViewAccessors.getColor(this);
        setCardColor(usernameCard, colorSurface);
        setCardClickable(usernameCard, false);
        ActivityFieldAccessor.setClipToOutline(usernameCard, true);
        ImageView usernameAvatar = new ImageView(this);
        PushCallHelper.setScaleType(usernameAvatar, scaleType);
        LiveViewAccessors.setBackground(usernameAvatar, ActivityFieldAccessor.getDefaultDrawable(this));
        String avatarDescription = StringDecoder.decodeText(keyBase(), 1162, LiveViewAccessors.constant ^ 0xfffffe29, 1304);
        LiveViewAccessors.setContentDescription(usernameAvatar, avatarDescription);
        // backgroundImage and iconProgress keep this row's image and its hidden spinner for use
        // outside onCreate.
        backgroundImage = usernameAvatar;
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(wrapContent, wrapContent);
        PushCallHelper.addView(usernameCard, usernameAvatar, backgroundParams);
        ProgressBar usernameProgress = createProgressBar(this);
        PhotographyAccessors.setVisibility(usernameProgress, PushCallHelper.constant ^ 0x8b);
        iconProgress = usernameProgress;
        int usernameProgressSize = StringDecoder.constant ^ 0x28a;
        int usernameProgressWidth = dimenPx(usernameProgressSize);
        int usernameProgressHeight = dimenPx(usernameProgressSize);
        FrameLayout.LayoutParams usernameProgressParams = new FrameLayout.LayoutParams(usernameProgressWidth, usernameProgressHeight, centerGravity);
        PushCallHelper.addView(usernameCard, usernameProgress, usernameProgressParams);
        int usernameCardWidthSize = dimenPx(LiveViewAccessors.constant ^ 0xfffffe61);
        int usernameCardHeightSize = dimenPx(PhotographyAccessors.constant ^ 0xfffffe85);
        LinearLayout.LayoutParams usernameCardParams = new LinearLayout.LayoutParams(usernameCardWidthSize, usernameCardHeightSize);
        int usernameXmlMargin = dimenPx(marginPresets);
        usernameCardParams.rightMargin = usernameXmlMargin;
        PushCallHelper.addView(itemLayout2, usernameCard, usernameCardParams);
        ImageView arrowImageView = new ImageView(this);
        int arrowId = 0x80f7fe1c ^ ActivityFieldAccessor.constant;
        LiveViewAccessors.setId(arrowImageView, arrowId);
        int arrowXmlId = 0x1fb564 ^ LiveViewAccessors.constant;
        ActivityFieldAccessor.setImageResource(arrowImageView, arrowXmlId);
        int arrowPresets = PushCallHelper.constant ^ 0x8a;
        int arrowSize = dimenPx(arrowPresets);
        int arrowWidth = dimenPx(arrowPresets);
        int arrowPadding = dimenPx(arrowPresets);
        int arrowHeight = dimenPx(arrowPresets);
        ActivityFieldAccessor.setPadding(arrowImageView, arrowSize, arrowWidth, arrowPadding, arrowHeight);
        // groupCount also sizes topViews, which is written at indexes 0, 1 and 2, so it must be at
        // least 3. It is also reused as an elevation dp and as a ProfileAction code.
        int groupCount = PushCallHelper.constant ^ 0x80;
        PhotographyAccessors.setViewElevation(arrowImageView, PushCallHelper.dpToPx(groupCount));
        PhotographyAccessors.setImageTint(arrowImageView, PhotographyAccessors.constant ^ 0xfffffea1);
        String arrowContentDescriptionText = LiveViewAccessors.decodeText(keyBase(), 1170, ActivityFieldAccessor.constant ^ 0xffffff77, 2083);
        LiveViewAccessors.setContentDescription(arrowImageView, arrowContentDescriptionText);
        // The arrow is clickable, so it consumes its own taps. The rest of itemLayout2 also
        // reports to this activity, as a separate click source.
        PhotographyAccessors.setClickable(arrowImageView, true);
        PushCallHelper.setFocusable(arrowImageView, true);
        TypedValue typedValueText1 = new TypedValue();
        if (PushCallHelper.resolveAttribute(ActivityFieldAccessor.getTheme(this), attribute, typedValueText1, true)) {
            PhotographyAccessors.setBackgroundResource(arrowImageView, PhotographyAccessors.getResourceId(typedValueText1));
        }
        LiveViewAccessors.setOnClickListener(arrowImageView, this);
        iconView = arrowImageView;
        int arrowMinWidth = dimenPx(PushCallHelper.constant ^ 0xab);
        // The arrow is at least 48 tall, giving it a full-size touch target inside the row.
        int arrowMinHeight = dimenPx(48);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowMinWidth, arrowMinHeight);
        PushCallHelper.addView(itemLayout2, arrowImageView, arrowParams);
        ImageView backgroundIcon = new ImageView(this);
        int backgroundIconId = 0x80f7fc04 ^ LiveViewAccessors.constant;
        LiveViewAccessors.setId(backgroundIcon, backgroundIconId);
        LiveViewAccessors.setContentDescription(backgroundIcon, null);
        int backgroundParamsSize = dimenPx(usernameProgressSize);
        int backgroundParamsHeight = dimenPx(usernameProgressSize);
        LinearLayout.LayoutParams backgroundImageParams = new LinearLayout.LayoutParams(backgroundParamsSize, backgroundParamsHeight);
        PushCallHelper.addView(itemLayout2, backgroundIcon, backgroundImageParams);
        LiveViewAccessors.setOnClickListener(itemLayout2, this);
        // Each accessor row is fetched, null-guarded and wired to this activity's onClick, in the
        // order name, date, gender, phone, mail, company, web, sign.
        TruncatedTextRow nameRow = LiveViewAccessors.getNameRow(this);
        String nameRowDecodeText = StringDecoder.decodeText(keyBase(), 1176, StringDecoder.constant ^ 0x296, 1847);
        if (nameRow == null) {
            throwMissing(nameRowDecodeText);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(nameRow, this);
        TruncatedTextRow dateRow = ActivityFieldAccessor.getDateRow(this);
        String dateRowString = LiveViewAccessors.decodeText(keyBase(), 1180, LiveViewAccessors.constant ^ 0xfffffe28, 1220);
        if (dateRow == null) {
            throwMissing(dateRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(dateRow, this);
        TruncatedTextRow genderRin = PhotographyAccessors.getGenderRow(this);
        if (genderRin == null) {
            throwMissing(genderDecodeText);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(genderRin, this);
        TruncatedTextRow phoneRin = ActivityFieldAccessor.getPhoneRow(this);
        String phoneRowString = LiveViewAccessors.decodeText(keyBase(), 1189, LiveViewAccessors.constant ^ 0xfffffe29, 3133);
        if (phoneRin == null) {
            throwMissing(phoneRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(phoneRin, this);
        TruncatedTextRow mailRin = ActivityFieldAccessor.getMailRow(this);
        String mailRowString = StringDecoder.decodeText(keyBase(), 1197, PhotographyAccessors.constant ^ 0xfffffea5, 2843);
        if (mailRin == null) {
            throwMissing(mailRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(mailRin, this);
        TruncatedTextRow companyRin = LiveViewAccessors.getCompanyRow(this);
        String companyRowString = StringDecoder.decodeText(keyBase(), 1209, ActivityFieldAccessor.constant ^ 0xffffff78, 2959);
        if (companyRin == null) {
            throwMissing(companyRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(companyRin, this);
        TruncatedTextRow webRin = LiveViewAccessors.getWebRow(this);
        String webRowString = PushCallHelper.decodeText(keyBase(), 1218, StringDecoder.constant ^ 0x29b, 1746);
        if (webRin == null) {
            throwMissing(webRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(webRin, this);
        TruncatedTextRow signRin = PushCallHelper.getSignRow(this);
        String signRowString = LiveViewAccessors.decodeText(keyBase(), 1227, PushCallHelper.constant ^ 0x8f, 1176);
        if (signRin == null) {
            throwMissing(signRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(signRin, this);
        // The first section lists name, date, the avatar-image row, gender, phone, mail and the
        // extra row. Its display order follows the order of the addItemView calls.
        TitleRow basicSettingGroup = new TitleRow(this);
        basicSettingGroup.backgroundColor = LiveViewAccessors.getColor(this);
        basicSettingGroup.textColor = PhotographyAccessors.getTextColor(this);
        basicSettingGroup.textSize = 13;
        // Rows are fetched again from the accessors rather than reused from above, so each fetch
        // repeats the same null guard.
        TruncatedTextRow itemRin = LiveViewAccessors.getNameRow(this);
        if (itemRin == null) {
            throwMissing(nameRowDecodeText);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        itemRin = ActivityFieldAccessor.getDateRow(this);
        if (itemRin == null) {
            throwMissing(dateRowString);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        addItemView(basicSettingGroup, itemLayout2);
        itemRin = PhotographyAccessors.getGenderRow(this);
        if (itemRin == null) {
            throwMissing(genderDecodeText);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        itemRin = ActivityFieldAccessor.getPhoneRow(this);
        if (itemRin == null) {
            throwMissing(phoneRowString);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        itemRin = ActivityFieldAccessor.getMailRow(this);
        if (itemRin == null) {
            throwMissing(mailRowString);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        itemRin = PhotographyAccessors.getExtraRow(this);
        if (itemRin == null) {
            String extraRowString = PhotographyAccessors.decodeText(keyBase(), 1282, PhotographyAccessors.constant ^ 0xfffffea6, 810);
            throwMissing(extraRowString);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        // createSettingsItem wraps a finished group. Every addItemView for that group must come
        // before this call.
        SettingsItem baseSettingsItem = createSettingsItem(basicSettingGroup);
        // The second section holds only the company, web and sign rows, styled like the first
        // group.
        TitleRow secondSettingGroup = new TitleRow(this);
        secondSettingGroup.backgroundColor = LiveViewAccessors.getColor(this);
        secondSettingGroup.textColor = PhotographyAccessors.getTextColor(this);
        secondSettingGroup.textSize = 13;
        itemRin = LiveViewAccessors.getCompanyRow(this);
        if (itemRin == null) {
            throwMissing(companyRowString);
            throw null;
        }
        addItemView(secondSettingGroup, itemRin);
        itemRin = LiveViewAccessors.getWebRow(this);
        if (itemRin == null) {
            throwMissing(webRowString);
            throw null;
        }
        addItemView(secondSettingGroup, itemRin);
        itemRin = PushCallHelper.getSignRow(this);
        if (itemRin == null) {
            throwMissing(signRowString);
            throw null;
        }
        addItemView(secondSettingGroup, itemRin);
        SettingsItem secondSettingsItem = createSettingsItem(secondSettingGroup);
        TitleRow thirdSettingGroup = new TitleRow(this);
        thirdSettingGroup.backgroundColor = LiveViewAccessors.getColor(this);
        thirdSettingGroup.textColor = PhotographyAccessors.getTextColor(this);
        thirdSettingGroup.textSize = 13;
        // The third section has four titled actions, all ProfileAction instances that differ only
        // in their byte code.
        ProfileAction option1 = new ProfileAction(this, (byte) 1);
        String titleName = LiveViewAccessors.decodeText(keyBase(), 1239, PhotographyAccessors.constant ^ 0xfffffeaf, 1071);
        addOption(thirdSettingGroup, titleName, option1);
        ProfileAction option2 = new ProfileAction(this, (byte) 2);
        titleName = PhotographyAccessors.decodeText(keyBase(), 1245, StringDecoder.constant ^ 0x297, 1778);
        addOption(thirdSettingGroup, titleName, option2);
        ProfileAction option3 = new ProfileAction(this, (byte) groupCount);
        titleName = PhotographyAccessors.decodeText(keyBase(), 1250, StringDecoder.constant ^ 0x291, 2093);
        addOption(thirdSettingGroup, titleName, option3);
        ProfileAction option4 = new ProfileAction(this, (byte) 4);
        titleName = PushCallHelper.decodeText(keyBase(), 1253, PhotographyAccessors.constant ^ 0xfffffead, 1288);
        addOption(thirdSettingGroup, titleName, option4);
        SettingsItem thirdSettingsItem = createSettingsItem(thirdSettingGroup);
        // Each section gets its own decoded title and becomes a LinearLayout; the three layouts
        // below fill topViews in display order.
        String baseSettingsTitle = LiveViewAccessors.decodeText(keyBase(), 1257, LiveViewAccessors.constant ^ 0xfffffe25, 949);
        LinearLayout baseSettingLayout = createItemLayout(this, baseSettingsTitle, baseSettingsItem);
        baseSettingsTitle = LiveViewAccessors.decodeText(keyBase(), 1261, PushCallHelper.constant ^ 0x86, 1951);
        LinearLayout secondSettingLayout = createItemLayout(this, baseSettingsTitle, secondSettingsItem);
        baseSettingsTitle = PhotographyAccessors.decodeText(keyBase(), 1266, LiveViewAccessors.constant ^ 0xfffffe25, 1817);
        LinearLayout thirdSettingLayout = createItemLayout(this, baseSettingsTitle, thirdSettingsItem);
        View[] topViews = new View[groupCount];
        topViews[0] = baseSettingLayout;
        topViews[1] = secondSettingLayout;
        topViews[2] = thirdSettingLayout;
        // ProfileHelper receives the header block and the three sections. The ScrollListener built
        // from it is what attaches them to the scrolling list.
        ProfileHelper profileHelper = new ProfileHelper(this, itemLayout, topViews);
        optionList = recyclerView;
        ScrollListener scrollListener = new ScrollListener(profileHelper, true);
        attachScroll(recyclerView, scrollListener);
        LiveViewAccessors.bindEvents(this, contentHolder);
        // The state supplier and decoded key look up a previously stored SavedProfile; the result
        // is null when none exists.
        ActivityStateSupplier stateSupplier = new ActivityStateSupplier(this, (byte) 8);
        String photoKey = LiveViewAccessors.decodeText(keyBase(), 1270, PushCallHelper.constant ^ 0x8f, 530);
        SavedProfile savedProfile = (SavedProfile) getPhotoState(this, photoKey, stateSupplier);
        // getProfileJson is called twice for the same saved profile: once here for the null test
        // and again when loading.
        JSONObject savedJson = savedProfile != null ? getProfileJson(savedProfile) : null;
        if (savedJson != null) {
            // The saved-state path loads the JSON with false and applies the saved bitmap to the
            // photo view. requestProfile is not called on this path.
            ActivityFieldAccessor.loadProfile(this, getProfileJson(savedProfile), false);
            applyPhoto(LiveViewAccessors.getPhotoView(this), getPhotoBitmap(savedProfile));
        } else {
            // Without saved JSON, stored profile JSON is shown at once, flagged true, when it
            // exists. requestProfile then runs whether or not it did.
            JSONObject profileJson = readProfileJson();
            if (profileJson != null) {
                ActivityFieldAccessor.loadProfile(this, profileJson, true);
            }
            LiveViewAccessors.requestProfile(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Each dialog found through its accessor is released before its field is cleared. A dialog
        // that was never opened is simply skipped.
        EditTextDialog activeDialog = ActivityFieldAccessor.getPendingRequest(this);
        if (activeDialog != null) {
            releaseDialog(activeDialog);
        }
        pendingRequest = null;
        CityPickerDialog cityDialog = ActivityFieldAccessor.getAdapterDialog(this);
        if (cityDialog != null) {
            releaseAdapter(cityDialog);
        }
        adapter = null;
        // The birthday picker goes through releaseAdapter, like the city picker, while the text
        // dialog uses releaseDialog. All three release steps run before super.onDestroy.
        BirthdayPickerDialog dataDialog = PushCallHelper.getDataLoader(this);
        if (dataDialog != null) {
            releaseAdapter(dataDialog);
        }
        dataLoader = null;
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // checkBundle runs before the write. The index is stored before super so it sits in the
        // same Bundle that onCreate reads back with a default of 0.
        PushCallHelper.checkBundle(outState);
        PushCallHelper.putInt(outState,
                PushCallHelper.decodeText(keyBase(), 1319, PhotographyAccessors.constant ^ 0xfffffebd, 3146),
                PushCallHelper.getSelectedIndex(this));
        super.onSaveInstanceState(outState);
        // Runs only when debugLevel() is zero or below. Integer.decode accepts decimal, 0x or #
        // hex, and leading-zero octal text, and throws NumberFormatException for anything else,
        // after the index has already been written.
        if (PushCallHelper.debugLevel() <= 0) {
            Integer intKey = Integer.decode(ActivityFieldAccessor.readKey("SKW"));
            System.out.println(intKey);
        }
    }
}
