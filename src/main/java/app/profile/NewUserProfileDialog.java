/*
 * Shows a profile setup form in a bottom sheet for a logged-in user whose setup is flagged pending
 * in the new_user_profile_setup preferences. showProfileSetupIfNeeded adds the fragment, onCreate
 * resolves theme colors, and onStart builds the form, starts a user-info fetch and shows the
 * sheet. Edits to name, gender, signature and avatar are tracked in fields that the listener
 * classes set. Save results are counted down in onSaveResult, which either clears the pending
 * flags and closes the sheet or unlocks the form for a retry.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.R;

import app.account.UserIdSupplier;
import app.avatar.AvatarView;
import app.adapter.MultiTextWatcher;
import app.adapter.ResponseCallback;
import app.content.ProfileCache;
import app.callbacks2.ActionDispatcher;
import app.colors.ColorMath;
import app.dispatch2.ImagePickerIntentContract;
import app.notifications.ActionClickListener;
import app.session.AppSettings;
import app.sheet.BottomSheetDialog;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui.settings.SaveClickListener;
import app.upload.ForumClient;
import app.widget.expandable.CenteredHintEditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.widget.ActionButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Added with container id 0, so it never inflates a view of its own. Its whole UI lives in the
 * BottomSheetDialog that onStart builds, and its lifecycle only creates, shows and tears down that
 * sheet.
 */
public final class NewUserProfileDialog extends Fragment {
    public final ActivityResultLauncher avatarPicker;
    public final ForumClient session = ForumClient.getInstance();
    public AvatarView avatarView;
    public Bitmap avatarBitmap;
    public EditText nameInput;
    public EditText signatureInput;
    /**
     * Maps each gender key to its option view in insertion order male, female, secret. It is null
     * until onStart builds the form, which is why refreshGenderButtons checks it.
     */
    public LinkedHashMap genderButtons;
    public ActionButton saveButton;
    public ActionButton cancelButton;
    /**
     * Set while a save is running. onSaveResult resets it only when at least one request failed,
     * because on full success the sheet is closed instead.
     */
    public boolean saving;
    /**
     * Null before the first onStart and after onDestroy. onStart uses it together with its showing
     * flag to avoid building a second sheet.
     */
    public BottomSheetDialog bottomSheet;
    public boolean darkMode;
    public int textColor;
    public int cardColor;
    public int accentColor;
    public int surfaceColor;
    public String defaultGender = "secret";
    /**
     * Resolved on first use, then reused for both preference keys that this fragment reads and
     * removes.
     */
    public final Lazy userId;
    public boolean hasSavedState;
    public boolean sheetShown;
    public boolean DEFAULT_FLAG;
    // Set in onDestroy: late replies still store their values but touch no view (ResponseCallback).
    public boolean released;
    // True only while ResponseCallback fills the inputs from a reply.
    public boolean updatingFields;
    // The user changed an input, picked a gender or picked an avatar (the text watcher,
    // ActionClickListener and ActionDispatcher set them).
    public boolean edited;
    public boolean genderChanged;
    public boolean avatarChanged;
    // The picked avatar is being uploaded (set by EditProfileClickListener, cleared when the save
    // settles); DismissClickListener keeps the sheet open meanwhile.
    public boolean uploading;
    public String nickname = "";
    /**
     * Starts as secret, which matches the third option key, so that option is highlighted before
     * any reply arrives.
     */
    public String gender = "secret";
    public String bio = "";

    public NewUserProfileDialog() {
        UserIdSupplier userIdSupplier = new UserIdSupplier((byte) 3);
        this.userId = LazyKt.lazy(userIdSupplier);
        // Fallback colors for the time before onCreate, which replaces each of these four.
        this.textColor = -16777216;
        this.cardColor = -1;
        this.accentColor = -16776961;
        this.surfaceColor = -3355444;
        // Registered in the constructor because AndroidX accepts registerForActivityResult only
        // before the fragment is created. The picked result goes to ActionDispatcher.
        this.avatarPicker = registerForActivityResult(new ImagePickerIntentContract(true),
                new ActionDispatcher(this, (byte) 28));
    }

    /**
     * Builds a fresh rectangle (shape 0) with 14dp rounded corners in the given color. Every call
     * returns a new drawable, so no two views share a background instance.
     */
    public static GradientDrawable createRoundedBackground(NewUserProfileDialog dialog, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        drawable.setColor(color);
        drawable.setCornerRadius(ColorUtils.dpToPx(14));
        return drawable;
    }

    // Shows the dialog when a logged-in user still has a pending profile setup.
    public static final void showProfileSetupIfNeeded(FragmentActivity activity) {
        // Needs both a non-empty token and the per-user pending flag; if either is missing,
        // nothing is shown.
        String token = AppSettings.getToken();
        if (token != null && token.length() != 0 && activity.getSharedPreferences("new_user_profile_setup", 0)
                .getBoolean("pending:" + AppSettings.getUserId(), false)) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Skipping when state is already saved or the tag is already present keeps a repeated
            // call from stacking a second dialog.
            if (!fm.isStateSaved() && fm.findFragmentByTag("new_user_profile_dialog") == null) {
                FragmentTransaction transaction = fm.beginTransaction();
                // Container id 0 adds the fragment without attaching any view. That is enough for
                // its lifecycle callbacks to build the sheet.
                transaction.add(0, new NewUserProfileDialog(), "new_user_profile_dialog");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    // Collects the result of one save request; once all requests are done, closes or re-enables the form.
    public static final void onSaveResult(Ref.IntRef successCount, ArrayList errors,
            Ref.IntRef remaining, NewUserProfileDialog dialog, boolean success, String message) {
        // Every request of one save shares these three refs, so each call updates the same
        // counters. For example, remaining starts at 2. A success makes successCount 1 and
        // remaining 1, then returns. A failure then adds its message and drops remaining to 0,
        // which runs the wrap-up below.
        if (success) {
            successCount.element++;
        } else {
            // A null or blank message is replaced with a generic failure text, so the joined toast
            // never shows an empty segment.
            if (message == null || StringsKt.isBlank(message)) {
                message = "保存失败";
            }
            errors.add(message);
        }
        // The wrap-up runs once the last result is in, and only while the fragment is attached,
        // because it needs requireContext and the views.
        if (--remaining.element <= 0 && dialog.isAdded()) {
            dialog.uploading = false;
            // A partial success still broadcasts a profile refresh, so whatever was saved gets
            // picked up.
            if (successCount.element > 0) {
                ProfileCache.broadcastProfileRefresh(dialog.requireContext());
            }
            // With no errors, the pending flags are cleared and the sheet is closed without
            // re-enabling anything.
            if (errors.isEmpty()) {
                dialog.clearPendingProfile();
                Toast.makeText(dialog.requireContext(), "个人资料已保存", 0).show();
                dialog.dismissSheet();
                return;
            }
            // With errors, the form is unlocked: saving is reset, the save button gets retry text,
            // and every input, gender option and the avatar are enabled again.
            dialog.saving = false;
            ActionButton saveBtn = dialog.saveButton;
            if (saveBtn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("saveButton");
                throw null;
            }
            saveBtn.setEnabled(true);
            saveBtn.setText("重试保存");
            View laterBtn = dialog.cancelButton;
            if (laterBtn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
                throw null;
            }
            laterBtn.setEnabled(true);
            View nameEdit = dialog.nameInput;
            if (nameEdit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nameInput");
                throw null;
            }
            nameEdit.setEnabled(true);
            View bioEdit = dialog.signatureInput;
            if (bioEdit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signatureInput");
                throw null;
            }
            bioEdit.setEnabled(true);
            LinkedHashMap buttons = dialog.genderButtons;
            if (buttons == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genderButtons");
                throw null;
            }
            for (TextView genderButton : (Collection<TextView>) buttons.values()) {
                genderButton.setEnabled(true);
            }
            View avatar = dialog.avatarView;
            if (avatar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("avatarView");
                throw null;
            }
            avatar.setEnabled(true);
            // Duplicate messages are dropped before joining with a full-width semicolon and
            // showing a long toast. A limit of -1 means no truncation.
            Toast.makeText(dialog.requireContext(),
                    CollectionsKt.joinToString(CollectionsKt.distinct(CollectionsKt.filterNotNull(errors)), "；", "", "", -1, "...", null), 1).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context requireContext = requireContext();
        // Colors are read here, not in the constructor, because requireContext only works once the
        // fragment is attached.
        this.textColor = requireContext.getColor(R.color.Software_text);
        this.cardColor = requireContext.getColor(R.color.Software_CardBackground);
        this.accentColor = AccentColors.getAccentColor();
        // Night mode comes from the night bits of the configuration's uiMode.
        this.darkMode = (this.getResources().getConfiguration().uiMode & 48) == 32;
        // surfaceColor is the card color mixed at 0.055 with a contrast color that differs between
        // dark and light mode. It backs the inputs, the avatar row and the unselected gender
        // options.
        this.surfaceColor = ColorMath.mix(this.cardColor, 0.055f, this.darkMode ? -1 : -16777216);
        ColorMath.withAlpha(this.textColor, 42);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground. The showing check
        // keeps that from stacking a new sheet on one that is still visible.
        if (this.bottomSheet == null || !this.bottomSheet.showing) {
            if (!this.isAdded()) {
                return;
            }
            Activity activity = this.requireActivity();
            // A sheet needs a live window, so nothing is built for a finishing or destroyed
            // activity.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Root layout: ScrollView + bottom action bar
            LinearLayout root = new LinearLayout(this.requireContext());
            root.setOrientation(1);

            // === Scrollable content area ===
            Context context = this.requireContext();
            LinearLayout form = new LinearLayout(context);
            form.setOrientation(1);
            form.setGravity(1);
            form.setPadding(ColorUtils.dpToPx(24), ColorUtils.dpToPx(24), ColorUtils.dpToPx(24), ColorUtils.dpToPx(8));

            // App icon
            ImageView appIcon = new ImageView(context);
            appIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            appIcon.setImageResource(R.mipmap.ic_launcher);
            appIcon.setContentDescription("Sailboat 应用图标");
            form.addView(appIcon, new LinearLayout.LayoutParams(ColorUtils.dpToPx(56), ColorUtils.dpToPx(56)));

            TextView titleView = new TextView(context);
            titleView.setText("欢迎来到 Sailboat");
            titleView.setTextColor(this.textColor);
            titleView.setTextSize(22f);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(17);
            titleView.setPadding(0, ColorUtils.dpToPx(18), 0, 0);
            form.addView(titleView);

            TextView subtitleView = new TextView(context);
            subtitleView.setText("完善一下个人资料，让大家更快认识你");
            subtitleView.setTextColor(ColorMath.withAlpha(this.textColor, 158));
            subtitleView.setTextSize(14f);
            subtitleView.setGravity(17);
            subtitleView.setPadding(0, ColorUtils.dpToPx(6), 0, ColorUtils.dpToPx(16));
            form.addView(subtitleView);

            SharedPreferences prefs = context.getSharedPreferences("new_user_profile_setup", 0);
            // The invite card is built only until a code has been bound for this user. The flag
            // lives in the same preferences file as the pending flag.
            boolean alreadyBound = prefs.getBoolean("invite_bound:" + (String) userId.getValue(), false);
            if (!alreadyBound) {
                LinearLayout inviteCard = new LinearLayout(context);
                inviteCard.setOrientation(1);
                inviteCard.setPadding(
                        ColorUtils.dpToPx(14), ColorUtils.dpToPx(12),
                        ColorUtils.dpToPx(14), ColorUtils.dpToPx(12));
                inviteCard.setBackground(createRoundedBackground(this, ColorMath.mix(this.cardColor, 0.08f, this.accentColor)));

                TextView inviteTitle = new TextView(context);
                inviteTitle.setText("好友邀请码（选填）");
                inviteTitle.setTextColor(this.textColor);
                inviteTitle.setTextSize(14f);
                inviteTitle.setTypeface(Typeface.DEFAULT_BOLD);
                inviteCard.addView(inviteTitle);

                TextView inviteSubtitle = new TextView(context);
                inviteSubtitle.setText("连续登录两天，你和好友各得 300 经验");
                inviteSubtitle.setTextColor(ColorMath.withAlpha(this.textColor, 165));
                inviteSubtitle.setTextSize(13f);
                LinearLayout.LayoutParams subParams = createLayoutParams(null);
                subParams.topMargin = ColorUtils.dpToPx(4);
                inviteCard.addView(inviteSubtitle, subParams);

                final EditText inviteInput = createInputField(context, "六位数字", false);
                // The digits-only key listener and the six-character length filter together limit
                // the field to six digits.
                inviteInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                inviteInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                inviteInput.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(6)});

                LinearLayout inviteRow = new LinearLayout(context);
                inviteRow.setGravity(16);
                inviteRow.addView(inviteInput, new LinearLayout.LayoutParams(0, ColorUtils.dpToPx(42), 1f));

                final ActionButton inviteSubmit = new ActionButton(context, null, 0);
                inviteSubmit.setText("绑定");
                inviteSubmit.setBackgroundTintList(ColorStateList.valueOf(this.accentColor));
                inviteSubmit.setTextColor(AccentColors.getOnAccentColor(context));
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-2, -2);
                btnParams.setMarginStart(ColorUtils.dpToPx(8));
                inviteRow.addView(inviteSubmit, btnParams);

                LinearLayout.LayoutParams rowParams = createLayoutParams(null);
                rowParams.topMargin = ColorUtils.dpToPx(4);
                inviteCard.addView(inviteRow, rowParams);

                // The bind handler receives the code input, its row and the subtitle views.
                inviteSubmit.setOnClickListener(new SaveClickListener(inviteSubmit, this, context, inviteInput, inviteRow, inviteSubtitle));

                LinearLayout.LayoutParams cardParams = createLayoutParams(null);
                cardParams.bottomMargin = ColorUtils.dpToPx(12);
                form.addView(inviteCard, cardParams);
            }

            LinearLayout avatarSection = new LinearLayout(context);
            avatarSection.setOrientation(0);
            avatarSection.setGravity(16);
            avatarSection.setPadding(
                    ColorUtils.dpToPx(16), ColorUtils.dpToPx(10),
                    ColorUtils.dpToPx(14), ColorUtils.dpToPx(10));
            avatarSection.setBackground(createRoundedBackground(this, this.surfaceColor));
            avatarSection.setClickable(true);
            avatarSection.setFocusable(true);
            avatarSection.setContentDescription("更换头像");
            // Both the whole avatar row and the avatar itself are clickable, through separate
            // EditProfileClickListener tags 0 and 1.
            avatarSection.setOnClickListener(new EditProfileClickListener(this, (byte) 0));

            LinearLayout avatarTextCol = new LinearLayout(context);
            avatarTextCol.setOrientation(1);
            avatarTextCol.setGravity(16);

            TextView avatarLabel = new TextView(context);
            avatarLabel.setText("头像");
            avatarLabel.setTextColor(this.textColor);
            avatarLabel.setTextSize(14f);
            avatarLabel.setTypeface(Typeface.DEFAULT_BOLD);
            avatarTextCol.addView(avatarLabel);

            TextView avatarHint = new TextView(context);
            avatarHint.setText("点击更换头像");
            avatarHint.setTextColor(ColorMath.withAlpha(this.textColor, 130));
            avatarHint.setTextSize(13f);
            avatarHint.setPadding(0, ColorUtils.dpToPx(4), 0, 0);
            avatarTextCol.addView(avatarHint);

            avatarSection.addView(avatarTextCol, new LinearLayout.LayoutParams(0, -2, 1f));

            AvatarView avatarImageView = new AvatarView(context);
            avatarImageView.getImageView().setImageResource(R.mipmap.ic_launcher);
            avatarImageView.setContentDescription("选择头像");
            avatarImageView.setOnClickListener(new EditProfileClickListener(this, (byte) 1));
            // Kept so onSaveResult can re-enable it after a failed save.
            this.avatarView = avatarImageView;

            avatarSection.addView(avatarImageView, new LinearLayout.LayoutParams(
                    ColorUtils.dpToPx(48), ColorUtils.dpToPx(48)));

            LinearLayout.LayoutParams avatarSectionParams = new LinearLayout.LayoutParams(-1, -2);
            avatarSectionParams.bottomMargin = ColorUtils.dpToPx(2);
            form.addView(avatarSection, avatarSectionParams);

            // Name field
            form.addView(createSectionLabel(context, "名字"));
            EditText nameField = createInputField(context, "请输入你的名字", false);
            // Length filters cap names at 20 characters and signatures at 120.
            nameField.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(20)});
            this.nameInput = nameField;
            form.addView(nameField, createLayoutParams(48));

            form.addView(createSectionLabel(context, "性别"));
            LinearLayout genderRow = new LinearLayout(context);
            genderRow.setOrientation(0);
            genderRow.setGravity(17);
            Pair[] genderOptions = new Pair[]{
                new Pair("male", this.createOptionView(context, "男", "male")),
                new Pair("female", this.createOptionView(context, "女", "female")),
                new Pair("secret", this.createOptionView(context, "保密", "secret"))
            };
            // LinkedHashMap keeps the male, female, secret order, which sets the left-to-right
            // order of the buttons below.
            LinkedHashMap<String, TextView> genderMap = new LinkedHashMap<String, TextView>(MapsKt.mapCapacity(genderOptions.length));
            MapsKt.putAll(genderMap, genderOptions);
            this.genderButtons = genderMap;

            int optionIndex = 0;
            for (TextView genderButton : genderMap.values()) {
                if (optionIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(0, ColorUtils.dpToPx(44), 1f);
                // Only buttons after the first get an 8dp start margin. With equal weights, the
                // three share the row width evenly, with gaps only between them.
                if (optionIndex > 0) {
                    optionParams.setMarginStart(ColorUtils.dpToPx(8));
                }
                genderRow.addView(genderButton, optionParams);
                ++optionIndex;
            }
            form.addView(genderRow, createLayoutParams(null));
            // Called once the map exists, so the current gender is highlighted right away.
            this.refreshGenderButtons();

            form.addView(createSectionLabel(context, "个人签名"));
            EditText bioField = createInputField(context, "介绍一下自己吧", true);
            bioField.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(120)});
            this.signatureInput = bioField;
            form.addView(bioField, createLayoutParams(82));

            // One watcher instance is attached to both the name and the signature inputs.
            MultiTextWatcher textWatcher = new MultiTextWatcher(this, (byte) 2);
            EditText nameEdit = this.nameInput;
            if (nameEdit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nameInput");
                throw null;
            }
            nameEdit.addTextChangedListener(textWatcher);
            EditText bioEdit = this.signatureInput;
            if (bioEdit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signatureInput");
                throw null;
            }
            bioEdit.addTextChangedListener(textWatcher);

            ScrollView scrollView = new ScrollView(context);
            scrollView.setFillViewport(false);
            scrollView.setClipToPadding(false);
            scrollView.addView(form, new ViewGroup.LayoutParams(-1, -2));

            // The fetch starts only after the inputs and gender buttons are assigned, so the reply
            // has views to fill.
            ResponseCallback listener = new ResponseCallback(this, (byte) 3);
            this.session.fetchUserInfo(listener);

            // Height 0 with weight 1 makes the scroll view take whatever height the action bar
            // leaves. Long content scrolls while the buttons stay on screen.
            root.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1f));

            // === Bottom action bar (always visible) ===
            Context ctx = this.requireContext();
            LinearLayout actionRow = new LinearLayout(ctx);
            actionRow.setOrientation(0);
            actionRow.setPadding(ColorUtils.dpToPx(24), ColorUtils.dpToPx(18), ColorUtils.dpToPx(24), ColorUtils.dpToPx(16));

            ActionButton laterBtn = new ActionButton(ctx, null, 0);
            this.cancelButton = laterBtn;
            laterBtn.setText("稍后再说");
            laterBtn.setTextColor(this.textColor);
            laterBtn.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.surfaceColor(this.cardColor, 2, this.darkMode)));
            laterBtn.setOnClickListener(new EditProfileClickListener(this, (byte) 2));
            LinearLayout.LayoutParams laterParams = new LinearLayout.LayoutParams(0, -2, 1f);
            laterParams.setMarginEnd(ColorUtils.dpToPx(8));
            actionRow.addView(laterBtn, laterParams);

            ActionButton saveBtn = new ActionButton(ctx, null, 0);
            this.saveButton = saveBtn;
            saveBtn.setText("保存资料");
            saveBtn.setTextColor(AccentColors.getOnAccentColor(ctx));
            saveBtn.setBackgroundTintList(ColorStateList.valueOf(this.accentColor));
            saveBtn.setOnClickListener(new EditProfileClickListener(this, (byte) 3));
            actionRow.addView(saveBtn, new LinearLayout.LayoutParams(0, -2, 1f));

            root.addView(actionRow);

            BottomSheetDialog sheet = new BottomSheetDialog(activity);
            sheet.setSheetBackgroundColor(this.cardColor);
            sheet.setNavigationLightOverride(this.darkMode);
            sheet.applyWindowFlags();
            // Outside taps and the sheet's secondary action both go through DismissClickListener
            // (tags 0 and 1), and DismissCallbackListener is installed as the sheet's dismiss
            // listener.
            sheet.setOnOutsideClickListener(new DismissClickListener(this, sheet, (byte) 0));
            sheet.secondaryClickListener = new DismissClickListener(this, sheet, (byte) 1);
            sheet.dismissListener = new DismissCallbackListener(this, (byte) 0);
            // The sheet height is the smaller of screen height minus dpToPx(48) and dpToPx(720).
            // For example, with heightPixels 2400 and dpToPx giving 144 and 2160, it is min(2256,
            // 2160) = 2160.
            int maxSheetHeight = getResources().getDisplayMetrics().heightPixels - ColorUtils.dpToPx(48);
            int content2Height = Math.min(maxSheetHeight, ColorUtils.dpToPx(720));
            sheet.setContentView(root, new ViewGroup.LayoutParams(-1, content2Height));
            // Stored before show, so the showing check in a later onStart sees it.
            this.bottomSheet = sheet;
            sheet.show();
        }
    }


    @Override
    public final void onDestroy() {
        // Set first, so replies that arrive during or after teardown leave the views alone.
        this.released = true;
        BottomSheetDialog sheet = this.bottomSheet;
        if (sheet != null) {
            // The dismiss listener is detached before dismissing, so closing the sheet here does
            // not run DismissCallbackListener for a fragment that is already being destroyed.
            sheet.dismissListener = null;
        }
        if (sheet != null) {
            sheet.dismiss();
        }
        this.bottomSheet = null;
        super.onDestroy();
    }

    public final void refreshGenderButtons() {
        LinkedHashMap<String, TextView> hashMap = this.genderButtons;
        if (hashMap == null) {
            return;
        }
        for (Map.Entry<String, TextView> entry : hashMap.entrySet()) {
            String string = entry.getKey();
            TextView textView = entry.getValue();
            // Each option key is compared with gender. The match gets accent text, bold type and a
            // faint accent fill; the others get text color and surfaceColor. A gender string
            // matching no key leaves all three unselected.
            boolean bl = Intrinsics.areEqual(string, this.gender);
            textView.setTextColor(bl ? this.accentColor : this.textColor);
            textView.setTypeface(bl ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView.setBackground(createRoundedBackground(this, bl
                    ? ColorMath.withAlpha(this.accentColor, 28)
                    : this.surfaceColor));
        }
    }

    public final TextView createOptionView(Context context, String string, String string2) {
        TextView textView = new TextView(context);
        textView.setText((CharSequence) string);
        textView.setTextSize(14f);
        textView.setGravity(17);
        textView.setClickable(true);
        textView.setFocusable(true);
        // The option's key, not its label, goes to ActionClickListener, so the click uses the same
        // keys as the genderButtons map.
        textView.setOnClickListener(new ActionClickListener(this, string2, (byte) 13));
        return textView;
    }

    /**
     * Null gives a wrap-content height; otherwise the value is in dp, so 48 becomes dpToPx(48).
     * Width always matches the parent, and each result has a 2dp bottom margin.
     */
    public static LinearLayout.LayoutParams createLayoutParams(Integer n) {
        int dp;
        if (n != null) {
            dp = ColorUtils.dpToPx(n);
        } else {
            dp = -2;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dp);
        params.bottomMargin = ColorUtils.dpToPx(2);
        return params;
    }

    /**
     * bl selects the multi-line variant: a plain EditText anchored top-start with 12dp vertical
     * padding. Otherwise it is a single-line CenteredHintEditText, vertically centered with no
     * vertical padding.
     */
    public final EditText createInputField(Context context, String string, boolean bl) {
        EditText editText;
        if (bl) {
            editText = new EditText(context);
        } else {
            editText = new CenteredHintEditText(context);
        }
        editText.setHint((CharSequence) string);
        editText.setHintTextColor(ColorMath.withAlpha(this.textColor, 105));
        editText.setTextColor(this.textColor);
        editText.setTextSize(15f);
        editText.setIncludeFontPadding(false);
        // Minimum heights are zeroed so that the caller's layout height (42, 48 or 82dp) sets the
        // size.
        editText.setMinHeight(0);
        editText.setMinimumHeight(0);
        int gravity = bl
                ? Gravity.START | Gravity.TOP
                : Gravity.CENTER_VERTICAL;
        editText.setGravity(gravity);
        int verticalPadding = bl ? ColorUtils.dpToPx(12) : 0;
        int verticalPaddingBottom = bl ? ColorUtils.dpToPx(12) : 0;
        editText.setPadding(ColorUtils.dpToPx(16), verticalPadding, ColorUtils.dpToPx(16), verticalPaddingBottom);
        editText.setBackground(createRoundedBackground(this, this.surfaceColor));
        // bl ^ true equals !bl, so the field is single-line exactly when it is not multi-line.
        editText.setSingleLine(bl ^ true);
        int inputType = bl
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        editText.setInputType(inputType);
        // Optical centering exists only on CenteredHintEditText, hence the type check.
        if (editText instanceof CenteredHintEditText) {
            ((CenteredHintEditText) editText).setOpticalVerticalCenteringEnabled(true);
        }
        return editText;
    }

    public final TextView createSectionLabel(Context context, String string) {
        TextView textView = new TextView(context);
        textView.setLayoutParams((ViewGroup.LayoutParams) new LinearLayout.LayoutParams(-1, -2));
        textView.setText((CharSequence) string);
        textView.setTextColor(this.textColor);
        textView.setTextSize(14f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setPadding(0, ColorUtils.dpToPx(16), 0, ColorUtils.dpToPx(8));
        return textView;
    }

    /**
     * When a sheet exists, only the sheet is dismissed. Otherwise the fragment removes itself if
     * still added, allowing state loss so that a call after state saving does not throw.
     */
    public final void dismissSheet() {
        BottomSheetDialog sheet = this.bottomSheet;
        if (sheet != null) {
            sheet.dismiss();
            return;
        }
        if (this.isAdded()) {
            FragmentManager fm = this.getParentFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
    }

    public final void clearPendingProfile() {
        SharedPreferences prefs = this.requireContext().getSharedPreferences("new_user_profile_setup", 0);
        // Both keys must match the ones read in showProfileSetupIfNeeded and onStart. A different id string
        // would leave the flags in place and the dialog would keep reappearing.
        prefs.edit().remove("pending:" + (String) this.userId.getValue()).remove("invite_bound:" + (String) this.userId.getValue()).apply();
        // A refresh is broadcast here too, so clearing the flags always announces a profile
        // change.
        ProfileCache.broadcastProfileRefresh(this.requireContext());
    }
}
