/*
 * Builds and maintains the editable list of poll option rows shown while publishing a topic: a
 * bold title, a subtitle line, a container of rows and an add button. Rows are created only
 * through addOption, which keeps the editTexts and removeButtons lists in step with the
 * container's children and then calls refreshLabels to renumber hints and update the add button.
 * setOptions rebuilds everything from a list, capped at 15 rows and padded to at least 2. The
 * constructor seeds two empty rows, so the editor never starts below that minimum.
 */
package app.poll.view;

import static app.collect.UiHelper.createItemBackground;
import static app.collect.UiHelper.createTextView;
import static app.collect.UiHelper.itemLayoutParams;
import static app.colors.ColorTools.withAlpha;
import static app.theme.Dimens.dpToPx;

import app.notifications.ClickDispatcher;


import app.events.ClickAction;

import app.theme.AccentColors;

import app.sheet.ClickListener;

import app.publish.ui.LengthLimitFilter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布话题时的投票选项编辑器。
 */
public final class PollOptionsEditor extends LinearLayout {

    /**
     * Parallel lists: index i of editTexts and removeButtons belongs to the i-th row in
     * optionContainer, so they must always be added to and cleared together.
     */
    public final ArrayList<EditText> editTexts = new ArrayList<>();
    public final ArrayList<TextView> removeButtons = new ArrayList<>();
    public final TextView addButton;
    public final TextView subtitleView;
    public final LinearLayout optionContainer;
    /**
     * Run at the end of each addOption, including once per row rebuilt by setOptions; it is still
     * null while the constructor seeds the first rows, so those report nothing.
     */
    public Runnable onChanged;

    public PollOptionsEditor(TopicPublish topicPublish) {
        super(topicPublish);
        setOrientation(VERTICAL);
        TextView title = createTextView(topicPublish, "投票选项", 13, topicPublish.getColor(R.color.Software_text));
        title.setTypeface(null, Typeface.BOLD);
        addView(title);
        // Starts as dimmed plain text; setSubtitle later restyles it into an accent-colored
        // tappable row.
        subtitleView = createTextView(topicPublish, "发布后 7 天截止 · 修改", 13, withAlpha(topicPublish.getColor(R.color.Software_text), 153));
        addView(subtitleView, itemLayoutParams(topicPublish));
        optionContainer = new LinearLayout(topicPublish);
        optionContainer.setOrientation(VERTICAL);
        addView(optionContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addButton = createTextView(topicPublish, "＋ 添加选项", 13, topicPublish.getColor(R.color.Software_text));
        addButton.setGravity(Gravity.CENTER);
        addButton.setMinHeight(dpToPx(topicPublish, 40));
        addButton.setBackground(createItemBackground(topicPublish));
        addButton.setOnClickListener(new ClickAction(this, (byte) 22));
        addView(addButton, itemLayoutParams(topicPublish));
        // Seeds the two empty rows that refreshLabels treats as the non-removable minimum.
        setOptions(Arrays.asList("", ""));
    }

    /**
     * Replaces the subtitle text and makes it a 40dp-high accent-colored target whose taps go
     * through a ClickListener wrapping onTapDeadline.
     */
    public final void setSubtitle(final Runnable onTapDeadline, String text) {
        subtitleView.setText(text);
        subtitleView.setTextColor(AccentColors.getAccentColor());
        subtitleView.setMinHeight(dpToPx(getContext(), 40));
        subtitleView.setOnClickListener(new ClickListener(onTapDeadline, (byte) 8));
    }

    public final void addOption(String text) {
        // Hard cap of 15 rows, the same limit refreshLabels shows; calls beyond it are ignored and
        // do not run onChanged.
        if (editTexts.size() >= 15) return;
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dpToPx(context, 40));
        row.setBackground(createItemBackground(context));
        row.setPadding(dpToPx(context, 10), 0, 0, 0);

        EditText editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(context.getColor(R.color.Software_text));
        editText.setHintTextColor(withAlpha(context.getColor(R.color.Software_text), 153));
        // Selection highlight passes 0x50 when the system is in night mode and 0x38 otherwise.
        editText.setHighlightColor(AccentColors.accentWithAlpha(
                (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES ? 0x50 : 0x38));
        editText.setTextSize(13f);
        // Clearing the default minimum height and using 8dp vertical padding lets the field size
        // to its text inside the row's 40dp minimum.
        editText.setMinHeight(0);
        editText.setPadding(0, dpToPx(context, 8), 0, dpToPx(context, 8));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The multi-line flag lets long option text wrap, while maxLines keeps the field at most
        // three lines tall.
        editText.setMaxLines(3);
        editText.setFilters(new InputFilter[]{new LengthLimitFilter((byte) 1)});
        // setTextCursorDrawable exists only from API 29, so older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(AccentColors.getAccentColor());
            cursor.setSize(dpToPx(context, 2), dpToPx(context, 20));
            editText.setTextCursorDrawable(cursor);
        }
        editText.setText(text);
        // Zero width with weight 1 gives the field all the width left after the 40dp remove
        // button.
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        TextView removeButton = createTextView(context, "×", 20, withAlpha(context.getColor(R.color.Software_text), 153));
        removeButton.setGravity(Gravity.CENTER);
        row.addView(removeButton, new LayoutParams(dpToPx(context, 40), dpToPx(context, 40)));

        // Lists are appended before refreshLabels runs so the new row already gets its hint,
        // description and the updated count.
        editTexts.add(editText);
        removeButtons.add(removeButton);
        optionContainer.addView(row, itemLayoutParams(context));
        removeButton.setOnClickListener(new ClickDispatcher(this, editText, removeButton, row, (byte) 12));
        // The watcher is attached after setText, so filling in the initial text does not trigger
        // it.
        editText.addTextChangedListener(new OptionTextWatcher(this));
        refreshLabels();
        if (onChanged != null) onChanged.run();
    }

    public final void refreshLabels() {
        for (int index = 0; index < editTexts.size(); index++) {
            EditText editText = editTexts.get(index);
            editText.setHint("选项 " + (index + 1));
            TextView removeButton = removeButtons.get(index);
            removeButton.setContentDescription("删除选项 " + (index + 1));
            // With two or fewer rows every remove button is hidden, but INVISIBLE keeps its 40dp
            // slot, so text fields keep the same width when a third row appears.
            removeButton.setVisibility(editTexts.size() > 2 ? VISIBLE : INVISIBLE);
        }
        // For example, 4 rows gives a label ending in 4/15, while exactly 15 rows switches to the
        // limit-reached text and dims and disables the button.
        String buttonText = editTexts.size() == 15
                ? "已达到 15 个选项"
                : "＋ 添加选项（" + editTexts.size() + "/15）";
        addButton.setText(buttonText);
        addButton.setEnabled(editTexts.size() < 15);
        addButton.setAlpha(editTexts.size() < 15 ? 1f : 0.5f);
    }

    /**
     * Returns raw text in row order, empty strings included, with no trimming or filtering.
     */
    public List<String> getOptions() {
        ArrayList<String> options = new ArrayList<>();
        for (EditText editText : editTexts) options.add(editText.getText().toString());
        return options;
    }

    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /**
     * For example, 20 entries produce 15 rows and the rest are dropped, while an empty list
     * produces two empty rows.
     */
    public void setOptions(List<String> options) {
        // Container and both lists are cleared together so indices stay aligned before rebuilding.
        optionContainer.removeAllViews();
        editTexts.clear();
        removeButtons.clear();
        for (String option : options) {
            if (editTexts.size() == 15) break;
            addOption(option);
        }
        while (editTexts.size() < 2) addOption("");
        refreshLabels();
    }
}
