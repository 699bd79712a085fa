package com.talverex.sailboat.setting;

import holders.KeywordViewHolder;

import app.base.BaseActivity;
import app.chat2.BlockedKeywords;
import app.listeners.BlockedKeywordClickListener;
import app.notifications.EditorActionHandler;
import app.theme.ColorUtils;
import app.ui.ThemeStyler;

import qrcode.ClickDispatcher;

import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Jni;

import java.util.ArrayList;

/**
 * Blocked keywords: an input row that adds a keyword, and the list of stored keywords, each of
 * which asks for confirmation and is then removed (BlockedKeywordClickListener). The list lives
 * in the BlockedKeywords database file; every change is written back at once.
 */
public final class BlockedKeywordsActivity extends BaseActivity {

    public static final int MODE_DEFAULT = 0;
    /** BlockedKeywords.loadKeywords keeps at most this many keywords. */
    public static final int MAX_KEYWORDS = 15;

    public BlockedKeywords settings;
    public EditText inputField;
    /** Shows the count of stored keywords out of MAX_KEYWORDS. */
    public TextView keywordTitle;
    /** Shown in place of the list while no keyword is stored. */
    public TextView hintView;
    public LinearLayout keywordContainer;
    /** Left padding of the keyword rows, in px. */
    public int paddingLeft;
    public int textColor;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.settings = BlockedKeywords.getInstance(this);
        KeywordViewHolder holder = new KeywordViewHolder(this, "屏蔽词");
        this.textColor = holder.textColor;
        this.paddingLeft = ColorUtils.dipToPx(17);
        LinearLayout layout = holder.layout;

        // The input row: Done on the keyboard and the add button both call addKeywordFromInput.
        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setBackground(ThemeStyler.roundedBackground(holder.cardColor, 22));
        inputRow.setPadding(this.paddingLeft, ColorUtils.dipToPx(6), ColorUtils.dipToPx(6), ColorUtils.dipToPx(6));
        this.inputField = new EditText(this);
        this.inputField.setHint("输入要屏蔽的关键词");
        this.inputField.setSingleLine(true);
        this.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        this.inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.inputField.setBackground(null);
        this.inputField.setTextColor(this.textColor);
        this.inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.inputField.setOnEditorActionListener(new EditorActionHandler(this, (byte) 6));
        inputRow.addView(this.inputField, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView addButton = new TextView(this);
        addButton.setText("添加");
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addButton.setTextColor(this.textColor);
        addButton.setPadding(ColorUtils.dipToPx(14), ColorUtils.dipToPx(8), ColorUtils.dipToPx(14), ColorUtils.dipToPx(8));
        addButton.setOnClickListener(new ClickDispatcher(this, (byte) 13));
        inputRow.addView(addButton);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = ColorUtils.dipToPx(5);
        layout.addView(inputRow, inputParams);

        this.keywordTitle = new TextView(this);
        this.keywordTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.keywordTitle.setTextColor(this.textColor);
        this.keywordTitle.setAlpha(0.5f);
        this.keywordTitle.setPadding(ColorUtils.dipToPx(19), ColorUtils.dipToPx(18), 0, ColorUtils.dipToPx(5));
        layout.addView(this.keywordTitle);

        this.keywordContainer = new LinearLayout(this);
        this.keywordContainer.setOrientation(LinearLayout.VERTICAL);
        this.keywordContainer.setBackground(ThemeStyler.roundedBackground(holder.cardColor, 22));
        layout.addView(this.keywordContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.hintView = new TextView(this);
        this.hintView.setText("还没有屏蔽词，含屏蔽词的内容将不再显示");
        this.hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.hintView.setTextColor(this.textColor);
        this.hintView.setAlpha(0.5f);
        this.hintView.setGravity(Gravity.CENTER);
        this.hintView.setPadding(0, ColorUtils.dipToPx(24), 0, ColorUtils.dipToPx(24));
        layout.addView(this.hintView);

        populateKeywordList();
        setContentView(holder.actionBar);
    }

    /** Adds the text of the input field and clears the field once it is stored. */
    public final void addKeywordFromInput() {
        if (addKeyword(this.inputField.getText().toString())) {
            this.inputField.setText("");
        }
    }

    /**
     * Stores the keyword in the form loadKeywords keeps (whitespace removed, 2 to 7 code points,
     * no duplicates, at most MAX_KEYWORDS) and rebuilds the list. Returns true when it was written.
     */
    public final boolean addKeyword(String keyword) {
        String normalized = BlockedKeywords.normalizeKeyword(keyword);
        int length = normalized.codePointCount(0, normalized.length());
        if (length < 2 || length > 7) {
            Toast.makeText(this, "屏蔽词需为2到7个字", Toast.LENGTH_SHORT).show();
            return false;
        }
        BlockedKeywords settings = this.settings;
        boolean exists = false;
        boolean full = false;
        boolean added = false;
        // Loading, adding and writing happen under one lock on the settings instance, as removal does.
        synchronized (settings) {
            ArrayList<String> keywords = settings.loadKeywords();
            if (keywords.contains(normalized)) {
                exists = true;
            } else if (keywords.size() >= MAX_KEYWORDS) {
                full = true;
            } else {
                keywords.add(normalized);
                added = Jni.writeBlockedKeywordsDb(settings.dbPath, keywords.toArray(new String[0]));
            }
        }
        if (exists) {
            Toast.makeText(this, "该词已在屏蔽列表中", Toast.LENGTH_SHORT).show();
        } else if (full) {
            Toast.makeText(this, "最多屏蔽15个词", Toast.LENGTH_SHORT).show();
        } else if (added) {
            populateKeywordList();
            Toast.makeText(this, "已添加屏蔽词", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "添加失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        return added;
    }

    /** Rebuilds the rows from the stored keywords; a tap on a row asks to remove it. */
    public final void populateKeywordList() {
        ArrayList<String> keywords;
        synchronized (this.settings) {
            keywords = this.settings.loadKeywords();
        }
        this.keywordContainer.removeAllViews();
        for (String keyword : keywords) {
            TextView row = new TextView(this);
            row.setText(keyword);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(this.textColor);
            row.setPadding(this.paddingLeft, ColorUtils.dipToPx(14), this.paddingLeft, ColorUtils.dipToPx(14));
            TypedValue value = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                row.setBackgroundResource(value.resourceId);
            }
            row.setOnClickListener(new BlockedKeywordClickListener(this, keyword, (byte) 0));
            this.keywordContainer.addView(row);
        }
        this.keywordTitle.setText("已屏蔽 " + keywords.size() + "/" + MAX_KEYWORDS);
        this.keywordContainer.setVisibility(keywords.isEmpty() ? View.GONE : View.VISIBLE);
        this.hintView.setVisibility(keywords.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
