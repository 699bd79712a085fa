/*
 * Builds and shows a scrolling list of search suggestions. onTextChanged resets the panel and
 * shows the typed query at once as the first row. For queries up to 60 code points it then
 * schedules a TaskRunnable3 250 ms later on the main thread. Every call bumps generation and
 * cancels the pending task, so rapid typing leaves at most one task queued, and that task receives
 * the generation it was created under. showSuggestions rebuilds the rows from the query plus
 * matching remote keywords, and each row's click goes to a ClickHandler built with that row's
 * keyword.
 */
package app.search.view;

import app.adapter.UiEventConsumer;
import app.community.feed.ClickHandler;
import app.display.DisplayUnits;
import app.notifications.TaskRunnable3;
import app.ui2.DeviceSizeUtil;
import app.upload.ForumClient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.R;

import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SuggestionPanel {
    public final search activity;
    public final NestedScrollView scrollView;
    public final LinearLayout container;
    /**
     * The handler is bound to the main looper, so the delayed task runs on the UI thread, where it
     * may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ForumClient source;
    public final int textColor;
    public final int iconColor;
    public final int highlightColor;
    public final UiEventConsumer historyListener;
    /**
     * Incremented by every reset, so a value captured earlier no longer matches once the text
     * changes again.
     */
    public int generation;
    public TaskRunnable3 pendingTask;
    /**
     * While paused, onTextChanged still resets and hides the panel but shows nothing new.
     */
    public boolean paused;

    public SuggestionPanel(search search,
                           ForumClient forumClient,
                           int containerColor,
                           int textColor,
                           int iconColor,
                           int highlightColor,
                           UiEventConsumer historyListener) {
        this.activity = search;
        this.source = forumClient;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.highlightColor = highlightColor;
        this.historyListener = historyListener;
        scrollView = new NestedScrollView(search);
        scrollView.setBackgroundColor(containerColor);
        scrollView.setFillViewport(true);
        // The panel stays hidden until showSuggestions makes it visible.
        scrollView.setVisibility(View.GONE);

        container = new LinearLayout(search);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = DeviceSizeUtil.getScaledSizeDp(search);
        container.setPadding(padding, DisplayUnits.dpToPx(8), padding, DisplayUnits.dpToPx(24));
        scrollView.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void reset() {
        // Cancels the queued task, if any, and hides the panel. The old rows stay in the container
        // until the next showSuggestions clears them.
        generation++;
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        pendingTask = null;
        scrollView.setVisibility(View.GONE);
    }

    public void addSuggestionItem(String keyword, String query) {
        Context context = activity;
        // 整个补全项作为一个点击对象。
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setMinimumHeight(DisplayUnits.dpToPx(48));
        item.setPadding(0, DisplayUnits.dpToPx(10), 0, DisplayUnits.dpToPx(10));
        TypedValue outValue = new TypedValue();
        // The ripple background is applied only when the theme resolves selectableItemBackground;
        // otherwise the row gives no pressed feedback.
        if (context.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true)) {
            item.setBackgroundResource(outValue.resourceId);
        }

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.zoom_search);
        icon.setColorFilter(iconColor);
        icon.setAlpha(0.65f);
        icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        item.addView(icon, new LinearLayout.LayoutParams(DisplayUnits.dpToPx(20), DisplayUnits.dpToPx(20)));

        TextView label = new TextView(context);
        label.setTextSize(15);
        label.setTextColor(textColor);
        // 高亮当前输入前缀。
        SpannableString spannable = new SpannableString(keyword);
        // This is a case-insensitive prefix test. Keyword "Sailing" with query "sail" highlights
        // the first four characters; if the query is not a prefix, nothing is highlighted.
        if (keyword.regionMatches(true, 0, query, 0, query.length())) {
            spannable.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    0,
                    query.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        label.setText(spannable);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f);
        textParams.leftMargin = DisplayUnits.dpToPx(12);
        item.addView(label, textParams);
        item.setFocusable(true);
        item.setOnClickListener(new ClickHandler(this, keyword, (byte) 16));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(item, layoutParams);
    }

    public void showSuggestions(String query,
                                JSONArray remoteList) {
        // The typed query always comes first. Its lowercase form is seeded into seen, so a remote
        // keyword that differs from it only in case is not shown twice.
        container.removeAllViews();
        addSuggestionItem(query, query);
        HashSet<String> seen = new HashSet<>();
        seen.add(query.toLowerCase(Locale.ROOT));
        int remoteCount = 0;
        // The loop stops after 20 accepted remote rows or at the end of the list, and skipped
        // entries do not count toward the 20. A null list adds only the query row.
        for (int i = 0; remoteList != null
                && i < remoteList.length()
                && remoteCount < 20; i++) {
            JSONObject object = remoteList.optJSONObject(i);
            String remoteKeyword = object == null
                    ? ""
                    : object.optString("keyword", "").trim();
            // Entries with a missing, blank or non-matching keyword are skipped. For example,
            // query "sa" keeps "Sand" but drops "Visa".
            if (remoteKeyword.isEmpty()
                    || !remoteKeyword.regionMatches(true, 0, query, 0, query.length())) {
                continue;
            }
            if (!seen.add(remoteKeyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            addSuggestionItem(remoteKeyword, query);
            remoteCount++;
        }
        // Scrolls back to the top because the rows were just replaced.
        scrollView.scrollTo(0, 0);
        scrollView.setVisibility(View.VISIBLE);
    }

    public void onTextChanged(String input) {
        reset();
        String query = input == null ? "" : input.trim();
        // Empty or whitespace-only input leaves the panel hidden after the reset.
        if (paused || query.isEmpty()) {
            return;
        }
        // The query row appears immediately, before any remote keywords arrive.
        showSuggestions(query, null);
        // Length is counted in code points, not chars, so 60 emoji count as 60. A longer query
        // keeps its local row but schedules no task.
        if (query.codePointCount(0, query.length()) > 60) {
            return;
        }
        int currentGeneration = generation;
        pendingTask = new TaskRunnable3(this, query, currentGeneration, (byte) 13);
        // If a newer keystroke arrives within the 250 ms window, its reset cancels this task
        // before it runs.
        handler.postDelayed(pendingTask, 250L);
    }
}
