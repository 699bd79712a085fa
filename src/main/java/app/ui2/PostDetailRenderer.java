/*
 * Builds the whole view tree of a post's detail page from the post's JSON and attaches it to a
 * card container. renderPost decides from post_type, the title and content_format whether the post
 * is a plain post, question, poll or article, and whether an article body is parsed as markdown.
 * It then stacks, in order: gallery or cover, optional rating row, title, body text with images,
 * leftover gallery, quoted post, poll, topic card and a status line. Colours and flags come from
 * the PageState passed in, and buildQuotedPost, addStatItem, stripHtml and isNightMode are helpers
 * it calls along the way.
 */
package app.ui2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.TaggedDispatcher;
import app.graphics.ColorBlend;
import app.community.detail.PageState;
import app.community.detail.PostClickAction;
import app.community.detail.PostDetailActionListener;
import app.community.detail.TopicCard;
import app.community.feed.LineHeightTextView;
import app.community.feed.PendingPublishBanner;
import app.community.feed.RatingColors;
import app.community.feed.RatingText;
import app.community.feed.StarRatingBar;
import app.community.feed.TopicTag;
import app.community.feed.TopicTags;
import app.content.Board;
import app.content.TagRange;
import app.discussion.image.DiscussionImageLayout;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.notifications.BackgroundTask2;
import app.notifications.ClickDispatcher;
import app.poll.view.PollView;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui3.DigitalSections;
import app.ui3.MentionUtils;
import app.widget.expandable.ExpandableTextView;
import post.markdown.CoverImageView;
import post.markdown.ImageMarkdownUtils;
import post.markdown.MarkdownImageMatch;
import post.markdown.MarkdownTextUtils;
import app.typelib.DrawableFactory;
import com.google.android.material.card.MaterialCardView;

public abstract class PostDetailRenderer {

    /**
     * Does nothing when post is null; every view it creates hangs under one vertical LinearLayout
     * that is added to container before being filled, so the order of the addView calls below is
     * the order on screen.
     */
    public static void renderPost(TopicPostDetail detail, MaterialCardView container, JSONObject post, PageState state) {
        if (post != null) {
            // The title is HTML-decoded and trimmed first, so a title made only of tags or blanks
            // counts as empty both for the article test and for showing a title view.
            String title = stripHtml(post.optString("title", "")).trim();

            String postType = post.optString("post_type", "post");
            boolean isPost = "post".equalsIgnoreCase(postType);
            boolean isQuestion = "question".equalsIgnoreCase(postType);
            // A post is an article when it is neither a question nor a poll and is either typed
            // article or carries a non-empty title; for example post_type "post" with title "Hi"
            // is an article, while a question with a title never is.
            boolean isArticle = !isQuestion && !"poll".equalsIgnoreCase(postType) && ("article".equalsIgnoreCase(postType) || !TextUtils.isEmpty(title));
            // Markdown parsing is only ever used for articles; content_format defaults to plain,
            // so a missing field keeps the plain-text path.
            boolean isMarkdown = isArticle && "markdown".equalsIgnoreCase(post.optString("content_format", "plain"));

            JSONArray imageUrls = post.optJSONArray("image_urls");
            boolean hasImages = imageUrls != null && imageUrls.length() > 0;
            String content = post.optString("content");
            // extraImages holds the images not yet placed elsewhere: for non-markdown posts it is
            // simply image_urls, possibly null.
            JSONArray extraImages = imageUrls;
            if (isMarkdown) {
                Pattern headingPattern = MarkdownTextUtils.HEADING_PATTERN;

                // images already placed inline in the markdown are left out of the gallery
                extraImages = new JSONArray();
                if (imageUrls != null) {
                    // Collects the 1-based image indexes that the markdown content references
                    // inline.
                    HashSet usedIndexes = new HashSet();

                    ArrayList inlineMatches = ImageMarkdownUtils.findImages(content);
                    for (int k = 0; k < inlineMatches.size(); ++k) {
                        usedIndexes.add(((MarkdownImageMatch) inlineMatches.get(k)).index);
                    }

                    // Index k is compared as k + 1 because inline references count from 1; with
                    // three URLs and content referencing image 2, extraImages ends up holding URLs
                    // 1 and 3.
                    for (int k = 0; k < imageUrls.length(); ++k) {
                        if (!usedIndexes.contains(k + 1)) {
                            extraImages.put(imageUrls.optString(k, ""));
                        }
                    }
                }
            }

            // root is vertical so the header gallery can span the full width above the padded
            // body.
            LinearLayout root = new LinearLayout(detail);
            root.setOrientation(1);
            container.addView(root);

            String coverUrl = isArticle ? post.optString("article_cover_url", "") : "";
            // A cover URL that is empty or the literal text null both mean no cover.
            final boolean hasCover = !TextUtils.isEmpty(coverUrl) && !"null".equals(coverUrl);
            // An article without a cover shows its leftover images at the top, edge to edge with
            // no corner radius; with a cover they move below the content instead.
            if (isArticle && !hasCover && extraImages != null && extraImages.length() > 0) {
                DiscussionImageLayout headerImages = new DiscussionImageLayout(detail);
                headerImages.setWallpaperMode(state.done);
                headerImages.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                headerImages.setCorner(0);
                headerImages.bindImages(extraImages, "https://media.example/", true, true);
                root.addView(headerImages);
            }

            // body carries the horizontal padding; everything after the header gallery goes inside
            // it.
            LinearLayout body = new LinearLayout(detail);
            body.setOrientation(1);
            body.setPadding(ColorUtils.dipToPx(19), ColorUtils.dipToPx(12), ColorUtils.dipToPx(19), ColorUtils.dipToPx(16));
            root.addView(body, new LinearLayout.LayoutParams(-1, -2));

            // The pending-publish banner and the line-height view are always added first inside
            // body, ahead of the rating row and title.
            PendingPublishBanner.createAndAdd(body, post).setOnPendingChangedListener(state.error);
            LineHeightTextView.addTo(body, post);

            boolean nightMode = isNightMode(detail);
            int defaultTagColor = TopicTags.COLOR_GRAY;

            JSONObject rating = post.optJSONObject("rating");
            // Rating mode is switched on by the is_rating flag, a post_type of rating, or merely
            // having a rating object.
            boolean isRating = post.optBoolean("is_rating", false) || "rating".equalsIgnoreCase(post.optString("post_type", "")) || rating != null;
            // rating_stars wins over rating.stars, and the result is clamped to 0..5, so 7 becomes
            // 5 and -2 becomes 0.
            int stars = Math.max(0, Math.min(5, post.optInt("rating_stars", rating == null ? 0 : rating.optInt("stars", 0))));

            LinearLayout ratingRow;
            // The rating row exists only when rating mode is on and at least one star is set;
            // otherwise ratingRow stays null and nothing is added.
            if (isRating && stars > 0) {
                // Label lookup order is rating_label, then rating.label, then a fixed label per
                // star count from the switch below.
                String ratingLabel = post.optString("rating_label", "").trim();
                if (TextUtils.isEmpty(ratingLabel) && rating != null) {
                    ratingLabel = rating.optString("label", "").trim();
                }

                if (TextUtils.isEmpty(ratingLabel)) {
                    switch (stars) {
                        case 1:
                            ratingLabel = "很差";
                            break;
                        case 2:
                            ratingLabel = "较差";
                            break;
                        case 3:
                            ratingLabel = "一般";
                            break;
                        case 4:
                            ratingLabel = "很好";
                            break;
                        case 5:
                            ratingLabel = "非常好";
                            break;
                        default:
                            ratingLabel = "";
                    }
                }

                // The top-level is_owner_rating flag wins; when absent, the nested rating flag is
                // the default, and false when there is no rating object.
                boolean ownerRating = post.optBoolean("is_owner_rating", rating != null && rating.optBoolean("is_owner_rating", false));

                ratingRow = new LinearLayout(detail);
                ratingRow.setOrientation(0);
                ratingRow.setGravity(16);
                // Owner ratings get an accent-coloured badge with a phone icon and short fixed
                // text ahead of the stars.
                if (ownerRating) {
                    int accent = AccentColors.getAccentColor();
                    // Night mode uses a stronger alpha for the badge fill and a higher contrast
                    // target for its stroke so it stays visible on dark backgrounds.
                    int badgeFill = AccentColors.accentWithAlpha(nightMode ? 46 : 24);
                    int badgeStroke = ColorBlend.ensureContrastColor(accent, nightMode ? 136 : 112);

                    LinearLayout badge = new LinearLayout(detail);
                    badge.setOrientation(0);
                    badge.setGravity(16);
                    badge.setPadding(0, 0, ColorUtils.dipToPx(6), 0);
                    GradientDrawable badgeBackground = new GradientDrawable();
                    badgeBackground.setShape(0);
                    badgeBackground.setColor(badgeFill);
                    badgeBackground.setCornerRadius((float) ColorUtils.dipToPx(5));
                    badgeBackground.setStroke(ColorUtils.dipToPx(1), badgeStroke);
                    badge.setBackground(badgeBackground);

                    ImageView badgeIcon = new ImageView(detail);
                    int iconSize = ColorUtils.dipToPx(16);
                    LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
                    iconLp.rightMargin = ColorUtils.dipToPx(4);
                    badgeIcon.setLayoutParams(iconLp);
                    badgeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    badgeIcon.setPadding(ColorUtils.dipToPx(3), ColorUtils.dipToPx(3), ColorUtils.dipToPx(3), ColorUtils.dipToPx(3));
                    GradientDrawable iconBackground = new GradientDrawable();
                    iconBackground.setShape(0);
                    iconBackground.setColor(accent);
                    iconBackground.setCornerRadius((float) ColorUtils.dipToPx(5));
                    badgeIcon.setBackground(iconBackground);
                    badgeIcon.setImageResource(R.drawable.ic_phone);
                    badgeIcon.setColorFilter(-1);
                    badge.addView(badgeIcon);

                    TextView badgeText = new TextView(detail);
                    badgeText.setText("机主");
                    badgeText.setTextSize(10.5F);
                    badgeText.setTypeface(Typeface.DEFAULT, 0);
                    badgeText.setTextColor(accent);
                    badgeText.setSingleLine(true);
                    badgeText.setGravity(16);
                    badge.addView(badgeText, new LinearLayout.LayoutParams(-2, -2));

                    LinearLayout.LayoutParams badgeLp = new LinearLayout.LayoutParams(-2, -2);
                    badgeLp.rightMargin = ColorUtils.dipToPx(8);
                    ratingRow.addView(badge, badgeLp);
                }

                double[] ratingLevels = RatingColors.STAR_THRESHOLDS;
                // The star bar shows the clamped stars count; the remaining constructor arguments
                // are fixed sizing and flags.
                StarRatingBar starBar = new StarRatingBar(detail, nightMode, 17, 13, 3, false, null);
                starBar.setSelectedStars(stars);
                ratingRow.addView(starBar);

                // The label uses a fixed amber text colour and a translucent amber background,
                // each with a lighter variant for night mode.
                int labelColor;
                if (nightMode) {
                    labelColor = Color.parseColor("#FFBC5B");
                } else {
                    labelColor = Color.parseColor("#B56A00");
                }

                int labelBackground;
                if (nightMode) {
                    labelBackground = Color.parseColor("#4AFFAA2E");
                } else {
                    labelBackground = Color.parseColor("#32FFAA2E");
                }

                // The label sits in a flat rounded card without elevation or compat padding, so
                // its size matches its padded text.
                MaterialCardView labelCard = new MaterialCardView(detail, null, R.attr.cardViewStyle);
                labelCard.setRadius((float) ColorUtils.dipToPx(6));
                labelCard.setCardElevation(0.0F);
                labelCard.setUseCompatPadding(false);
                labelCard.setPreventCornerOverlap(false);
                labelCard.setCardBackgroundColor(labelBackground);

                LinearLayout labelBox = new LinearLayout(detail);
                labelBox.setOrientation(0);
                labelBox.setGravity(16);
                labelBox.setPadding(ColorUtils.dipToPx(7), ColorUtils.dipToPx(3), ColorUtils.dipToPx(7), ColorUtils.dipToPx(3));

                TextView labelText = new TextView(detail);
                labelText.setText(ratingLabel);
                labelText.setTextSize(11.0F);
                labelText.setTypeface(Typeface.DEFAULT, 1);
                labelText.setTextColor(labelColor);
                labelText.setSingleLine(true);
                labelText.setGravity(17);
                labelBox.addView(labelText);
                labelCard.addView(labelBox);

                LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(-2, -2);
                labelLp.leftMargin = ColorUtils.dipToPx(8);
                ratingRow.addView(labelCard, labelLp);
            } else {
                ratingRow = null;
            }

            // The row gets a bottom margin so it stays apart from the title below it.
            if (ratingRow != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.bottomMargin = ColorUtils.dipToPx(8);
                body.addView(ratingRow, params);
            }

            // The digital section and board id decide whether a text area is needed even for a
            // post with no content.
            final String digitalSection = post.optString("digital_section", "");
            final int boardId = post.optInt("board_id", 0);

            // Articles get a larger title with wider line spacing and a larger bottom gap than
            // other posts.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(detail);
                titleView.setText(title);
                titleView.setTextSize(isArticle ? 20.0F : 17.0F);
                titleView.setTextColor(state.count);
                titleView.setTypeface(null, 1);
                titleView.setLineSpacing((float) ColorUtils.dipToPx(isArticle ? 3 : 1), 1.0F);
                titleView.setTextIsSelectable(true);
                // A question title is laid out in a row with a question chip on its left, the
                // title taking the remaining width through weight 1.
                if (isQuestion) {
                    LinearLayout header = new LinearLayout(detail);
                    LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(-1, -2);
                    headerLp.bottomMargin = ColorUtils.dipToPx(6);
                    header.setLayoutParams(headerLp);
                    header.setOrientation(0);
                    header.setGravity(48);

                    MaterialCardView questionChip = TopicTags.createTagChip(detail, "提问", isNightMode(detail));
                    LinearLayout.LayoutParams chipLp = new LinearLayout.LayoutParams(-2, -2);
                    chipLp.rightMargin = ColorUtils.dipToPx(8);
                    chipLp.topMargin = ColorUtils.dipToPx(2);
                    header.addView(questionChip, chipLp);
                    header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1.0F));
                    body.addView(header);
                } else {
                    LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(-1, -2);
                    titleLp.bottomMargin = isArticle ? ColorUtils.dipToPx(16) : ColorUtils.dipToPx(6);
                    body.addView(titleView, titleLp);
                }
            }

            // The cover sits under the title, loads asynchronously, and opens through a
            // ClickDispatcher bound to this post.
            if (hasCover) {
                CoverImageView coverView = new CoverImageView(detail);
                LinearLayout.LayoutParams coverLp = new LinearLayout.LayoutParams(-1, -2);
                coverLp.bottomMargin = ColorUtils.dipToPx(16);
                body.addView(coverView, coverLp);
                ImageLoader.getInstance(detail).load(coverUrl, coverView, ImageCategory.IMAGE);
                coverView.setOnClickListener(new ClickDispatcher(detail, coverUrl, coverView, post, (byte) 8));
            }

            // Articles never use the bottom gallery path; their images go inline, into the header
            // gallery, or below the content.
            boolean showImages = !isArticle && hasImages;
            // singleImage is only true for a plain post with exactly one image, which switches the
            // gallery into its single-image mode.
            boolean singleImage = isPost && showImages && imageUrls.length() == 1;

            JSONArray secondaryTopics = post.optJSONArray("secondary_topics");
            boolean hasTopics = secondaryTopics != null && secondaryTopics.length() > 0;

            // This listener is shared by topic tag spans in both the markdown and plain-text
            // paths.
            PostDetailActionListener listener = new PostDetailActionListener(detail, (byte) 0);

            // The content box is created only when there is text, gallery images, secondary
            // topics, or a valid digital section on a positive board id.
            if (!TextUtils.isEmpty(content) || showImages || hasTopics || (boardId > 0 && DigitalSections.isDigitalSection(digitalSection))) {
                LinearLayout contentBox = new LinearLayout(detail);
                LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(-1, -2);
                // An article with a title gets no top gap here, since the title already carries a
                // bottom margin.
                contentLp.topMargin = (isArticle && !TextUtils.isEmpty(title)) ? 0 : ColorUtils.dipToPx(4);
                contentBox.setLayoutParams(contentLp);
                contentBox.setOrientation(1);

                // Markdown articles are split into lines and rebuilt block by block: paragraphs,
                // headings, dividers and whole-line images.
                if (!TextUtils.isEmpty(content) && isMarkdown) {
                    LinearLayout markdownBox = new LinearLayout(detail);
                    JSONArray mentions = post.optJSONArray("mentioned_users");
                    int textColor = state.count;
                    int mutedColor = state.total;
                    int linkColor = AccentColors.getAccentColor();

                    // Mentions inside markdown use their own listener, separate from the tag
                    // listener.
                    PostDetailActionListener mentionListener = new PostDetailActionListener(detail, (byte) 1);
                    int tagColor = AccentColors.getAccentColor();
                    String plainContent = content == null ? "" : content.toString();
                    ArrayList newTags = new ArrayList();
                    // Secondary topics are parsed once; only those whose hashtag form does not
                    // already appear in the content are turned into trailing tag spans.
                    ArrayList parsedTags = TopicTags.parseTags(secondaryTopics);

                    // topics already written into the text are not repeated
                    for (int k = 0; k < parsedTags.size(); ++k) {
                        TopicTag tag = (TopicTag) parsedTags.get(k);
                        if (!plainContent.contains(tag.toHashtag())) {
                            newTags.add(tag);
                        }
                    }

                    SpannableStringBuilder tagSpans = TopicTags.buildTagSpans(newTags, tagColor, listener);
                    TaggedDispatcher dispatcher = new TaggedDispatcher(post, listener, (byte) 11);
                    Pattern headingPattern = MarkdownTextUtils.HEADING_PATTERN;
                    markdownBox.removeAllViews();
                    markdownBox.setOrientation(1);

                    String normalized;
                    if (content == null) {
                        normalized = "";
                    } else {
                        // Windows and old Mac line endings are both turned into a single newline
                        // before splitting.
                        normalized = content.replace("\r\n", "\n").replace('\r', '\n');
                    }

                    // Images are first spaced onto lines of their own, and split with limit -1
                    // keeps trailing empty lines, so a final blank line still flushes the
                    // paragraph.
                    String[] lines = ImageMarkdownUtils.spaceAroundImages(normalized).split("\n", -1);
                    StringBuilder paragraph = new StringBuilder();
                    // true while the topic tags still wait to be attached to a paragraph
                    boolean[] tagsPending = new boolean[]{tagSpans.length() > 0};

                    // Each line is tested in this order: blank, heading, divider, whole-line
                    // image, then ordinary paragraph text; every non-text block first flushes the
                    // collected paragraph so text order is preserved.
                    for (int i = 0; i < lines.length; ++i) {
                        String line = lines[i];
                        String trimmedLine = line.trim();
                        Matcher headingMatcher = MarkdownTextUtils.HEADING_PATTERN.matcher(trimmedLine);
                        ArrayList imageMatches = ImageMarkdownUtils.findImages(trimmedLine);
                        MarkdownImageMatch imageMatch = null;
                        // A line counts as an image only when it holds exactly one image reference
                        // covering the whole trimmed line; an image mixed with text stays
                        // paragraph text.
                        if (imageMatches.size() == 1
                                && ((MarkdownImageMatch) imageMatches.get(0)).start == 0
                                && ((MarkdownImageMatch) imageMatches.get(0)).end == trimmedLine.length()) {
                            imageMatch = (MarkdownImageMatch) imageMatches.get(0);
                        }

                        if (trimmedLine.isEmpty()) {
                            // appendParagraph is given the tag spans only while they are pending;
                            // once it reports true the tags are treated as attached and are never
                            // passed again.
                            if (MarkdownTextUtils.appendParagraph(detail, markdownBox, paragraph, mentions, textColor, linkColor, mentionListener, tagsPending[0] ? tagSpans : null, dispatcher)) {
                                tagsPending[0] = false;
                            }

                            // a gap only goes in when more text follows
                            if (markdownBox.getChildCount() > 0) {
                                // The spacer is added only when a non-blank line follows; trailing
                                // blank lines add nothing, but each of several blank lines between
                                // two texts adds its own 12dp spacer.
                                for (int next = Math.max(0, i + 1); next < lines.length; ++next) {
                                    if (!lines[next].trim().isEmpty()) {
                                        markdownBox.addView(new View(detail), new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(12)));
                                        break;
                                    }
                                }
                            }
                        } else if (headingMatcher.matches()) {
                            // Headings end the current paragraph before being rendered as their
                            // own view.
                            if (MarkdownTextUtils.appendParagraph(detail, markdownBox, paragraph, mentions, textColor, linkColor, mentionListener, tagsPending[0] ? tagSpans : null, dispatcher)) {
                                tagsPending[0] = false;
                            }

                            // Group 1 of the heading pattern is the heading text without its
                            // marker, trimmed before styling.
                            String headingContent = headingMatcher.group(1);
                            SpannableStringBuilder headingText = new SpannableStringBuilder(headingContent.trim());
                            // Hashtag ranges are found so the bold and size spans can skip them.
                            ArrayList tagRanges = Board.findHashtags(headingText);
                            int styledFrom = 0;

                            // hashtags keep their own style, the rest of the heading is bold and larger
                            for (int r = 0; r < tagRanges.size(); ++r) {
                                // styledFrom tracks the end of the last tag; for a heading of
                                // length 10 with one tag at 3..7, spans cover 0..3 and then 7..10.
                                TagRange range = (TagRange) tagRanges.get(r);
                                int tagStart = range.start;
                                // Spans are only set on non-empty gaps, so adjacent tags or a tag
                                // at the start add no zero-length spans.
                                if (styledFrom < tagStart) {
                                    headingText.setSpan(new StyleSpan(1), styledFrom, tagStart, 33);
                                    headingText.setSpan(new RelativeSizeSpan(1.1612903F), styledFrom, tagStart, 33);
                                }
                                styledFrom = range.end;
                            }

                            int headingLength = headingText.length();
                            // Styles the text after the last tag, or the whole heading when it has
                            // no tags.
                            if (styledFrom < headingLength) {
                                headingText.setSpan(new StyleSpan(1), styledFrom, headingLength, 33);
                                headingText.setSpan(new RelativeSizeSpan(1.1612903F), styledFrom, headingLength, 33);
                            }

                            // The heading view gets the same mention and tag handling as
                            // paragraphs.
                            TextView headingView = MarkdownTextUtils.createTextView(detail, headingText, mentions, textColor, linkColor, mentionListener, dispatcher);
                            headingView.setLineSpacing((float) ColorUtils.dipToPx(3), 1.05F);
                            LinearLayout.LayoutParams headingLp = new LinearLayout.LayoutParams(-1, -2);
                            // The first child gets no top margin so the markdown block starts
                            // flush with the content box.
                            headingLp.topMargin = markdownBox.getChildCount() == 0 ? 0 : ColorUtils.dipToPx(8);
                            headingLp.bottomMargin = ColorUtils.dipToPx(10);
                            markdownBox.addView(headingView, headingLp);
                        } else if ("---".equals(trimmedLine)) {
                            if (MarkdownTextUtils.appendParagraph(detail, markdownBox, paragraph, mentions, textColor, linkColor, mentionListener, tagsPending[0] ? tagSpans : null, dispatcher)) {
                                tagsPending[0] = false;
                            }

                            // A line of exactly three dashes becomes a thin horizontal rule.
                            View divView = new View(detail);
                            // The rule reuses the muted colour's RGB with an alpha of 46 out of
                            // 255.
                            divView.setBackgroundColor(Color.argb(46, Color.red(mutedColor), Color.green(mutedColor), Color.blue(mutedColor)));
                            // max(1, ...) keeps the rule at least one pixel tall even where 1dp
                            // rounds to zero.
                            LinearLayout.LayoutParams divLp = new LinearLayout.LayoutParams(-1, Math.max(1, ColorUtils.dipToPx(1)));
                            divLp.topMargin = ColorUtils.dipToPx(10);
                            divLp.bottomMargin = ColorUtils.dipToPx(18);
                            markdownBox.addView(divView, divLp);
                        } else if (imageMatch != null) {
                            // An image line ends the current paragraph before the image block is
                            // added.
                            if (MarkdownTextUtils.appendParagraph(detail, markdownBox, paragraph, mentions, textColor, linkColor, mentionListener, tagsPending[0] ? tagSpans : null, dispatcher)) {
                                tagsPending[0] = false;
                            }

                            // The title of the image match is used as the caption under the image.
                            int imageIndex = imageMatch.index;
                            String caption = imageMatch.title;
                            // image references are 1-based indexes into image_urls
                            if (imageUrls != null && imageIndex >= 1 && imageIndex <= imageUrls.length()) {
                                // An out-of-range index or a blank URL renders nothing, so that
                                // line disappears from the output.
                                String imageUrl = imageUrls.optString(imageIndex - 1, "").trim();
                                // Each inline image is shown on its own by wrapping its single URL
                                // in a new JSONArray.
                                if (!imageUrl.isEmpty()) {
                                    JSONArray singleUrl = new JSONArray();
                                    singleUrl.put(imageUrl);

                                    DiscussionImageLayout inlineImage = new DiscussionImageLayout(detail);
                                    inlineImage.setCorner(6);
                                    inlineImage.bindImages(singleUrl, "https://media.example/", true, false);
                                    LinearLayout imageBlock = new LinearLayout(detail);
                                    imageBlock.setOrientation(1);
                                    LinearLayout.LayoutParams block = new LinearLayout.LayoutParams(-1, -2);
                                    imageBlock.addView(inlineImage, block);
                                    // The caption is shown only when it has non-whitespace text;
                                    // it is centred and selectable.
                                    if (!caption.trim().isEmpty()) {
                                        TextView captionView = new TextView(detail);
                                        captionView.setText(caption);
                                        captionView.setTextSize(13.0F);
                                        captionView.setTextColor(mutedColor);
                                        captionView.setGravity(17);
                                        captionView.setTextIsSelectable(true);
                                        LinearLayout.LayoutParams capLp = new LinearLayout.LayoutParams(-1, -2);
                                        capLp.topMargin = ColorUtils.dipToPx(4);
                                        imageBlock.addView(captionView, capLp);
                                    }

                                    LinearLayout.LayoutParams blockLp = new LinearLayout.LayoutParams(-1, -2);
                                    blockLp.bottomMargin = ColorUtils.dipToPx(12);
                                    markdownBox.addView(imageBlock, blockLp);
                                }
                            }
                        } else {
                            // Plain lines join the paragraph with newlines, keeping their original
                            // leading spaces because the untrimmed line is appended.
                            if (paragraph.length() > 0) {
                                paragraph.append('\n');
                            }

                            // This text stays buffered until a blank line, heading, divider, image
                            // or the end of input flushes it.
                            paragraph.append(line);
                        }
                    }

                    // Flushes whatever paragraph remains after the last line.
                    if (MarkdownTextUtils.appendParagraph(detail, markdownBox, paragraph, mentions, textColor, linkColor, mentionListener, tagsPending[0] ? tagSpans : null, dispatcher)) {
                        tagsPending[0] = false;
                    }

                    // When no paragraph ever took the tags, for example content made only of
                    // headings or images, they get a text view of their own at the end.
                    if (tagsPending[0]) {
                        markdownBox.addView(MarkdownTextUtils.createTextView(detail, tagSpans, mentions, textColor, linkColor, mentionListener, dispatcher), new LinearLayout.LayoutParams(-1, -2));
                    }

                    contentBox.addView(markdownBox);
                } else if (!TextUtils.isEmpty(content) || hasTopics || (boardId > 0 && DigitalSections.isDigitalSection(digitalSection))) {
                    // Non-markdown text goes through a chain: mention spans, then topic
                    // highlighting, then rating sections, then the digital section label.
                    ExpandableTextView textView = new ExpandableTextView(detail);
                    textView.setAutoWebLinksEnabled(true);
                    // Mention clicks here use a third listener variant, distinct from the markdown
                    // path.
                    CharSequence withMentions = MentionUtils.applyMentionSpans(content, post.optJSONArray("mentioned_users"), AccentColors.getAccentColor(), new PostDetailActionListener(detail, (byte) 2));
                    int highlightColor = AccentColors.getAccentColor();
                    // Both the main topic and secondary_topics are highlighted, using the shared
                    // tag listener.
                    CharSequence displayText = RatingText.formatRatingSections(TopicTags.highlightTags(withMentions, TopicTags.extractTopic(post), post.optJSONArray("secondary_topics"), highlightColor, listener, true), post);
                    int accentColor = AccentColors.getAccentColor();
                    // sectionTask is handed to the label builder together with the board id and
                    // section name.
                    BackgroundTask2 sectionTask = new BackgroundTask2(detail, boardId, post, digitalSection, (byte) 5);
                    textView.setText(DigitalSections.buildSectionLabel(detail, post, displayText, accentColor, sectionTask));
                    // The detail page always shows the full text: the flags are set directly and
                    // the collapsed state is skipped.
                    if (!textView.showFullText) {
                        textView.showFullText = true;
                        textView.needsLineCheck = false;
                        textView.showFullContent();
                    }

                    textView.setBodyTextColor(state.count);
                    textView.setToggleTextColor(state.page);
                    textView.setBodyTextSize(isPost ? 16.5F : 15.5F);
                    textView.setToggleTextSize(14.0F);
                    textView.setLineSpacingIfChanged(ColorUtils.dipToPx(6), 1.12F);
                    textView.contentView.setTextIsSelectable(true);
                    // A question without a title shows its chip beside the body text instead.
                    if (isQuestion && TextUtils.isEmpty(title)) {
                        LinearLayout header = new LinearLayout(detail);
                        header.setOrientation(0);
                        header.setGravity(48);

                        MaterialCardView questionChip = TopicTags.createTagChip(detail, "提问", isNightMode(detail));
                        LinearLayout.LayoutParams chipLp = new LinearLayout.LayoutParams(-2, -2);
                        chipLp.rightMargin = ColorUtils.dipToPx(8);
                        chipLp.topMargin = ColorUtils.dipToPx(1);
                        header.addView(questionChip, chipLp);
                        header.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0F));
                        contentBox.addView(header);
                    } else {
                        contentBox.addView(textView);
                    }
                }

                // The gallery is only for non-article posts with images; its margin depends on the
                // post type and on whether text is above or below it.
                if (showImages) {
                    final DiscussionImageLayout imageLayout = new DiscussionImageLayout(detail);
                    imageLayout.setWallpaperMode(state.done);
                    LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(-1, -2);
                    // A single image sits under the text, with a gap only when there is text or
                    // topics to separate it from.
                    if (singleImage) {
                        imageLp.topMargin = TextUtils.isEmpty(content) && !hasTopics ? 0 : ColorUtils.dipToPx(8);
                        imageLayout.setPostDetailSingleImageMode(true);
                        imageLayout.setCorner(14);
                    } else if (isPost) {
                        // Plain posts with several images get a bottom gap, since the gallery goes
                        // above the text.
                        imageLp.bottomMargin = TextUtils.isEmpty(content) && !hasTopics ? 0 : ColorUtils.dipToPx(8);
                    } else {
                        // Other types such as questions place the gallery under the text with a
                        // top gap when content exists.
                        imageLp.topMargin = TextUtils.isEmpty(content) ? 0 : ColorUtils.dipToPx(8);
                    }

                    imageLayout.setLayoutParams(imageLp);
                    imageLayout.bindImages(imageUrls, "https://media.example/", false, false);

                    // plain posts with several images show them above the text
                    int insertPos = isPost && !singleImage ? 0 : contentBox.getChildCount();
                    // Index 0 puts a multi-image plain post's gallery above the text; every other
                    // case appends it after the text.
                    contentBox.addView(imageLayout, insertPos);
                }

                body.addView(contentBox);
            }

            // Articles with a cover show their leftover images below the content instead of at the
            // top.
            if (hasCover && extraImages != null && extraImages.length() > 0) {
                DiscussionImageLayout imageLayout = new DiscussionImageLayout(detail);
                imageLayout.bindImages(extraImages, "https://media.example/", true, true);
                imageLayout.setCorner(10);
                LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(-1, -2);
                imageLp.topMargin = ColorUtils.dipToPx(12);
                body.addView(imageLayout, imageLp);
            }

            // A reposted original is shown as a compact quoted card.
            JSONObject originalPost = post.optJSONObject("original_post");
            if (originalPost != null) {
                body.addView(buildQuotedPost(detail, originalPost, state));
            }

            // A poll is rendered from the poll object, with state flags deciding its interaction.
            JSONObject pollData = post.optJSONObject("poll");
            if (pollData != null) {
                PollView pollView = new PollView(detail);
                pollView.renderPoll(pollData, state.ok, true, state.data, false, null);
                LinearLayout.LayoutParams pollLp = new LinearLayout.LayoutParams(-1, -2);
                pollLp.topMargin = ColorUtils.dipToPx(14);
                pollLp.bottomMargin = ColorUtils.dipToPx(8);
                body.addView(pollView, pollLp);
            }

            // The topic card follows the poll and uses the page's text and background colours.
            TopicCard.addCard(detail, body, post, state.count, state.code);

            // The status line shows the location, the view count, or both separated by a dot.
            String location = post.optString("location", "").trim();
            // The view count appears only on the viewer's own posts and only when the field
            // exists.
            boolean showViewCount = post.optBoolean("is_mine", false) && post.has("view_count");
            if (!TextUtils.isEmpty(location) || showViewCount) {
                StringBuilder statusText = new StringBuilder();
                if (!TextUtils.isEmpty(location)) {
                    statusText.append("发布于").append(location);
                }
                if (showViewCount) {
                    if (statusText.length() > 0) {
                        statusText.append(" · ");
                    }
                    // Negative counts are clamped to zero before formatting.
                    long viewCount = Math.max(0L, post.optLong("view_count", 0L));
                    // From 10000 up, the count is shown in units of ten thousand with one decimal;
                    // 12345 becomes 1.2 with the unit suffix, and Locale.US keeps the dot as
                    // decimal separator.
                    if (viewCount >= 10_000L) {
                        statusText.append(String.format(Locale.US, "%.1f万浏览", viewCount / 10_000.0));
                    } else {
                        statusText.append(viewCount).append("浏览");
                    }
                }

                TextView statusView = new TextView(detail);
                LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(-2, -2);
                statusLp.topMargin = ColorUtils.dipToPx(12);
                statusView.setLayoutParams(statusLp);
                statusView.setText(statusText.toString());
                statusView.setTextSize(12.0F);
                statusView.setTextColor(state.page);
                body.addView(statusView);
            }
        }
    }

    /**
     * Reads the night bits of the current configuration's uiMode.
     */
    public static boolean isNightMode(TopicPostDetail detail) {
        int uiMode = detail.getResources().getConfiguration().uiMode;
        // 48 masks the night-mode bits of uiMode and 32 is the night-yes value, so undefined or
        // not-night both return false.
        return (uiMode & 48) == 32;
    }

    /**
     * Adds one icon-and-number pair to row, tinting the icon and text with the same colour and
     * spacing pairs by 8dp.
     */
    public static void addStatItem(TopicPostDetail detail, LinearLayout row, int iconRes, int count, int color) {
        LinearLayout item = new LinearLayout(detail);
        item.setOrientation(0);
        item.setGravity(16);
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(-2, -2);
        itemLp.rightMargin = ColorUtils.dipToPx(8);
        row.addView(item, itemLp);

        ImageView icon = new ImageView(detail);
        icon.setImageResource(iconRes);
        icon.setColorFilter(color);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(ColorUtils.dipToPx(13), ColorUtils.dipToPx(13));
        item.addView(icon, iconLp);

        TextView countView = new TextView(detail);
        countView.setText(String.valueOf(count));
        countView.setTextColor(color);
        countView.setTextSize(11.0F);
        LinearLayout.LayoutParams countLp = new LinearLayout.LayoutParams(-2, -2);
        countLp.leftMargin = ColorUtils.dipToPx(4);
        item.addView(countView, countLp);
    }

    /**
     * Decodes HTML to plain text in legacy mode; null or empty input returns an empty string
     * instead of calling the parser.
     */
    public static String stripHtml(String html) {
        return TextUtils.isEmpty(html) ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * Builds a rounded, flat card summarising a quoted post: optional thumbnail, one-line summary
     * and comment and like counts; an unavailable post shows only a fixed notice.
     */
    public static MaterialCardView buildQuotedPost(TopicPostDetail detail, JSONObject quoted, PageState state) {
        MaterialCardView card = new MaterialCardView(detail, null, R.attr.cardViewStyle);
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(-1, -2);
        cardLp.topMargin = ColorUtils.dipToPx(12);
        card.setLayoutParams(cardLp);
        card.setRadius((float) ColorUtils.dipToPx(14));
        card.setCardElevation(0.0F);
        card.setUseCompatPadding(false);

        // light text means a dark theme, so the card is lifted towards white instead of black
        int red = Color.red(state.count);
        // lightText is true when the RGB sum of the text colour exceeds 384, so white text (765)
        // counts as light and black text (0) does not.
        int green = Color.green(state.count);
        boolean lightText;
        // Dark themes use light text, so the card is then tinted 6% toward white, while light
        // themes tint 2% toward black.
        if (red + green + Color.blue(state.count) > 384) {
            lightText = true;
        } else {
            lightText = false;
        }

        // An unavailable post or a missing or zero id makes the card inert, with no click
        // listener.
        boolean unavailable = quoted.optBoolean("unavailable", false);
        long postId = quoted.optLong("id", 0L);

        // The card colour is the page background blended by that fraction toward white or black.
        card.setCardBackgroundColor(ColorBlend.blendColor(state.code, lightText ? 0.06F : 0.02F, lightText ? -1 : -16777216));
        // Clickable and focusable follow the same condition as the click listener, so the card
        // never looks tappable without a handler.
        card.setClickable(!unavailable && postId > 0L);
        card.setFocusable(!unavailable && postId > 0L);
        if (!unavailable && postId > 0L) {
            card.setOnClickListener(new PostClickAction(detail, postId, (byte) 0));
        }

        LinearLayout row = new LinearLayout(detail);
        row.setOrientation(0);
        row.setGravity(16);
        row.setPadding(ColorUtils.dipToPx(10), ColorUtils.dipToPx(6), ColorUtils.dipToPx(10), ColorUtils.dipToPx(6));
        card.addView(row, new ViewGroup.LayoutParams(-1, -2));

        // The thumbnail appears only for available posts with a non-blank first image, as a 42dp
        // square center-cropped inside a rounded card.
        String firstImageUrl = quoted.optString("first_image_url", "").trim();
        if (!unavailable && !TextUtils.isEmpty(firstImageUrl)) {
            MaterialCardView thumbCard = new MaterialCardView(detail, null, R.attr.cardViewStyle);
            int thumbSize = ColorUtils.dipToPx(42);
            LinearLayout.LayoutParams thumbLp = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            thumbLp.rightMargin = ColorUtils.dipToPx(10);
            thumbCard.setLayoutParams(thumbLp);
            thumbCard.setRadius((float) ColorUtils.dipToPx(10));
            thumbCard.setCardElevation(0.0F);
            thumbCard.setUseCompatPadding(false);

            ImageView thumb = new ImageView(detail);
            thumb.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setAdjustViewBounds(false);
            thumbCard.addView(thumb);
            ImageLoader.getInstance(detail).load(firstImageUrl, thumb, ImageCategory.IMAGE);
            row.addView(thumbCard);
        }

        // The text column takes the remaining row width through weight 1.
        LinearLayout textColumn = new LinearLayout(detail);
        textColumn.setOrientation(1);
        row.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));

        TextView summaryView = new TextView(detail);
        CharSequence summary;
        // An unavailable post shows only a fixed notice in the secondary colour.
        if (unavailable) {
            summary = "原帖已不可见";
        } else {
            // Username, display type, title and content are all HTML-decoded; the display type has
            // a fixed default label.
            String username = stripHtml(quoted.optString("username", ""));
            String displayType = quoted.optString("display_type", "动态");
            String quotedTitle = stripHtml(quoted.optString("title", "")).trim();
            // Without a title, the preview falls back to the content stripped of HTML and then
            // markdown.
            if (TextUtils.isEmpty(quotedTitle)) {
                quotedTitle = MarkdownTextUtils.stripMarkdown(stripHtml(quoted.optString("content", "")), false).toString();
            }

            String preview;
            // Whitespace runs, including newlines, collapse to single spaces so the preview fits
            // one line.
            if (quotedTitle == null) {
                preview = "";
            } else {
                preview = quotedTitle.replaceAll("\\s+", " ").trim();
            }

            // An empty preview is replaced by one of two fixed labels, depending on whether the
            // quoted post has a first image.
            if (TextUtils.isEmpty(preview)) {
                if (TextUtils.isEmpty(quoted.optString("first_image_url", ""))) {
                    preview = "暂无文字内容";
                } else {
                    preview = "图片";
                }
            }

            // at most 17 code points of the preview are shown
            String shortPreview = preview.codePointCount(0, preview.length()) > 17
                    ? preview.substring(0, preview.offsetByCodePoints(0, 17))
                    : preview;
            // The summary is username, display type and preview joined with fixed separators, then
            // passed to rating-tag styling along with the quoted post; the preview is cut to its
            // first 17 code points, counted by offsetByCodePoints so a surrogate pair is never
            // split.
            summary = RatingText.styleRatingTags("@" + username + "的" + displayType + "：" + shortPreview + "...", quoted);
        }

        summaryView.setText(summary);
        // Unavailable posts use the secondary colour, others the main text colour.
        summaryView.setTextColor(unavailable ? state.page : state.count);
        summaryView.setTextSize(13.0F);
        summaryView.setSingleLine(true);
        summaryView.setMaxLines(1);
        // The summary is forced to one line and passed with end truncation to the layout helper.
        textColumn.addView(summaryView, DrawableFactory.createLayoutParams(summaryView, TextUtils.TruncateAt.END, -1, -2));
        // Stats are skipped for unavailable posts, so the card then holds only the notice.
        if (!unavailable) {
            LinearLayout statsRow = new LinearLayout(detail);
            statsRow.setOrientation(0);
            statsRow.setGravity(16);
            LinearLayout.LayoutParams statsLp = new LinearLayout.LayoutParams(-1, -2);
            statsLp.topMargin = ColorUtils.dipToPx(4);
            textColumn.addView(statsRow, statsLp);
            // Comment and like counts are clamped to zero and drawn in the secondary colour.
            addStatItem(detail, statsRow, R.drawable.ic_comment, Math.max(0, quoted.optInt("comment_count", 0)), state.page);
            addStatItem(detail, statsRow, R.drawable.ic_unity_unlike, Math.max(0, quoted.optInt("like_count", 0)), state.page);
        }

        return card;
    }
}
