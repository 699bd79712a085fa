package com.talverex.sailboat.Activity.community.topic;

import app.base.BaseActivity;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.topic.TopicCreateClickListener;
import app.upload.ForumClient;
import app.widget.RoundedCardView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

/**
 * 创建话题：填写话题标签、简介（最多 200 字），可选一张 logo，提交后等待人工审核。
 * 结果以 RESULT_OK 与 extra "result_message" 交回调用方。
 */
public final class TopicCreateActivity extends BaseActivity {
    public static final int EMPTY_FLAG = 0;
    public static final int REQUEST_PICK_LOGO = 3001;
    public static final int MAX_DESCRIPTION = 200;

    public ForumClient presenter;
    public boolean finished;
    public Uri imageUri;
    public int topicType;
    public int accentColor;
    public int textColor;

    public EditText titleEditText;
    public EditText bodyEditText;
    public TextView counterView;
    public TextView counterText;
    public ImageView logoView;
    public RoundedCardView secondaryCard;
    public RoundedCardView bottomCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = ForumClient.getInstance();
        accentColor = AccentColors.getAccentColor();
        textColor = getColor(com.talverex.sailboat.R.color.Software_text);
        int pad = ColorUtils.dipToPx(20);

        CoordinatorLayout root = new CoordinatorLayout(this);
        NestedScrollView scroll = new NestedScrollView(this);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, ColorUtils.dipToPx(96));

        form.addView(createLabel("话题标签"));
        titleEditText = new EditText(this);
        titleEditText.setSingleLine(true);
        titleEditText.setHint("#话题名称");
        // The topic picker hands over the name it searched for.
        titleEditText.setText(getIntent().getStringExtra("extra_initial_name"));
        form.addView(titleEditText);

        form.addView(createLabel("话题简介"));
        bodyEditText = new EditText(this);
        bodyEditText.setMinLines(4);
        bodyEditText.setGravity(Gravity.TOP);
        bodyEditText.setHint("介绍一下这个话题");
        form.addView(bodyEditText);
        counterView = createLabel("0/" + MAX_DESCRIPTION);
        counterView.setGravity(Gravity.END);
        form.addView(counterView);
        bodyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                int length = text.codePointCount(0, text.length());
                counterView.setText(length + "/" + MAX_DESCRIPTION);
                counterView.setTextColor(length > MAX_DESCRIPTION ? 0xFFE53935 : textColor);
            }
        });

        form.addView(createLabel("话题 logo（可选）"));
        secondaryCard = new RoundedCardView(this);
        logoView = new ImageView(this);
        logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        secondaryCard.addView(logoView, new LinearLayout.LayoutParams(ColorUtils.dipToPx(96), ColorUtils.dipToPx(96)));
        secondaryCard.setOnClickListener(new TopicCreateClickListener(this, (byte) 0));
        form.addView(secondaryCard, new LinearLayout.LayoutParams(ColorUtils.dipToPx(96), ColorUtils.dipToPx(96)));
        scroll.addView(form);
        root.addView(scroll, new CoordinatorLayout.LayoutParams(-1, -1));

        bottomCard = new RoundedCardView(this);
        bottomCard.setCardBackgroundColor(accentColor);
        counterText = new TextView(this);
        counterText.setText("提交审核");
        counterText.setGravity(Gravity.CENTER);
        counterText.setTextColor(AccentColors.getOnAccentColor(this));
        counterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        counterText.setPadding(0, ColorUtils.dipToPx(14), 0, ColorUtils.dipToPx(14));
        bottomCard.addView(counterText);
        bottomCard.setOnClickListener(new TopicCreateClickListener(this, (byte) 1));
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(pad, 0, pad, pad);
        root.addView(bottomCard, params);
        setContentView(root);
    }

    public TextView createLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(0, ColorUtils.dipToPx(12), 0, ColorUtils.dipToPx(6));
        return label;
    }

    public void setImageUri(Uri uri) {
        imageUri = uri;
        logoView.setImageURI(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            setImageUri(data.getData());
        }
    }
}
