/*
 * Builds the single-line caption field and the delete button for an inline image in a
 * RichTextEditor, adding both to the editor's container as invisible views. The caption takes the
 * editor's text colour at reduced alpha and limits its length through LengthLimitFilter. Text
 * changes, editor actions and delete clicks go to handler objects that each receive this instance.
 */
package app.publish.ui;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import app.adapter.MultiTextWatcher;
import app.notifications.ClickHandler2;
import app.theme.ColorUtils;

public final class ImageCaptionEditor {

    public boolean lineSpacingAdd;

    public int captionSize;

    public BitmapSpan imageSpan;

    public final AppCompatEditText captionInput;

    public final DeleteImageCard deleteButton;

    public final RichTextEditor host;

    public ImageCaptionEditor(RichTextEditor richTextEditor) {
        this.host = richTextEditor;
        TopicPublish activity = richTextEditor.activity;
        this.captionInput = new AppCompatEditText(activity);
        this.deleteButton = new DeleteImageCard(activity);
        this.captionInput.setSingleLine(true);
        this.captionInput.setInputType(16385);
        this.captionInput.setImeOptions(5);
        this.captionInput.setBackground(null);
        this.captionInput.setPadding(ColorUtils.dipToPx(8), 0, ColorUtils.dipToPx(8), 0);
        this.captionInput.setGravity(17);
        // The text size is set before computeInputHeight runs in the addView call below, so the
        // field's height follows the 13 sp line height.
        this.captionInput.setTextSize(13.0f);
        int currentTextColor = richTextEditor.editor.getCurrentTextColor();
        // Alpha 153 of 255 gives about 60% opacity for the text, and 112 gives about 44% for the
        // hint, while the editor's RGB is kept.
        this.captionInput.setTextColor(Color.argb(153, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor)));
        this.captionInput.setHintTextColor(Color.argb(112, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor)));
        this.captionInput.setHint("图片描述");
        this.captionInput.setFilters(new InputFilter[]{new LengthLimitFilter((byte) 0)});
        // Both views start invisible but still take part in layout until they are shown.
        this.captionInput.setVisibility(4);
        ViewGroup viewGroup = richTextEditor.container;
        // The width is read from the host's availableWidth only once, at construction.
        viewGroup.addView(this.captionInput, new FrameLayout.LayoutParams(richTextEditor.availableWidth(), computeInputHeight()));
        this.deleteButton.setTooltipText("删除正文插图");
        this.deleteButton.setVisibility(4);
        this.deleteButton.setOnClickListener(new ClickHandler2(this, (byte) 13));
        int dipToPx = ColorUtils.dipToPx(22);
        viewGroup.addView(this.deleteButton, new FrameLayout.LayoutParams(dipToPx, dipToPx));
        this.captionInput.addTextChangedListener(new MultiTextWatcher(this, (byte) 4));
        this.captionInput.setOnEditorActionListener(new EditorActionHandler(this, richTextEditor, (byte) 0));
    }

    public final int computeInputHeight() {
        // The height is never below 36 dp. With a larger font, it becomes the line height plus 8
        // dp.
        return Math.max(ColorUtils.dipToPx(36), this.captionInput.getLineHeight() + ColorUtils.dipToPx(8));
    }
}
