/*
 * Draws a live Markdown preview inside an EditText. renderMarkdown reparses the edited range and,
 * through a SpanBatch, lays spans over bold and underline runs, their markers, two- and three-hash
 * headings, and dash rules. Image markup is matched against the 1-based imageUris list. Each
 * occurrence gets a BitmapSpan plus an ImageCaptionEditor whose caption input and delete button
 * live in the container. Bitmaps come from bitmapCache, from a local decode, or from an
 * ImageLoader request tracked in pendingLoads. The updating and suspended flags stop rendering
 * while a pass runs or while the editor is suspended.
 */
package app.publish.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.adapter.MultiTextWatcher;
import app.adapter.TaggedDispatcher;
import app.content.Board;
import app.content.TagRange;
import app.editor.EditorState;
import app.widget.PreDrawListener;
import app.markup.StyledText;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.spans.SpanBatch;
import app.theme.ColorUtils;
import app.theme.FilterPredicate;
import post.markdown.ImageMarkdownUtils;
import post.markdown.MarkdownImageMatch;
import post.markdown.MarkdownTextUtils;
import post.markdown.MarkupStyle;
import post.markdown.StyledRange;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 在编辑器中预览 Markdown 样式，并显示正文图片及其说明输入框。 */
public final class RichTextEditor {
    /**
     * Matches a line that opens with two or three '#', then at least one space or tab, then
     * non-empty text; group 1 is the hashes and group 2 the heading text. One '#' or four or more
     * do not match.
     */
    public static final Pattern headingPattern = Pattern.compile("(?m)^(#{2,3})[\\t ]+(.+)$");
    /**
     * Matches a line that holds only three dashes, with optional spaces or tabs around them.
     */
    public static final Pattern rulePattern = Pattern.compile("(?m)^[\\t ]*---[\\t ]*$");
    public ActionMode.Callback userCallback;
    public boolean refreshPending;
    public boolean updating;
    /**
     * While true, renderMarkdown returns at once and FormatActionCallback skips its rewrite.
     */
    public boolean suspended;
    /**
     * Width the current image spans were built with. renderMarkdown compares it with
     * availableWidth to detect a resize, and stores the new value before refreshImages reads it.
     */
    public int lineWidth;
    /**
     * Decoded local bitmaps keyed by URI string; a recycled entry is decoded again.
     */
    public final LinkedHashMap<String, Bitmap> bitmapCache = new LinkedHashMap<>();
    /**
     * One entry per remote URI passed to ImageLoader, so a URI still waiting is not requested
     * again.
     */
    public final LinkedHashMap<String, Object> pendingLoads = new LinkedHashMap<>();
    public final HashSet<String> imageKeys = new HashSet<>();
    // The keys whose bitmap has arrived (DispatchTask3 kind 10 adds them), under that name.
    public final HashSet<String> seenKeys = imageKeys;
    /**
     * Holders keyed by URI, "#" and occurrence number; any key not claimed during a refresh is
     * removed with its views.
     */
    public final LinkedHashMap<String, ImageCaptionEditor> imageHolders = new LinkedHashMap<>();
    public final EditorState editorState = new EditorState();
    // The text watcher records each edit's range here and reads it back to re-render.
    public final EditorState spanHelper = editorState;
    public final PreDrawListener preDrawListener = new PreDrawListener(this, (byte) 1);
    public final MultiTextWatcher textWatcher = new MultiTextWatcher(this, (byte) 3);
    public final FormatActionCallback actionModeCallback = new FormatActionCallback(this);
    public final TopicPublish activity;
    public final EditText editor;
    public final FrameLayout container;
    public final List<Uri> imageUris;
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;

    public RichTextEditor(
            TopicPublish activity,
            EditText editor,
            FrameLayout container,
            ArrayList<Uri> imageUris) {
        this.activity = activity;
        this.editor = editor;
        this.container = container;
        this.imageUris = imageUris;
        // The EditText's line spacing is read once, at construction.
        this.lineSpacingExtra = editor.getLineSpacingExtra();
        this.lineSpacingMultiplier = editor.getLineSpacingMultiplier();
    }

    /**
     * Adds two span kinds over one segment of heading text. An empty or inverted range adds
     * nothing, which happens when a hashtag sits at the very start or end of a segment.
     */
    public static void applyParagraphSpans(
            SpanBatch spans,
            int paragraphStart,
            int paragraphEnd) {
        if (paragraphStart >= paragraphEnd) {
            return;
        }
        spans.addSpan(
                paragraphStart,
                paragraphEnd,
                StyleSpanMarker.class,
                new FilterPredicate((byte) 7),
                new SpanFactory((byte) 2));
        spans.addSpan(
                paragraphStart,
                paragraphEnd,
                RelativeScaleSpan.class,
                new FilterPredicate((byte) 8),
                new SpanFactory((byte) 3));
    }

    /**
     * Places a child of the FrameLayout container. Layout params are written back only when a
     * margin or size differs, so an unchanged view requests no new layout, but the view is made
     * visible on every call.
     */
    public static void layoutView(
            View view,
            int leftMargin,
            int topMargin,
            int width,
            int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params.topMargin != topMargin
                || params.leftMargin != leftMargin
                || params.width != width
                || params.height != height) {
            params.topMargin = topMargin;
            params.leftMargin = leftMargin;
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Spans the markup characters around styled content, that is the markers of a bold or
     * underline run and a heading's hash marks, with the same color and scale span kinds.
     */
    public static void applyStyleSpans(
            SpanBatch spans,
            int contentStart,
            int contentEnd) {
        spans.addSpan(
                contentStart,
                contentEnd,
                ColorSpan.class,
                new FilterPredicate((byte) 5),
                new SpanFactory((byte) 0));
        spans.addSpan(
                contentStart,
                contentEnd,
                RelativeScaleSpan.class,
                new FilterPredicate((byte) 6),
                new SpanFactory((byte) 1));
    }

    /**
     * Re-renders the whole text and always refreshes the images.
     */
    public final void refreshSpans() {
        Editable editable = editor.getText();
        if (editable != null) {
            renderMarkdown(editable, 0, editable.length(), true);
        }
    }

    /**
     * Only the text between editedStart and editedEnd is reparsed, and every offset found in it is
     * shifted by editedStart. Images are refreshed over the whole text when forced, when the width
     * changed, when the range contains "![", or when an image span overlaps the range or has been
     * detached.
     */
    public final void renderMarkdown(
            Editable editable,
            int editedStart,
            int editedEnd,
            boolean forceRefreshImages) {
        if (editable == null || updating || suspended) {
            return;
        }
        // updating is cleared in finally, so an exception cannot leave rendering blocked; the
        // batch edit groups every span change into one update.
        updating = true;
        editor.beginBatchEdit();
        try {
            SpanBatch spans =
                    new SpanBatch(
                            editable,
                            editedStart,
                            editedEnd,
                            SpanMarker.class);
            String paragraph = TextUtils.substring(editable, editedStart, editedEnd);
            List<StyledRange> styledRanges =
                    paragraph == null
                            ? Collections.<StyledRange>emptyList()
                            : (ArrayList<StyledRange>) new StyledText(paragraph).ranges;
            // Each range yields a content span, of one kind for bold and the underline kind for
            // any other style, plus marker spans over start..contentStart and contentEnd..end.
            for (StyledRange styledRange : styledRanges) {
                if (styledRange.style == MarkupStyle.BOLD) {
                    spans.addSpan(
                            styledRange.getContentStart() + editedStart,
                            styledRange.getContentEnd() + editedStart,
                            IntTagSpan.class,
                            new FilterPredicate((byte) 4),
                            new SpanFactory((byte) 4));
                } else {
                    spans.addSpan(
                            styledRange.getContentStart() + editedStart,
                            styledRange.getContentEnd() + editedStart,
                            UnderlineMarkerSpan.class,
                            new FilterPredicate((byte) 9),
                            new SpanFactory((byte) 5));
                }
                applyStyleSpans(
                        spans, styledRange.start + editedStart, styledRange.getContentStart() + editedStart);
                applyStyleSpans(
                        spans, styledRange.getContentEnd() + editedStart, styledRange.end + editedStart);
            }
            Matcher rule = rulePattern.matcher(paragraph);
            while (rule.find()) {
                int start = rule.start() + editedStart;
                int end = rule.end() + editedStart;
                spans.addSpan(
                        start,
                        end,
                        ColorSpan.class,
                        new FilterPredicate((byte) 10),
                        new SpanFactory((byte) 6));
                // 分隔线使用半透明的正文颜色
                int textColor = MarkdownTextUtils.getTextColor(activity);
                // An alpha of 46 out of 255 keeps the text's RGB at about 18 percent opacity; the
                // thickness is one dip but never under one pixel.
                int lineColor =
                        Color.argb(46, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
                int thickness = Math.max(1, ColorUtils.dipToPx(1));
                spans.addSpan(
                        start,
                        end,
                        LineBackgroundHeightSpan.class,
                        new SpanKeyPredicate(lineColor, thickness),
                        () -> new LineBackgroundHeightSpan(this, lineColor, thickness));
            }
            Matcher heading = headingPattern.matcher(paragraph);
            while (heading.find()) {
                // The marker span reaches one character past the hashes, covering the first space
                // or tab that the pattern requires.
                applyStyleSpans(
                        spans,
                        heading.start(1) + editedStart,
                        heading.end(1) + editedStart + 1);
                int headingContentStart = heading.start(2) + editedStart;
                int segmentStart = headingContentStart;
                // Hashtags in the heading text are left out of the heading spans: for text "a #t
                // b" with a tag reported at 2..4, the spans cover 0..2 and 4..6 of that text.
                for (TagRange hashtag : Board.findHashtags(heading.group(2))) {
                    applyParagraphSpans(
                            spans, segmentStart, headingContentStart + hashtag.start);
                    segmentStart = headingContentStart + hashtag.end;
                }
                applyParagraphSpans(spans, segmentStart, heading.end(2) + editedStart);
            }
            // The collected spans are applied before any image work starts.
            spans.commit();
            boolean needsImageRefresh =
                    forceRefreshImages
                            || this.lineWidth != availableWidth()
                            || paragraph.contains("![");
            for (ImageCaptionEditor holder : this.imageHolders.values()) {
                int imageStart = editable.getSpanStart(holder.imageSpan);
                int imageEnd = editable.getSpanEnd(holder.imageSpan);
                // A negative start means the holder's span is no longer attached to the text.
                if (imageStart < 0 || imageStart < editedEnd && imageEnd > editedStart) {
                    needsImageRefresh = true;
                }
            }
            // Stored before refreshImages runs, so new spans are sized to the current width.
            this.lineWidth = availableWidth();
            if (needsImageRefresh) {
                refreshImages(editable);
            }
        } finally {
            updating = false;
            editor.endBatchEdit();
        }
    }

    /**
     * The format items go right after the highest-ordered clipboard item present. With cut, copy
     * and paste at orders 0, 1 and 2, bold gets 3 and underline 4; with none present they get 0
     * and 1.
     */
    public final void addFormatMenuItems(Menu menu) {
        int order = 0;
        int[] builtIns = {
            android.R.id.cut,
            android.R.id.copy,
            android.R.id.paste,
            android.R.id.pasteAsPlainText
        };
        for (int id : builtIns) {
            MenuItem item = menu.findItem(id);
            if (item != null) {
                order = Math.max(order, item.getOrder() + 1);
            }
        }
        addToggleItem(
                menu,
                R.id.article_toggle_bold,
                order,
                "加粗",
                "取消加粗",
                MarkupStyle.BOLD);
        addToggleItem(
                menu,
                R.id.article_toggle_underline,
                order + 1,
                "下划线",
                "取消下划线",
                MarkupStyle.UNDERLINE);
    }

    public final void addToggleItem(
            Menu menu,
            int itemId,
            int order,
            String title,
            String activeTitle,
            MarkupStyle style) {
        MenuItem item = menu.findItem(itemId);
        // An existing item with a stale order is removed and added again, so the toggles keep
        // their place after the built-ins.
        if (item != null && item.getOrder() != order) {
            menu.removeItem(itemId);
            item = null;
        }
        if (item == null) {
            item = menu.add(Menu.NONE, itemId, order, title);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        // Each call parses the whole text into a StyledText twice, once for each state.
        String text = editor.getText().toString();
        int selectionStart = editor.getSelectionStart();
        int selectionEnd = editor.getSelectionEnd();
        boolean hasSelection = text != null && selectionStart >= 0 && selectionEnd >= 0;
        // 选区可设置样式时才显示菜单项
        int flags =
                hasSelection
                        ? new StyledText(text).styleState(
                                Math.min(selectionStart, selectionEnd),
                                Math.max(selectionStart, selectionEnd),
                                MarkupStyle.BOLD)
                        : 0;
        // Visibility of either item follows the BOLD state of the selection, while the title below
        // follows the item's own style; state 2 shows the second title.
        item.setVisible(flags != 0);
        int styleFlags =
                hasSelection
                        ? new StyledText(text).styleState(
                                Math.min(selectionStart, selectionEnd),
                                Math.max(selectionStart, selectionEnd),
                                style)
                        : 0;
        item.setTitle(styleFlags == 2 ? activeTitle : title);
    }

    /**
     * Walks every image match in document order and reuses or creates one holder per occurrence.
     * It then drops holders that were not matched, and forces a relayout if any span was added,
     * moved, replaced or removed.
     */
    public final void refreshImages(Editable editable) {
        HashSet<String> activeImageKeys = new HashSet<>();
        ArrayList<MarkdownImageMatch> images =
                ImageMarkdownUtils.findImages(editable.toString());
        boolean spacingChanged = false;
        for (MarkdownImageMatch image : images) {
            int imageIndex = image.index;
            int imageEnd = image.end;
            int imageStart = image.start;
            // Index counts from 1, and an index beyond the list is ignored.
            if (imageIndex > imageUris.size()) {
                continue;
            }
            Bitmap bitmap = null;
            if (imageIndex >= 1 && imageIndex <= imageUris.size()) {
                Uri imageUri = imageUris.get(imageIndex - 1);
                String uri = imageUri.toString();
                bitmap = bitmapCache.get(uri);
                // On a cache miss or a recycled bitmap, content and file URIs are decoded here;
                // every other scheme goes to ImageLoader and stays without a bitmap until it
                // arrives.
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = null;
                    int width = availableWidth();
                    // Caps height at 4:3 of the width, for example 1333 pixels for a width of
                    // 1000.
                    int maxHeight = Math.max(1, Math.round(width * 1.3333334F));
                    String scheme = imageUri.getScheme();
                    Context context = activity;
                    if (!"content".equalsIgnoreCase(scheme) && !"file".equalsIgnoreCase(scheme)) {
                        // 远程图片交给加载器异步获取，每个地址只请求一次
                        if (!pendingLoads.containsKey(uri)) {
                            pendingLoads.put(
                                    uri,
                                    ImageLoader.getInstance(context).loadComposed(
                                            uri,
                                            ImageCategory.IMAGE,
                                            width,
                                            maxHeight,
                                            new TaggedDispatcher(this, uri, (byte) 8)));
                        }
                    } else {
                        try {
                            BitmapFactory.Options bounds = new BitmapFactory.Options();
                            bounds.inJustDecodeBounds = true;
                            // The first pass reads only the bounds, and the stream is opened again
                            // for the real decode because the first one has been consumed.
                            try (InputStream stream = context.getContentResolver().openInputStream(imageUri)) {
                                BitmapFactory.decodeStream(stream, null, bounds);
                            }
                            // 采样到不超过目标尺寸的两倍
                            int sampleSize = 1;
                            // For width 1000, maxHeight 1333 and a 4000x3000 image: 4000 exceeds
                            // 2000, so sampleSize doubles to 2; then 2000 and 1500 are within 2000
                            // and 2666, and the loop stops.
                            while (bounds.outWidth / sampleSize > width * 2
                                    || bounds.outHeight / sampleSize > maxHeight * 2) {
                                sampleSize *= 2;
                            }
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = Math.max(1, sampleSize);
                            try (InputStream stream = context.getContentResolver().openInputStream(imageUri)) {
                                bitmap = BitmapFactory.decodeStream(stream, null, options);
                                if (bitmap != null) {
                                    bitmapCache.put(uri, bitmap);
                                }
                            }
                        } catch (Exception e) {
                            bitmap = null;
                        }
                    }
                }
            }
            int spanWidth = this.lineWidth;
            // Without a bitmap the span is 180 dip tall; otherwise it is scaled to spanWidth at
            // the bitmap's aspect ratio and then capped at 4:3. A 600x1200 bitmap at width 900
            // would draw 1800 and is capped at 1200.
            int bitmapDrawHeight =
                    bitmap == null
                            ? ColorUtils.dipToPx(180)
                            : Math.max(
                                    1,
                                    Math.round(
                                            (float) (bitmap.getHeight() * spanWidth)
                                                    / bitmap.getWidth()));
            int bitmapWrapHeight =
                    Math.min(
                            bitmapDrawHeight,
                            Math.max(1, Math.round(spanWidth * 1.3333334F)));
            String imageUri = imageUris.get(imageIndex - 1).toString();
            int occurrence = 0;
            // The first key not yet claimed in this pass is taken, so the second occurrence of a
            // URI reuses the holder stored as "#1" in earlier passes.
            while (true) {
                // 同一图片多次出现时按出现次序区分
                String imageKey = imageUri + "#" + occurrence++;
                if (activeImageKeys.contains(imageKey)) {
                    continue;
                }
                activeImageKeys.add(imageKey);
                ImageCaptionEditor holder = imageHolders.get(imageKey);
                if (holder == null) {
                    holder = new ImageCaptionEditor(this);
                    imageHolders.put(imageKey, holder);
                }
                holder.captionSize = image.index;
                AppCompatEditText captionInput = holder.captionInput;
                captionInput.setContentDescription(
                        "图片 " + holder.captionSize + " 的描述，最多20个字");
                holder.deleteButton.setContentDescription("删除正文图片 " + holder.captionSize);
                String caption = image.title;
                boolean captionChanged =
                        !captionInput.getText().toString().equals(caption);
                if (captionChanged) {
                    // lineSpacingAdd is true only across this programmatic setText. The caption is
                    // set only when it differs, so an unchanged caption keeps the user's cursor.
                    holder.lineSpacingAdd = true;
                    captionInput.setText(caption);
                    captionInput.setSelection(captionInput.length());
                    holder.lineSpacingAdd = false;
                }
                int captionHeight = holder.computeInputHeight();
                // A new BitmapSpan is built when the bitmap, width, wrap height or caption height
                // differs, and the old span is detached first.
                boolean spanChanged =
                        holder.imageSpan == null
                                || holder.imageSpan.bitmap != bitmap
                                || holder.imageSpan.width != spanWidth
                                || holder.imageSpan.height != bitmapWrapHeight
                                || holder.imageSpan.bottomMargin != captionHeight;
                if (spanChanged) {
                    if (holder.imageSpan != null) {
                        editable.removeSpan(holder.imageSpan);
                    }
                    holder.imageSpan =
                            new BitmapSpan(
                                    bitmap,
                                    spanWidth,
                                    bitmapWrapHeight,
                                    captionHeight);
                    spacingChanged = true;
                }
                // Other replacement spans lying wholly inside this image's markup are removed, so
                // only the holder's span replaces it.
                for (ReplacementSpan replacementSpan :
                        editable.getSpans(imageStart, imageEnd, ReplacementSpan.class)) {
                    if (replacementSpan != holder.imageSpan
                            && editable.getSpanStart(replacementSpan) >= imageStart
                            && editable.getSpanEnd(replacementSpan) <= imageEnd) {
                        editable.removeSpan(replacementSpan);
                    }
                }
                // setSpan runs only when the span is missing or sits at other bounds.
                if (editable.getSpanStart(holder.imageSpan) != imageStart
                        || editable.getSpanEnd(holder.imageSpan) != imageEnd) {
                    editable.setSpan(
                            holder.imageSpan,
                            imageStart,
                            imageEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spacingChanged = true;
                }
                break;
            }
        }
        // Iterating over a copy of the keys lets holders be removed inside the loop.
        List<String> removedKeys = new ArrayList<>(imageHolders.keySet());
        for (String imageKey : removedKeys) {
            if (!activeImageKeys.contains(imageKey)) {
                ImageCaptionEditor holder = imageHolders.remove(imageKey);
                View deleteButton = holder.deleteButton;
                View captionInput = holder.captionInput;
                editable.removeSpan(holder.imageSpan);
                // Focus returns to the editor before a focused caption or button is removed from
                // the container.
                if (captionInput.hasFocus() || deleteButton.hasFocus()) {
                    editor.requestFocus();
                }
                ViewGroup holderContainer = holder.host.container;
                holderContainer.removeView(captionInput);
                holderContainer.removeView(deleteButton);
                spacingChanged = true;
            }
        }
        if (spacingChanged) {
            // 临时覆盖全文的 span 促使布局重新计算行高
            NoCopyLayoutSpan observer = new NoCopyLayoutSpan();
            editable.setSpan(observer, 0, editable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            editable.removeSpan(observer);
            editor.requestLayout();
            editor.invalidate();
        }
    }

    /**
     * Before the EditText is laid out its width is 0, so the screen width minus 34 dip is used
     * instead, never below 1.
     */
    public final int availableWidth() {
        int contentWidth =
                editor.getWidth()
                        - editor.getPaddingLeft()
                        - editor.getPaddingRight();
        if (contentWidth > 0) {
            return contentWidth;
        }
        return Math.max(
                1,
                activity.getResources().getDisplayMetrics().widthPixels
                        - ColorUtils.dipToPx(34));
    }


    // The editor's text and selection, read and set on its EditText.
    public Editable getText() {
        return editor.getText();
    }

    public int getSelectionStart() {
        return editor.getSelectionStart();
    }

    public int getSelectionEnd() {
        return editor.getSelectionEnd();
    }

    public void setSelection(int index) {
        editor.setSelection(index);
    }

    public boolean requestFocus() {
        return editor.requestFocus();
    }
}
