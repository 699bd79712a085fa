/*
 * Builds a form for creating or editing an app and submitting it. The values live in an
 * AppSubmitViewModel, so they outlive a recreated screen. onCreate reads app_id and the app_data
 * JSON, seeds the draft from an existing app only once, and builds text fields that write each
 * edit to the draft through DraftFieldSetter variants. It also adds role, package, phone-binding,
 * agreement, submit and cancel controls, then observes updateCount, loads user info and the
 * agreement, and calls updateState. updateState copies the draft back into the views: status text,
 * submit button, activity result, name field and role label. Button work runs through
 * AppEditorActionCallback variants, and picker and binding results come back through
 * AppEditorCallback.
 */
package com.talverex.sailboat.Activity.community.apps;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;

import app.appversions.AgreementLinkSpan;
import app.appversions.AppEditorActionCallback;
import app.appversions.AppEditorCallback;
import app.appversions.AppEditorClickListener;
import app.appversions.AppPosterGallery;
import app.appversions.AppSubmitViewModel;
import app.appversions.DraftFieldSetter;
import app.base.BaseActivity;
import app.dispatch.MenuPopup;
import app.sheet.ConfirmDialog;
import app.ui.ThemeStyler;
import app.ui.settings.ExpandableLayout;
import app.ui.settings.TruncatedTextRow;

import ui.toggle.ToggleRow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 应用编辑页：填写名称、介绍、安装包和发布身份后提交。extras：app_id 和 app_data（应用 JSON 文本）。
 */
public final class AppEditorActivity extends BaseActivity {

    public static int pendingLoad;
    public static int editorState;

    /**
     * Obtained from ViewModelProvider for this activity, so the same draft returns after a
     * configuration change.
     */
    public AppSubmitViewModel draft;
    public ThemeStyler ui;
    /**
     * Dismissed in onDestroy when one was set.
     */
    public MenuPopup popup;
    public ExpandableLayout publisherRoleCard;
    public ConfirmDialog contentLayout;
    public Object DEFAULT_FLAG;

    public TextView roleLabel;
    public TextView statusView;
    public AppCompatButton submitButton;
    /** The edited app's current posters (app_data's poster_urls), when it has any. */
    public AppPosterGallery posterGallery;

    /** The edited app's name as it came in (app_data's name). */
    public String title;
    /** The text of the last edited field. */
    public String editorText;
    /** The app name input; the last built input; the scroll frame around the form. */
    public TextView nameText;
    public EditText editorInput;
    public FrameLayout editorFrame;
    public TextView categoryName;
    public ProgressBar loadingBar;
    public ImageView coverView;
    public TruncatedTextRow imageType;
    public ToggleRow gridAdapter;
    /** The edited app's tags (app_data's tags). */
    public final ArrayList tags = new ArrayList();

    /** Package file picker; its result goes to AppEditorCallback variant 0. */
    public final ActivityResultLauncher filePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> new AppEditorCallback(this, (byte) 0).onResult(result));
    /** Phone binding page; on return the user info is loaded again. */
    public final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> new AppEditorCallback(this, (byte) 4).onResult(result));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ui = new ThemeStyler(this);
        // The AndroidViewModelFactory builds the view model with the Application.
        this.draft = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(AppSubmitViewModel.class);
        AppSubmitViewModel draft = this.draft;
        // With no "app_id" extra the draft's id is 0.
        draft.appId = getIntent().getLongExtra("app_id", 0L);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);

        JSONArray posterUrls = null;
        // Malformed app_data throws JSONException out of the constructor, so no posters, title,
        // seeding or tags come from it.
        try {
            String appData = getIntent().getStringExtra("app_data");
            JSONObject app = appData != null ? new JSONObject(appData) : null;
            posterUrls = app != null ? app.optJSONArray("poster_urls") : null;
            // A missing name gives null here, not an empty string.
            this.title = app != null ? app.optString("name", null) : null;
            // An existing app keeps its publisher role, name, description and ICP number: the draft
            // starts from them (once: a recreated screen keeps the draft) and the role check compares
            // a change with the role (accountRole).
            if (app != null && draft.accountRole.isEmpty()) {
                draft.publisherRole = app.optString("publisher_role", "");
                draft.accountRole = draft.publisherRole;
                draft.appName = app.optString("name", "");
                draft.appDescription = app.optString("description", "");
                draft.icpNumber = app.optString("icp_number", "");
            }
            JSONArray tagList = app != null ? app.optJSONArray("tags") : null;
            // The null check sits in the loop condition, so a missing "tags" array adds nothing.
            for (int i = 0; tagList != null && i < tagList.length(); i++) {
                this.tags.add(tagList.optString(i));
            }
        } catch (JSONException ignored) {
        }
        // field() also sets editorInput to the input it builds, which the next line relies on.
        form.addView(field("应用名称", draft.appName, new DraftFieldSetter(this, (byte) 2)));
        // Read right after the name field is built, so nameText is the name input; moving this
        // line would point it at another field.
        this.nameText = this.editorInput;
        form.addView(field("应用介绍", draft.appDescription, new DraftFieldSetter(this, (byte) 3)));
        form.addView(field("更新说明", draft.changelog, new DraftFieldSetter(this, (byte) 4)));
        form.addView(field("ICP 备案号", draft.icpNumber, new DraftFieldSetter(this, (byte) 0)));

        // The gallery is added only when poster_urls has at least one entry.
        if (posterUrls != null && posterUrls.length() > 0) {
            ArrayList<String> posters = new ArrayList<>();
            for (int i = 0; i < posterUrls.length(); i++) {
                posters.add(posterUrls.optString(i));
            }
            this.posterGallery = new AppPosterGallery(this, posters, null);
            form.addView(this.posterGallery, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Tapping the role label runs AppEditorActionCallback variant 2.
        ExpandableLayout roleCard = this.ui.createCardLayout(0);
        TextView role = this.ui.createTextView("", 15.0f, false);
        role.setPadding(pad, pad, pad, pad);
        role.setOnClickListener(v -> new AppEditorActionCallback(this, (byte) 2).call());
        roleCard.addView(role);
        this.roleLabel = role;
        this.publisherRoleCard = roleCard;
        form.addView(roleCard);

        AppCompatButton apkButton = new AppCompatButton(this);
        apkButton.setText("选择安装包");
        apkButton.setOnClickListener(v -> new AppEditorActionCallback(this, (byte) 3).call());
        form.addView(apkButton);

        AppCompatButton phoneButton = new AppCompatButton(this);
        phoneButton.setText("绑定手机号");
        phoneButton.setOnClickListener(v -> new AppEditorActionCallback(this, (byte) 0).call());
        form.addView(phoneButton);

        // The agreement box records acceptance in draft.enabled, which the submit checks read.
        CheckBox agree = new CheckBox(this);
        SpannableString agreeText = new SpannableString("我已阅读并同意用户协议");
        // Index 7 skips the seven characters "我已阅读并同意", so only "用户协议" carries the link span.
        agreeText.setSpan(new AgreementLinkSpan(this), 7, agreeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree.setText(agreeText);
        // Without LinkMovementMethod the span would not receive taps inside the checkbox text.
        agree.setMovementMethod(LinkMovementMethod.getInstance());
        agree.setOnCheckedChangeListener(new app.community.detail.CheckedChangeListener(this, (byte) 1));
        form.addView(agree);

        TextView status = this.ui.createTextView("", 13.0f, false);
        status.setAlpha(0.7f);
        this.statusView = status;
        form.addView(status);

        AppCompatButton submit = new AppCompatButton(this);
        submit.setText("提交");
        // Submit runs the same checks as any other call to submitDraft.
        submit.setOnClickListener(v -> submitDraft());
        this.submitButton = submit;
        form.addView(submit);

        AppCompatButton cancel = new AppCompatButton(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new AppEditorClickListener(this, (byte) 1));
        form.addView(cancel);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // editorFrame is the scroll view that wraps the whole form.
        this.editorFrame = scroll;
        setContentView(scroll);

        // Each value of updateCount is passed to DraftFieldSetter variant 1.
        draft.updateCount.observe(this, changed -> new DraftFieldSetter(this, (byte) 1).invoke(changed));
        draft.loadUserInfo();
        draft.fetchAgreement();
        // Called last, after statusView, submitButton, nameText and roleLabel exist, because
        // updateState uses all of them.
        updateState();
    }

    /** One labelled text field; each edit goes to the draft through its setter. */
    private LinearLayout field(String label, String value, DraftFieldSetter setter) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(this.ui.createTextView(label, 13.0f, true));
        EditText input = new EditText(this);
        // The text is set before the watcher is added, so the starting value is not written back
        // to the draft.
        input.setText(value);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any field writes here, so editorText always holds the latest edit from whichever
                // field changed.
                editorText = s.toString();
                setter.invoke(s.toString());
            }
        });
        row.addView(input);
        // After onCreate this is the last field built, the ICP number input.
        this.editorInput = input;
        return row;
    }

    /** A button with the given text; the hint, when given, is its content description. */
    public final AppCompatButton createButton(String text, String hint) {
        AppCompatButton button = new AppCompatButton(this);
        button.setText(text);
        // A null hint leaves the content description unset.
        if (hint != null) {
            button.setContentDescription(hint);
        }
        return button;
    }

    /** The draft's app description. */
    public final String getContent() {
        // Gives null until onCreate has set the draft.
        return this.draft != null ? this.draft.appDescription : null;
    }

    /** Field text as it is sent: trimmed, never null. */
    public static String transformText(String text) {
        // "  abc " gives "abc"; null gives "".
        return text == null ? "" : text.trim();
    }

    /** Runs the submit checks and, when they pass, the upload. */
    public final void submitDraft() {
        new AppEditorActionCallback(this, (byte) 1).call();
    }

    /** Shows the draft's status message and role, and enables submit while nothing runs. */
    public final void updateState() {
        AppSubmitViewModel draft = this.draft;
        // Returns until onCreate has set the draft and built the status view.
        if (draft == null || this.statusView == null) {
            return;
        }
        this.statusView.setText(draft.statusMessage);
        // Submit is enabled only while draft.isActive() is true and no upload is running.
        this.submitButton.setEnabled(draft.isActive() && !draft.uploading);
        // A submission that went through makes the page that opened the editor reload.
        if (draft.agreementChecked) {
            setResult(RESULT_OK);
        }
        // The name the draft took from a picked package shows in the name field.
        if (!TextUtils.equals(draft.appName, this.nameText.getText())) {
            // setText fires the name field's watcher, which writes the draft again; the equality
            // check skips that when the text already matches.
            this.nameText.setText(draft.appName);
        }
        updateRoleLabel();
    }

    /**
     * "developer" and "distributor" get their own labels; any other role, including an empty one,
     * shows the prompt to choose.
     */
    public final void updateRoleLabel() {
        String role = this.draft.publisherRole;
        String text;
        if ("developer".equals(role)) {
            text = "发布身份：开发者（自有应用）";
        } else if ("distributor".equals(role)) {
            text = "发布身份：分发者";
        } else {
            text = "请选择发布身份";
        }
        this.roleLabel.setText(text);
    }

    @Override
    public void onDestroy() {
        if (this.popup != null) {
            // The popup and the poster gallery are released before the activity goes away.
            this.popup.dismiss(null);
        }
        if (this.posterGallery != null) {
            this.posterGallery.recycle();
        }
        super.onDestroy();
    }
}
