/*
 * Builds the rows of a RecyclerView for avatar frames from lists held by the owning activity, in
 * one of two layouts chosen by mode. In mode 0, position 0 is a sample post that previews the
 * currently selected frame, and position 1 is a "wear no frame" option. Positions 2 and up map to
 * activity.frameList, so getItemCount, getItemId and onBindViewHolder all shift indices by 2. In
 * any other mode, each position maps directly to an entry of activity.itemList and shows how to
 * acquire a frame. All views are built in code, and clicks are passed on to
 * AvatarFrameClickListener or AvatarClickListener.
 */
package app.profile;

import app.avatar.AvatarView;
import com.google.android.material.card.MaterialCardView;
import app.community.feed.TopicTags;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.graphics.ColorBlend;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.ItemViews;
import app.widget.RoundedCardView;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.R;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;

import org.json.JSONObject;

public final class AvatarAccessoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only mode 0 returns these view types; other modes fall back to the adapter default of 0, and
     * onCreateViewHolder ignores the type there.
     */
    private static final int TYPE_PAGE = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Supplies the data lists, the selection state, the theme colors and the text factories that
     * every create and bind call reads.
     */
    public final AvatarAccessoriesActivity activity;
    /** 0：佩戴头像框的选择列表；其他：头像框获取列表 */
    public final byte mode;

    public AvatarAccessoriesAdapter(AvatarAccessoriesActivity activity, byte type) {
        mode = type;
        this.activity = activity;
        // With stable ids, getItemId must give each position its own id: the preview row uses
        // Long.MIN_VALUE, the no-frame row uses 0, and frame rows use their JSON id.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int p) {
        // Only mode 0 mixes two layouts, the preview card at position 0 and frame cells everywhere
        // else.
        switch (mode) {
            case 0:
                return p == 0 ? TYPE_PAGE : TYPE_ITEM;
            default:
                return super.getItemViewType(p);
        }
    }

    /** 创建页面或者列表项 ViewHolder */

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        final AvatarAccessoriesActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // The preview card hosts a TopicTags post binding, which is filled on bind and
                // released in onViewRecycled.
                if (type == TYPE_PAGE) {
                    MaterialCardView preview = new MaterialCardView(activity, null, R.attr.cardViewStyle);
                    preview.setRadius(ColorUtils.dipToPx(20));
                    preview.setCardElevation(0f);
                    preview.setCardBackgroundColor(activity.baseColor);
                    ViewGroup.MarginLayoutParams previewParams = new RecyclerView.LayoutParams(-1, -2);
                    previewParams.setMargins(ColorUtils.dipToPx(6), 0, ColorUtils.dipToPx(6), ColorUtils.dipToPx(18));
                    preview.setLayoutParams(previewParams);
                    TopicTags.getOrCreateBinding(activity, preview);
                    return new PrimaryHolder(preview);
                }
                LinearLayout card = new LinearLayout(activity);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setGravity(Gravity.CENTER_HORIZONTAL);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
                params.setMargins(ColorUtils.dipToPx(4), 0, ColorUtils.dipToPx(4), ColorUtils.dipToPx(14));
                card.setLayoutParams(params);
                // The bordered panel around the avatar gets its stroke width, stroke color and
                // background on every bind, according to whether the frame is selected.
                MaterialCardView avatarFrame = new MaterialCardView(activity);
                avatarFrame.setRadius(ColorUtils.dipToPx(16));
                avatarFrame.setCardElevation(0f);
                avatarFrame.setStrokeWidth(ColorUtils.dipToPx(1));
                // A 70dp avatar is centered inside the panel so the frame image drawn by
                // AvatarView has room around it.
                int frameSize = ColorUtils.dipToPx(70);
                card.addView(avatarFrame, new LinearLayout.LayoutParams(-1, -2));
                AvatarView avatar = new AvatarView(activity);
                avatar.getImageView().setBackgroundColor(ColorUtils.surfaceColor(activity.baseColor, 4, activity.isDarkMode));
                FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(frameSize, frameSize, Gravity.CENTER);
                avatarFrame.addView(avatar, avatarParams);
                TextView name = activity.createLabel(14, activity.textColor);
                name.setGravity(Gravity.CENTER);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(28));
                nameParams.topMargin = ColorUtils.dipToPx(4);
                card.addView(name, nameParams);
                RoundedCardView tag = new RoundedCardView(activity);
                tag.setRadius(ColorUtils.dipToPx(7));
                tag.setCardElevation(0f);
                tag.setStrokeWidth(0);
                tag.setCardBackgroundColor(ColorUtils.surfaceColor(activity.baseColor, 3, activity.isDarkMode));
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(-2, ColorUtils.dipToPx(20));
                tagParams.topMargin = ColorUtils.dipToPx(1);
                card.addView(tag, tagParams);
                // Shows the expiry text inside the small rounded tag under the name; for the
                // no-frame row it stays empty.
                TextView count = activity.createLabel(10, activity.mutedColor);
                count.setGravity(Gravity.CENTER);
                count.setSingleLine(true);
                count.setPadding(ColorUtils.dipToPx(7), 0, ColorUtils.dipToPx(7), 0);
                tag.addView(count, new FrameLayout.LayoutParams(-2, -1));
                // The holder keeps direct references to the views, so binding never has to look
                // them up again.
                return new UserViewHolder(card, avatarFrame, avatar, name, tag, count);
            }
            default: {
                // The outer FrameLayout carries the 10dp bottom margin, which puts the gap between
                // cards outside the rounded card.
                FrameLayout root = new FrameLayout(activity);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
                params.bottomMargin = ColorUtils.dipToPx(10);
                root.setLayoutParams(params);
                MaterialCardView card = new MaterialCardView(activity, null, R.attr.cardViewStyle);
                card.setRadius(ColorUtils.dipToPx(18));
                card.setCardElevation(0f);
                card.setCardBackgroundColor(activity.baseColor);
                card.setUseCompatPadding(false);
                root.addView(card, new FrameLayout.LayoutParams(-1, -2));
                TypedValue typedValue = new TypedValue();
                // The theme's selectable background is used as a ripple foreground, but only when
                // the attribute resolves to a real resource id.
                if (activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                    && typedValue.resourceId != 0) {
                    card.setForeground(activity.getDrawable(typedValue.resourceId));
                }
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinimumHeight(ColorUtils.dipToPx(112));
                row.setPadding(ColorUtils.dipToPx(14), ColorUtils.dipToPx(12), ColorUtils.dipToPx(14), ColorUtils.dipToPx(12));
                card.addView(row, new FrameLayout.LayoutParams(-1, -2));
                ImageView avatar = new ImageView(activity);
                avatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
                avatar.setBackgroundColor(Color.TRANSPARENT);
                int avatarSize = ColorUtils.dipToPx(60);
                row.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
                LinearLayout text = new LinearLayout(activity);
                text.setOrientation(LinearLayout.VERTICAL);
                text.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1f);
                textParams.leftMargin = ColorUtils.dipToPx(12);
                textParams.rightMargin = ColorUtils.dipToPx(12);
                row.addView(text, textParams);
                TextView title = activity.createLabel(15, activity.textColor);
                title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                title.setSingleLine(true);
                title.setEllipsize(TextUtils.TruncateAt.END);
                text.addView(title, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(24)));
                TextView source = activity.createInfoText(3);
                TextView time = activity.createInfoText(1);
                TextView count = activity.createInfoText(1);
                text.addView(source);
                text.addView(time);
                text.addView(count);
                // The button is created with empty text because its label, colors and enabled
                // state all come from the item on bind.
                AppCompatButton button = ItemViews.createButton(activity, "", 12, activity.accentColor,
                        AccentColors.getOnAccentColor(activity), 12, 64, 32, 0);
                // Clearing the minimum sizes lets the fixed 64x32dp layout params take effect
                // instead of the button's default minimums.
                button.setMinWidth(0);
                button.setMinimumWidth(0);
                button.setMinHeight(0);
                button.setMinimumHeight(0);
                row.addView(button, new LinearLayout.LayoutParams(ColorUtils.dipToPx(64), ColorUtils.dipToPx(32)));
                return new FollowViewHolder(root, card, avatar, title, source, time, count, button);
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        final AvatarAccessoriesActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Frame rows read this list at index p - 2, the same offset used by getItemCount
                // and getItemId.
                ArrayList<JSONObject> list = activity.frameList;
                if (holder instanceof PrimaryHolder) {
                    PrimaryHolder pp = (PrimaryHolder) holder;
                    // Builds a sample post from the user's own id, name and avatar, with fixed
                    // text and counts of 999, so the selected frame can be previewed in a post
                    // layout.
                    JSONObject item = new JSONObject();
                    try {
                        item.put("id", -1L);
                        item.put("user_id", String.valueOf(activity.items.optLong("user_id", 0L)));
                        item.put("username", activity.items.optString("display_name", "用户"));
                        item.put("avatar_url", activity.items.optString("avatar_url", ""));
                        String selectedUrl = "";
                        // A selectedFrameId of 0 or less leaves the frame URL empty; otherwise the
                        // first frame in the list with a matching id supplies image_url.
                        if (activity.selectedId > 0) {
                            for (int i = 0, j = list.size(); i < j; i++) {
                                JSONObject frame = list.get(i);
                                if (frame.optInt("id") != activity.selectedId) {
                                    continue;
                                }
                                selectedUrl = frame.optString("image_url", "");
                                break;
                            }
                        }
                        item.put("avatar_frame_url", selectedUrl);
                        item.put("created_at", "刚刚");
                        item.put("content", "快来看看我的头像挂件好看吗？");
                        item.put("repost_count", 999);
                        item.put("reply_count", 999);
                        item.put("like_count", 999);
                    } catch (Exception ignored) {
                    }
                    // The post binding is redone on every bind, so a change in selection shows up
                    // once this position is notified.
                    TopicTags.bindPost(activity, pp.host, item, activity.viewConfig, activity.callbacks, activity.extras);
                    return;
                }
                // Any other holder type is left as it is.
                if (!(holder instanceof UserViewHolder)) {
                    return;
                }
                UserViewHolder t = (UserViewHolder) holder;
                // Position 1 is the no-frame option with frame id 0; any position p of 2 or more
                // reads frameList[p - 2], so p = 5 reads index 3.
                boolean clear = p == 1;
                JSONObject frame = clear ? null : list.get(p - 2);
                int frameId = clear ? 0 : frame.optInt("id");
                // The no-frame option can always be chosen; a frame can be chosen only when
                // can_equip is true, and a missing key counts as false.
                boolean equipped = clear || frame.optBoolean("can_equip", false);
                // A cell is selected when its frame id equals selectedFrameId, so a
                // selectedFrameId of 0 highlights the no-frame option.
                boolean selected = activity.selectedId == frameId;
                // A selected cell gets a 2dp accent stroke; the others get a 1dp muted stroke at
                // alpha 92 in dark mode or 54 in light mode.
                t.card.setStrokeWidth(ColorUtils.dipToPx(selected ? 2 : 1));
                t.card.setStrokeColor(selected ? activity.accentColor
                    : ColorBlend.withAlpha(activity.mutedColor, activity.isDarkMode ? 92 : 54));
                int accent = activity.accentColor;
                // Only the selected cell tints its background toward the accent color, with 0.12
                // passed in dark mode and 0.07 in light mode; the others keep baseColor.
                int mix = selected ? ColorBlend.blend(activity.baseColor, activity.isDarkMode ? 0.12f : 0.07f, accent) : activity.baseColor;
                t.card.setCardBackgroundColor(mix);
                // Frames that cannot be worn are dimmed to 48% and disabled, and the listener also
                // receives this flag.
                t.root.setAlpha(equipped ? 1f : 0.48f);
                t.root.setEnabled(equipped);
                t.root.setContentDescription(clear ? "不佩戴头像框" : frame.optString("name", "头像框"));
                t.root.setOnClickListener(new AvatarFrameClickListener(activity, frameId, equipped));
                // Every cell shows the user's own avatar and verification level; only the frame
                // image drawn over it changes from cell to cell.
                t.avatar.setVerification(activity.items.optInt("verification_level", 0));
                t.avatar.setAvatarFrame(clear ? "" : frame.optString("image_url", ""));
                ImageLoader.getInstance(activity).load(activity.items.optString("avatar_url", ""), t.avatar.getImageView(), ImageCategory.AVATAR);
                t.nameText.setText(clear ? "不佩戴" : frame.optString("name", "头像框"));
                t.nameText.setTextColor(selected ? activity.accentColor : activity.textColor);
                // The tag is hidden for the no-frame option, whose expiry text stays empty.
                t.infoText.setVisibility(clear ? View.GONE : View.VISIBLE);
                String countText = "";
                if (!clear) {
                    // The expiry is trimmed and its 'T' separator replaced with a space; an empty
                    // value or the literal text "null" means the frame never expires.
                    String expire = frame.optString("expires_at", "").trim().replace('T', ' ');
                    if (TextUtils.isEmpty(expire) || "null".equalsIgnoreCase(expire)) {
                        countText = "永久生效";
                    } else {
                        try {
                            // The expiry is brought to 19 characters: longer values are cut to 19,
                            // 16-character values gain ":00", and 10-character date-only values
                            // gain " 00:00:00". Any other length is passed on as it is and may
                            // fail to parse.
                            String normalized = expire.length() >= 19 ? expire.substring(0, 19)
                                : expire.length() == 16 ? expire + ":00"
                                : expire.length() == 10 ? expire + " 00:00:00" : expire;
                            LocalDateTime expireAt = LocalDateTime.parse(normalized, AvatarAccessoriesActivity.dateFormatter);
                            // The current time is taken in the Asia/Shanghai zone, so the expiry
                            // is read as a local time in that zone.
                            long seconds = Duration.between(LocalDateTime.now(ZoneId.of("Asia/Shanghai")), expireAt).getSeconds();
                            // Remaining days are rounded up: 1 second gives (1 + 86399) / 86400 =
                            // 1 day, 86400 seconds gives 1 day, 86401 seconds gives 2 days, and 0
                            // or fewer seconds shows the expired text.
                            countText = seconds <= 0 ? "已过期" : Math.max(1, (seconds + 86399) / 86400) + "天后过期";
                        } catch (DateTimeParseException ignored) {
                            // When parsing fails, the first 10 characters of the raw value, or all
                            // of it if shorter, are shown with a due suffix.
                            countText = (expire.length() >= 10 ? expire.substring(0, 10) : expire) + "到期";
                        }
                    }
                }
                t.countText.setText(countText);
                return;
            }
            default: {
                // In this mode onCreateViewHolder only ever creates FollowViewHolder, so the cast
                // holds.
                FollowViewHolder t = (FollowViewHolder) holder;
                JSONObject item = (JSONObject) activity.itemList.get(p);
                // Clearing the drawable first keeps a recycled cell from showing the previous
                // item's image while the new one loads.
                t.avatar.setImageDrawable(null);
                ImageLoader.getInstance(activity).load(item.optString("image_url", ""), t.avatar, ImageCategory.IMAGE);
                t.nameText.setText(item.optString("name", "头像框"));
                String conditionType = item.optString("condition_type", "");
                String boardName = item.optString("condition_board_name", "话题");
                // The acquisition hint depends on condition_type; an unknown or missing type falls
                // back to the generic "publish a post" text.
                String condition = "publish_topic".equals(conditionType)
                    ? "获取方式：在 #" + boardName + "# 发布动态"
                    : "publish_topic_text".equals(conditionType)
                    ? "获取方式：在 #" + boardName + "# 发布包含“" + item.optString("condition_text", "") + "”的内容"
                    : "follow_topic".equals(conditionType)
                    ? "获取方式：关注 #" + boardName + "#"
                    : "获取方式：发布动态";
                t.subtitleText.setText(condition);
                t.tagText.setText(item.optString("acquisition_window_label", "获取时间：长期开放"));
                String expire = item.optString("expires_at", "");
                if (expire == null) {
                    expire = "";
                } else {
                    expire = expire.trim();
                }
                // Only the first 10 characters of expires_at are shown; an empty value or the text
                // "null" is shown as permanent.
                String expireDate = TextUtils.isEmpty(expire) || "null".equalsIgnoreCase(expire)
                    ? "" : expire.length() >= 10 ? expire.substring(0, 10) : expire;
                t.timeText.setText(TextUtils.isEmpty(expireDate) ? "使用期限：永久" : "使用期限：" + expireDate + " 前");
                boolean owned = item.optBoolean("owned", false);
                // An owned frame can never be acquired again, whatever can_acquire says.
                boolean canAcquire = !owned && item.optBoolean("can_acquire", false);
                t.followButton.setText(item.optString("acquisition_action_label", "不可获取"));
                t.followButton.setSupportBackgroundTintList(ColorStateList.valueOf(canAcquire ? activity.accentColor
                    : ColorUtils.surfaceColor(activity.baseColor, 4, activity.isDarkMode)));
                t.followButton.setTextColor(canAcquire ? AccentColors.getOnAccentColor(activity) : activity.mutedColor);
                t.followButton.setEnabled(canAcquire);
                t.followButton.setAlpha(canAcquire ? 1f : 0.62f);
                // The card and the button get separate listeners with actions 0 and 1; when the
                // item cannot be acquired both are set to null, so a recycled holder keeps no
                // stale listener.
                t.card.setOnClickListener(canAcquire ? new AvatarClickListener(activity, item, (byte) 0) : null);
                t.followButton.setOnClickListener(canAcquire ? new AvatarClickListener(activity, item, (byte) 1) : null);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only the mode 0 preview holder holds a TopicTags binding that must be released.
        switch (mode) {
            case 0: {
                if (holder instanceof PrimaryHolder) {
                    TopicTags.recycleBinding(((PrimaryHolder) holder).host);
                }
                return;
            }
            default:
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // The two fixed rows come before the frames, so an empty frameList still gives 2
                // rows.
                return activity.frameList.size() + 2;
            default:
                return activity.itemList.size();
        }
    }

    @Override
    public final long getItemId(int p) {
        switch (mode) {
            case 0:
                // Frame rows use their JSON id, or their position when the id is missing.
                return p == 0 ? Long.MIN_VALUE : p == 1 ? 0L : ((JSONObject) activity.frameList.get(p - 2)).optLong("id", p);
            default:
                // Each acquisition item uses its JSON id, or its position when the id is missing.
                return ((JSONObject) activity.itemList.get(p)).optLong("id", p);
        }
    }
}
