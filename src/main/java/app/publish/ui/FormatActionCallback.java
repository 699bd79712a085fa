/*
 * Adds bold and underline toggles to the text-selection action mode of the editor's EditText, and
 * hands every other menu event to the editor's userCallback. A toggle click rewrites only the
 * paragraph that holds the selection. It parses that paragraph into a StyledText, flips the chosen
 * style's flags over the selected visible characters, rebuilds the markup from the flags, and
 * replaces the paragraph in one batch edit. Format items are added on both create and prepare, and
 * every click ends with mode.invalidate so the titles are recomputed.
 */
package app.publish.ui;

import android.text.Editable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import app.markup.StyledText;
import app.richtext.StyledTextUpdate;
import post.markdown.MarkdownPatterns;
import post.markdown.MarkupStyle;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 在文本选择菜单中加入加粗与下划线切换。 */
public final class FormatActionCallback implements ActionMode.Callback {
    public final RichTextEditor editor;

    public FormatActionCallback(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        MarkupStyle style;
        if (item.getItemId() == R.id.article_toggle_bold) {
            style = MarkupStyle.BOLD;
        } else if (item.getItemId() == R.id.article_toggle_underline) {
            style = MarkupStyle.UNDERLINE;
        } else {
            // Any item other than the two toggles belongs to the userCallback; with none set, the
            // click is reported as not handled.
            ActionMode.Callback callback = editor.userCallback;
            return callback != null && callback.onActionItemClicked(mode, item);
        }
        EditText input = editor.editor;
        Editable text = input.getText();
        // With no text, or while the editor is suspended, nothing is rewritten, but the click
        // still counts as handled and the menu is refreshed.
        if (text != null && !editor.suspended) {
            String content = text.toString();
            int selectionStart = input.getSelectionStart();
            int selectionEnd = input.getSelectionEnd();
            StyledTextUpdate update = null;
            if (content != null && selectionStart >= 0 && selectionEnd >= 0) {
                int min = Math.min(selectionStart, selectionEnd);
                int max = Math.max(selectionStart, selectionEnd);
                // An empty selection (min equal to max) or one past the text end leaves update
                // null.
                if (min != max && max <= content.length()) {
                    // 只重写选区所在的段落
                    int paragraphStart = content.lastIndexOf('\n', min - 1) + 1;
                    int newline = content.indexOf('\n', max);
                    int paragraphEnd = newline < 0 ? content.length() : newline;
                    StyledText line = new StyledText(content.substring(paragraphStart, paragraphEnd));
                    boolean[][] styleFlags = (boolean[][]) line.styleFlags;
                    String plainText = (String) line.plainText;
                    int start = min - paragraphStart;
                    int end = max - paragraphStart;
                    // State 0 rewrites nothing; state 2 clears the style over the selection, and
                    // any other non-zero state applies it.
                    int existing = line.styleState(start, end, style);
                    if (existing != 0) {
                        for (int index = start; index < end; index++) {
                            // Characters that StyledText reports as not visible keep their flags.
                            if (line.isVisible(index)) {
                                styleFlags[style.ordinal()][index] = existing != 2;
                            }
                        }
                        StringBuilder normalized = new StringBuilder();
                        List<MarkupStyle> previous = Collections.emptyList();
                        int selectionOpenOffset = -1;
                        int selectionCloseOffset = -1;
                        // The loop runs one step past the last character so that this last pass,
                        // where current is empty, closes every tag still open.
                        for (int index = 0; index <= plainText.length(); index++) {
                            // Marker characters of the old markup are dropped, and previous is
                            // left as it was across them, so a style runs on over them without
                            // reopening.
                            if (index < plainText.length() && ((boolean[]) line.markerFlags)[index]) {
                                continue;
                            }
                            List<MarkupStyle> current = new ArrayList<>();
                            if (index < plainText.length() && line.isVisible(index)) {
                                for (MarkupStyle value : MarkdownPatterns.STYLES) {
                                    if (styleFlags[value.ordinal()][index]) {
                                        current.add(value);
                                    }
                                }
                            }
                            // Only the common prefix of the two style lists stays open; the rest
                            // is closed in reverse order and the new styles are opened, which
                            // keeps tags nested. This relies on STYLES listing the styles in the
                            // same order at every index.
                            int shared = 0;
                            while (shared < previous.size()
                                    && shared < current.size()
                                    && previous.get(shared) == current.get(shared)) {
                                shared++;
                            }
                            for (int close = previous.size() - 1; close >= shared; close--) {
                                normalized.append(previous.get(close).closeTag);
                            }
                            for (int open = shared; open < current.size(); open++) {
                                normalized.append(current.get(open).openTag);
                            }
                            if (index == plainText.length()) {
                                break;
                            }
                            // With plain "abc", bold only at 'b' and 1..2 selected: 'a' is
                            // appended, then the bold open tag, then the open offset is taken, 'b'
                            // is appended and the close offset taken, then the close tag and 'c'
                            // follow.
                            if (index >= start && index < end && selectionOpenOffset < 0) {
                                selectionOpenOffset = normalized.length();
                            }
                            normalized.append(plainText.charAt(index));
                            if (index >= start && index < end) {
                                selectionCloseOffset = normalized.length();
                            }
                            previous = current;
                        }
                        // paragraphStart turns the paragraph offsets back into document positions;
                        // the new selection covers the selected characters but not the tags around
                        // them.
                        update = new StyledTextUpdate(
                                paragraphStart,
                                paragraphEnd,
                                normalized.toString(),
                                paragraphStart + selectionOpenOffset,
                                paragraphStart + selectionCloseOffset);
                    }
                }
            }
            if (update != null) {
                // The replace and setSelection run as one batch edit, and the selection is clamped
                // to the new text length.
                input.beginBatchEdit();
                try {
                    text.replace(update.paragraphStart, update.paragraphEnd, (String) update.text);
                    input.setSelection(
                            Math.min(update.selectionStart, text.length()),
                            Math.min(update.selectionEnd, text.length()));
                } finally {
                    input.endBatchEdit();
                }
            }
        }
        // Invalidating makes Android call onPrepareActionMode again, which recomputes item
        // visibility and titles for the new text.
        mode.invalidate();
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ActionMode.Callback callback = editor.userCallback;
        // The user callback can veto the action mode, and its false is returned before any format
        // item is added.
        if (callback != null && !callback.onCreateActionMode(mode, menu)) {
            return false;
        }
        editor.addFormatMenuItems(menu);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        ActionMode.Callback callback = editor.userCallback;
        if (callback != null) {
            callback.onDestroyActionMode(mode);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The user callback's result is ignored here and true is always returned, because the
        // format items are refreshed on every prepare.
        ActionMode.Callback callback = editor.userCallback;
        if (callback != null) {
            callback.onPrepareActionMode(mode, menu);
        }
        editor.addFormatMenuItems(menu);
        return true;
    }
}
