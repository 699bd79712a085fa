/*
 * Turns post JSON into topic tags, decorates post text with them, and manages the PostCardHolder
 * cached on each card view. decorateContent takes the primary topic from extractTopic and the
 * secondary topics array, marks each "#name#" in the text with a LinkSpan through highlightTags,
 * then applies RatingText section formatting. The card helpers keep one holder per card in the
 * post_card_binding tag: getOrCreateBinding reuses or rebuilds it, bindPost drops it when binding
 * throws, clearBinding detaches it and empties the card, and recycleBinding only resets its bound
 * state.
 */
package app.community.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import app.theme.DimenUtils;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子列表卡片的通用工具：匹配色、话题/标签解析与高亮、点击 Span 与颜色策略等。
 */
public abstract class TopicTags {
    public static final int COLOR_DARK_GRAY = Color.parseColor("#666666");
    public static final int COLOR_MID_GRAY = Color.parseColor("#77787C");
    public static final int COLOR_GRAY = Color.parseColor("#999999");
    public static final int COLOR_PINK = Color.parseColor("#FF4081");

    /**
     * Both color pickers return the same gray in dark mode and differ only in light mode.
     */
    public static int selectTextColor(boolean isDark) {
        return isDark ? COLOR_MID_GRAY : COLOR_DARK_GRAY;
    }

    public static int selectColorStyle(boolean isDark) {
        return isDark ? COLOR_MID_GRAY : COLOR_GRAY;
    }

    /**
     * Prefers a "topic" object, then a "board" object. Failing both, it builds one from board_id
     * and board_name when the id is positive and the trimmed name is non-empty, using keys that
     * parseTag reads. Otherwise it returns null.
     */
    public static JSONObject extractTopic(JSONObject postData) {
        JSONObject topic = postData.optJSONObject("topic");
        if (topic == null) topic = postData.optJSONObject("board");
        if (topic != null) return topic;

        int topicId = postData.optInt("board_id", 0);
        String topicName = postData.optString("board_name", "").trim();
        if (topicId > 0 && !TextUtils.isEmpty(topicName)) {
            JSONObject fallback = new JSONObject();
            try {
                fallback.put("board_id", topicId);
                fallback.put("name", topicName);
                fallback.put("cover", postData.optString("cover", ""));
                return fallback;
            } catch (JSONException ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * A null array gives an empty list. Entries that are not objects or fail parseTag are skipped,
     * and the kept ones carry true in the isBoard slot.
     */
    public static ArrayList<TopicTag> parseTags(JSONArray array) {
        ArrayList<TopicTag> tags = new ArrayList<>();
        if (array == null) return tags;
        for (int index = 0; index < array.length(); index++) {
            TopicTag tag = parseTag(array.optJSONObject(index), true);
            if (tag != null) tags.add(tag);
        }
        return tags;
    }

    public static TopicTag parseTag(JSONObject json, boolean isTag) {
        if (json == null) return null;
        // Each fallback key is read only when the key before it is absent. An id of 0 or less, or
        // an empty trimmed name, rejects the entry.
        int id = json.optInt("board_id", json.optInt("id", 0));
        String name = json.optString("name", json.optString("board_name", "")).trim();
        String cover = json.optString("cover", json.optString("topic_avatar_url", json.optString("cover_image", "")));
        if (id <= 0 || TextUtils.isEmpty(name)) return null;
        return new TopicTag(id, isTag, name, cover);
    }

    public static CharSequence highlightTags(CharSequence content, JSONObject postData, JSONArray tagsArray, int accent, OnLinkClickListener listener, boolean includeTags) {
        CharSequence safeContent = content == null ? "" : content;
        ArrayList<TopicTag> tags = new ArrayList<>();
        // postData is parsed as the topic object itself, as decorateContent passes the result of
        // extractTopic. A null topic adds nothing, and its tag carries false in the isBoard slot.
        TopicTag topic = parseTag(postData, false);
        if (topic != null) tags.add(topic);
        tags.addAll(parseTags(tagsArray));
        if (tags.isEmpty()) return safeContent;

        String plainContent = safeContent.toString();
        boolean hasPrimaryTag = false;
        for (TopicTag tag : tags) {
            // The text is left untouched unless some hashtag already appears in it, or a board tag
            // exists and includeTags is on.
            if (plainContent.contains(tag.toHashtag()) || (tag.isBoard && includeTags)) {
                hasPrimaryTag = true;
                break;
            }
        }
        if (!hasPrimaryTag) return safeContent;

        SpannableStringBuilder highlighted = new SpannableStringBuilder(safeContent);
        ArrayList<TopicTag> missingTags = new ArrayList<>();
        for (TopicTag tag : tags) {
            boolean matched = false;
            String marker = highlighted.toString();
            String hashtag = tag.toHashtag();
            // Each non-overlapping occurrence gets its own LinkSpan. Spans do not change the text,
            // so the marker string stays valid.
            for (int start = 0; start < marker.length(); ) {
                int index = marker.indexOf(hashtag, start);
                if (index < 0) break;
                int end = index + hashtag.length();
                highlighted.setSpan(new LinkSpan(listener, tag, accent), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                matched = true;
                start = end;
            }
            // Only board tags absent from the text are collected, and only when includeTags is on.
            if (!matched && tag.isBoard && includeTags) missingTags.add(tag);
        }

        if (missingTags.isEmpty()) return highlighted;
        // Missing tags are prepended and separated by spaces: a missing tag "A" with content
        // "hello" gives "#A# hello", and empty content gives just "#A#".
        SpannableStringBuilder merged = new SpannableStringBuilder(buildTagSpans(missingTags, accent, listener));
        if (highlighted.length() > 0) merged.append(' ').append(highlighted);
        return merged;
    }

    public static SpannableStringBuilder buildTagSpans(ArrayList<TopicTag> tags, int accent, OnLinkClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TopicTag tag : tags) {
            if (builder.length() > 0) builder.append(' ');
            int start = builder.length();
            builder.append(tag.toHashtag());
            int end = builder.length();
            builder.setSpan(new LinkSpan(listener, tag, accent), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static CharSequence decorateContent(CharSequence content, JSONObject postData, int accentColor, OnLinkClickListener listener) {
        JSONObject topic = extractTopic(postData);
        // includeTags is false here, so no tags are prepended, and rating formatting runs last on
        // the highlighted text.
        CharSequence highlighted = TopicTags.highlightTags(content, topic, postData.optJSONArray("secondary_topics"), accentColor, listener, false);
        return RatingText.formatRatingSections(highlighted, postData);
    }

    public static MaterialCardView createTagChip(TopicPostDetail context, String text, boolean isDark) {
        // The text "回答" selects one color pair and any other text selects another; dark mode has
        // its own backgrounds.
        boolean isAnswer = "回答".equals(text);
        int color = Color.parseColor(isAnswer ? "#2F80ED" : "#F57C00");
        int background = Color.parseColor(isAnswer
                ? (isDark ? "#382F80ED" : "#202F80ED")
                : (isDark ? "#38F57C00" : "#20F57C00"));
        MaterialCardView bubble = new MaterialCardView(context, null, R.attr.cardViewStyle);
        bubble.setRadius(DimenUtils.dipToPx(6));
        bubble.setCardElevation(0);
        bubble.setUseCompatPadding(false);
        bubble.setCardBackgroundColor(background);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(11f);
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DimenUtils.dipToPx(7), DimenUtils.dipToPx(2),
                DimenUtils.dipToPx(7), DimenUtils.dipToPx(2));
        bubble.addView(textView);
        return bubble;
    }

    public static PostCardHolder getOrCreateBinding(Context context, MaterialCardView card) {
        Object cached = card.getTag(R.id.post_card_binding);
        // A cached holder is reused only while its container is still a child of its card.
        PostCardHolder binding = cached instanceof PostCardHolder holder && holder.container.getParent() == holder.card
                ? holder : null;
        if (binding == null) {
            // A stale holder is unbound and the card is emptied before a new holder is built and
            // cached.
            if (cached instanceof PostCardHolder stale) stale.unbind();
            card.removeAllViews();
            binding = new PostCardHolder(context, card);
            card.setTag(R.id.post_card_binding, binding);
        }
        return binding;
    }

    public static void bindPost(Context context, MaterialCardView card, JSONObject postData, ViewConfig config, TopicActionListener actionListener, Map metaCache) {
        PostCardHolder binding = getOrCreateBinding(context, card);
        try {
            binding.bind(postData, config, actionListener, metaCache);
        } catch (Exception ignored) {
            binding.unbind();
            card.setTag(R.id.post_card_binding, null);
            card.removeAllViews();
        }
    }

    public static void clearBinding(MaterialCardView card) {
        Object cached = card.getTag(R.id.post_card_binding);
        if (cached instanceof PostCardHolder binding) {
            binding.unbind();
            card.setTag(R.id.post_card_binding, null);
        }
        card.removeAllViews();
    }

    public static void recycleBinding(MaterialCardView card) {
        Object cached = card.getTag(R.id.post_card_binding);
        // Unlike clearBinding, this keeps the holder and its views cached for reuse.
        if (cached instanceof PostCardHolder binding) binding.clearBoundState();
    }
}
