/*
 * Feeds a RecyclerView on MyEquipmentActivity in one of two schemes picked by mode: an equipment
 * list with a summary card, section titles and equipment cards, or a purchase-date timeline of
 * devices under a header row. The adapter keeps no data of its own. Item counts, view types and
 * bindings are all read from the activity's profile, equipments, timeline and devices, and the
 * list shows nothing while profile is null. onCreateViewHolder builds bare shells in code, and
 * onBindViewHolder clears and refills them on each bind. Payload updates sent by notifyItemsEdited
 * only refresh the edit state of item rows. onViewRecycled stops a card's running animator.
 */
package app.adapter;

import app.notifications.ActionClickListener;
import app.notifications.ClickHandler2;
import app.notifications.TaskRunnable2;

import app.widget.RoundedCardView;

import app.avatar.AvatarView;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.color.ColorUtils;

import app.util.DisplayUtils;

import app.media2.ImageCategory;
import app.media2.ImageLoader;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.AvatarImageView;

import viewutil.ViewHelpers;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Position 0 is always the header or summary row, and every later position p maps to entry p-1 of
 * timeline contributions or devices, which is why the position arithmetic below subtracts one.
 */
public final class EquipmentAdapter extends RecyclerView.Adapter {
    // 模式 0 为装备列表，其余为换机时间线
    private static final byte SETTINGS = 0;

    /**
     * Fixed at construction. A value of 0 (SETTINGS) selects the equipment-list scheme and any
     * other value selects the timeline scheme. Every override switches on it, so one adapter
     * instance never mixes the two row sets.
     */
    public final byte mode;
    /**
     * The activity owns all lists, caches and flags read here. No copies are kept, so after the
     * activity changes its data the caller must call refresh or notifyItemsEdited for the
     * RecyclerView to see the new rows.
     */
    public final MyEquipmentActivity activity;

    /**
     * Nothing is read at construction; getItemCount returns 0 until the activity's profile is
     * non-null.
     */
    public EquipmentAdapter(MyEquipmentActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // Both modes count one leading row plus at least one body row, so an empty list still
        // gives 2 rows: header plus the empty-state row. For example, 3 contributions give 4 rows,
        // and a null profile gives 0 whatever the list sizes.
        switch (mode) {
            case SETTINGS:
                // This counts timeline.contributions, which holds section-title entries as well as
                // equipment entries (see getItemViewType), so titles take rows too.
                return activity.profile == null ? 0 : 1 + Math.max(1, activity.timeline.contributions.size());
            default:
                return activity.profile == null ? 0 : 1 + Math.max(1, activity.devices.size());
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case SETTINGS:
                //0 summary, 1 device/detail card, 2 empty, 3 section title
                if (position == 0) return 0;
                // Emptiness is tested on equipments while the count comes from contributions. With
                // no equipments, position 1 is the empty-state row.
                if (activity.equipments.isEmpty()) return 2;
                // A TitledIndex with a non-null title is a section header (type 3). Otherwise its
                // index points into equipments and the row is an equipment card (type 1).
                return (((TitledIndex) activity.timeline.contributions.get(position - 1)).title != null) ? 3 : 1;
            default:
                //0 header, 1 device/detail card, 2 empty
                if (position == 0) return 0;
                // Timeline rows map one-to-one onto devices, so this mode has no section type.
                if (activity.devices.isEmpty()) return 2;
                return 1;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyEquipmentActivity activity = this.activity;
        switch (mode) {
            case SETTINGS:
                // Holders get only empty shells here and all content is added in onBindViewHolder,
                // so a shell can be rebound to any row of its type.
                if (viewType == 0) {
                    FrameLayout container = new FrameLayout(activity);
                    container.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    return new EquipmentViewHolder(container);
                }

                if (viewType == 2) {
                    LinearLayout emptyContainer = new LinearLayout(activity);
                    emptyContainer.setOrientation(LinearLayout.VERTICAL);
                    emptyContainer.setGravity(Gravity.CENTER);
                    emptyContainer.setPadding(DisplayUtils.dipToPx(24), DisplayUtils.dipToPx(18), DisplayUtils.dipToPx(24), DisplayUtils.dipToPx(24));
                    emptyContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

                    TextView emptyText = activity.createText("再怎么找也没有了(＠_＠;)", 13, activity.pendingLoad, false);
                    emptyText.setGravity(Gravity.CENTER);
                    emptyContainer.addView(emptyText, new LinearLayout.LayoutParams(-1, -2));
                    // In compact layout the empty row gets a fixed 120dp minimum height. Otherwise
                    // a TaskRunnable2 built with code 3 is posted to run on the UI thread after
                    // this pass.
                    if (activity.compact) {
                        emptyContainer.setMinimumHeight(DisplayUtils.dipToPx(120));
                    } else {
                        emptyContainer.post(new TaskRunnable2(activity, emptyContainer, (byte) 3));
                    }
                    return new EquipmentViewHolder(emptyContainer);
                }

                if (viewType == 3) {
                    // Starts with empty text; the section title is set on each bind.
                    TextView sectionTitle = activity.createText("", 15, activity.active, true);
                    sectionTitle.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    return new EquipmentViewHolder(sectionTitle);
                }

                // The card is one horizontal row holding a delete slot followed by the content
                // area. Only the card is handed to EquipmentItemHolder, and the bind code reaches
                // the content area and delete button through that holder.
                LinearLayout card = new LinearLayout(activity);
                card.setOrientation(LinearLayout.VERTICAL);
                RecyclerView.LayoutParams cardLayoutParams = new RecyclerView.LayoutParams(-1, -2);
                cardLayoutParams.bottomMargin = DisplayUtils.dipToPx(6);
                card.setLayoutParams(cardLayoutParams);

                LinearLayout contentRow = new LinearLayout(activity);
                contentRow.setGravity(Gravity.CENTER_VERTICAL);
                card.addView(contentRow, new LinearLayout.LayoutParams(-1, -2));

                FrameLayout deleteBackground = new FrameLayout(activity);
                deleteBackground.setClipChildren(true);
                int deleteSlotHeight = DisplayUtils.dipToPx(48);
                // The delete slot starts at zero width, so it takes no space. Its 48dp height
                // matches the 48dp icon, and clipChildren hides the part of the icon outside the
                // slot while the slot is narrower.
                contentRow.addView(deleteBackground, new LinearLayout.LayoutParams(0, deleteSlotHeight));

                ImageView deleteIcon = new ImageView(activity);
                deleteIcon.setImageResource(R.drawable.ic_delete_material);
                deleteIcon.setColorFilter(activity.darkMode ? Color.rgb(255, 105, 105) : Color.rgb(210, 55, 55));
                deleteIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                deleteIcon.setPadding(DisplayUtils.dipToPx(12), DisplayUtils.dipToPx(12), DisplayUtils.dipToPx(12), DisplayUtils.dipToPx(12));
                deleteBackground.addView(deleteIcon, new FrameLayout.LayoutParams(DisplayUtils.dipToPx(48), DisplayUtils.dipToPx(48)));

                LinearLayout clickableContent = new LinearLayout(activity);
                clickableContent.setOrientation(LinearLayout.HORIZONTAL);
                clickableContent.setGravity(Gravity.CENTER_VERTICAL);
                clickableContent.setPadding(DisplayUtils.dipToPx(2), DisplayUtils.dipToPx(10), DisplayUtils.dipToPx(2), DisplayUtils.dipToPx(10));
                // Zero width with weight 1 lets the content area take all the width the delete
                // slot does not use.
                contentRow.addView(clickableContent, new LinearLayout.LayoutParams(0, -2, 1f));
                return new EquipmentItemHolder(activity, card);
            default:
                // Only type 1 gets a DateItemView. Types 0 and 2 both get a plain FrameLayout that
                // the bind code fills as the header or the empty message.
                if (viewType == 1) {
                    DateItemView dateView = new DateItemView(activity, activity.active, activity.pendingLoad, activity.paddingTop);
                    return new EquipmentViewHolder(dateView);
                }
                FrameLayout headerContainer = new FrameLayout(activity);
                headerContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new EquipmentViewHolder(headerContainer);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyEquipmentActivity activity = this.activity;
        switch (mode) {
            case SETTINGS:
                final ArrayList<JSONObject> equipments = activity.equipments;
                final TimedEventList timeline = activity.timeline;
                // Only type 1 rows in this mode use EquipmentItemHolder. This branch binds
                // equipment cards, and the rest of the case binds the summary, section and empty
                // rows.
                if (holder instanceof EquipmentItemHolder) {
                    // The contribution gives the index into equipments. For example, position 3
                    // reads contributions[2], and if its index is 5 the card shows equipments[5].
                    int i = ((TitledIndex) timeline.contributions.get(position - 1)).index;
                    EquipmentItemHolder itemHolder = (EquipmentItemHolder) holder;
                    JSONObject equipment = equipments.get(i);
                    // The holder's topic field receives the whole equipment object, not its nested
                    // topic.
                    itemHolder.topic = equipment;
                    LinearLayout content = itemHolder.content;
                    // The content area is cleared because a recycled holder still holds the
                    // previous row's views.
                    content.removeAllViews();
                    JSONObject topic = equipment.optJSONObject("topic");
                    // The name falls back from device_name to device_model to "未知设备". When a
                    // nested topic exists, its name replaces this below.
                    String name = equipment.optString("device_name", equipment.optString("device_model", "未知设备"));
                    int coverSize = DisplayUtils.dipToPx(42);
                    MyEquipmentActivity owner = itemHolder.activity;
                    RoundedCardView coverCard = owner.createCard(coverSize, DisplayUtils.dipToPx(13));
                    coverCard.setCardBackgroundColor(Color.TRANSPARENT);
                    ImageView coverView = new ImageView(owner);
                    coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    coverView.setImageResource(R.mipmap.ic_launcher);
                    coverCard.addView(coverView, new FrameLayout.LayoutParams(-1, -1));
                    // Without a topic the launcher icon stays as the cover.
                    if (topic != null) {
                        owner.loadCover(coverView, topic.optString("cover", ""));
                    }
                    content.addView(coverCard, new LinearLayout.LayoutParams(coverSize, coverSize));

                    LinearLayout nameRow = new LinearLayout(owner);
                    nameRow.setOrientation(LinearLayout.HORIZONTAL);
                    nameRow.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams nameRowParams = new LinearLayout.LayoutParams(0, -2, 1f);
                    nameRowParams.leftMargin = DisplayUtils.dipToPx(11);
                    content.addView(nameRow, nameRowParams);
                    if (topic != null) {
                        name = topic.optString("name", name);
                    }
                    TextView nameView = owner.createText(name, 15, owner.active, true);
                    nameView.setMaxLines(1);
                    nameView.setEllipsize(TextUtils.TruncateAt.END);
                    nameRow.addView(nameView, new LinearLayout.LayoutParams(0, -2, 1f));
                    // Only equipment with a topic becomes clickable, with an arrow and a listener
                    // built with code 4. Otherwise every click property is reset, so a recycled
                    // card does not keep the last row's listener or description.
                    if (topic != null) {
                        owner.bindTopic(content, topic, false);
                        View arrowView = owner.createArrowIcon();
                        arrowView.setAlpha(0.55f);
                        content.addView(arrowView, new LinearLayout.LayoutParams(DisplayUtils.dipToPx(19), DisplayUtils.dipToPx(19)));
                        content.setClickable(true);
                        content.setFocusable(true);
                        content.setContentDescription("进入" + name + "话题");
                        content.setOnClickListener(new ActionClickListener(itemHolder, topic, (byte) 4));
                    } else {
                        content.setClickable(false);
                        content.setFocusable(false);
                        content.setContentDescription(null);
                        content.setOnClickListener(null);
                    }
                    // Uses the final name, so the topic name is used when one exists.
                    itemHolder.deleteButton.setContentDescription("删除" + name);
                    // False marks a full bind; the payload overload calls updateState(true) on the
                    // same holder.
                    itemHolder.updateState(false);
                    return;
                }

                // The summary card is rebuilt from scratch on every bind after clearing the
                // container.
                if (position == 0) {
                    FrameLayout container = (FrameLayout) holder.itemView;
                    container.removeAllViews();

                    LinearLayout summaryCard = new LinearLayout(activity);
                    summaryCard.setOrientation(LinearLayout.VERTICAL);
                    RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(-1, -2);
                    cardParams.bottomMargin = DisplayUtils.dipToPx(10);

                    summaryCard.setLayoutParams(cardParams);
                    RoundedCardView cardWrapper = new RoundedCardView(activity);
                    cardWrapper.setRadius(DisplayUtils.dipToPx(22));
                    cardWrapper.setCardElevation(0f);
                    cardWrapper.setStrokeWidth(0);
                    cardWrapper.setCardBackgroundColor(Color.TRANSPARENT); //内容背景透明以显示圆角容器的背景
                    cardWrapper.setPreventCornerOverlap(false);
                    summaryCard.addView(cardWrapper, new LinearLayout.LayoutParams(-1, -2));

                    FrameLayout innerContainer = new FrameLayout(activity);
                    GradientDrawable cardBg = new GradientDrawable();
                    cardBg.setColor(activity.surfaceColor);
                    cardBg.setCornerRadius(DisplayUtils.dipToPx(22));
                    innerContainer.setBackground(cardBg);
                    cardWrapper.addView(innerContainer, new FrameLayout.LayoutParams(-1, -2));

                    LinearLayout cardContent = new LinearLayout(activity);
                    cardContent.setOrientation(LinearLayout.VERTICAL);
                    cardContent.setPadding(DisplayUtils.dipToPx(16), DisplayUtils.dipToPx(16), DisplayUtils.dipToPx(16), DisplayUtils.dipToPx(15));
                    innerContainer.addView(cardContent, new FrameLayout.LayoutParams(-1, -2));

                    LinearLayout userInfoRow = new LinearLayout(activity);
                    userInfoRow.setOrientation(LinearLayout.HORIZONTAL);
                    userInfoRow.setGravity(Gravity.CENTER_VERTICAL);
                    cardContent.addView(userInfoRow, new LinearLayout.LayoutParams(-1, -2));

                    int avatarSize = DisplayUtils.dipToPx(42);
                    AvatarView avatarView = new AvatarView(activity);
                    avatarView.getImageView().setBackgroundColor(Color.TRANSPARENT);
                    avatarView.getImageView().setImageResource(R.mipmap.ic_launcher);
                    userInfoRow.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));

                    // Profile is non-null here, because getItemCount returns 0 while it is null.
                    String avatarUrl = activity.profile.optString("avatar_url", "");
                    activity.loadImage(avatarUrl, avatarView.getImageView(), ImageCategory.AVATAR, avatarSize);
                    Map<String, Bitmap> cachedImages = activity.imageCache;
                    // Without an imageCache, or when this avatar key is absent, the image view
                    // keeps the shape AvatarImageView already had.
                    if (cachedImages != null && cachedImages.containsKey(MyEquipmentActivity.cacheKey(avatarUrl, ImageCategory.AVATAR))) {
                        AvatarImageView avatarImageView = avatarView.getImageView();
                        // 已缓存的头像使用无圆角的形状
                        ShapeAppearanceModel squareShape = new ShapeAppearanceModel().toBuilder()
                                .setTopLeftCorner(new CornerTreatment())
                                .setTopRightCorner(new CornerTreatment())
                                .setBottomRightCorner(new CornerTreatment())
                                .setBottomLeftCorner(new CornerTreatment())
                                .setTopLeftCornerSize(new AbsoluteCornerSize(0f))
                                .setTopRightCornerSize(new AbsoluteCornerSize(0f))
                                .setBottomRightCornerSize(new AbsoluteCornerSize(0f))
                                .setBottomLeftCornerSize(new AbsoluteCornerSize(0f))
                                .setTopEdge(new EdgeTreatment())
                                .setRightEdge(new EdgeTreatment())
                                .setBottomEdge(new EdgeTreatment())
                                .setLeftEdge(new EdgeTreatment()).build();
                        avatarImageView.setShapeAppearanceModel(squareShape);
                    }
                    avatarView.setVerification(activity.profile.optInt("verification_level", 0));
                    String avatarFrameUrl = activity.profile.optString("avatar_frame_url", "");
                    Map<String, Bitmap> imageCache = activity.imageCache;
                    // Without a cache the frame is set from its URL. With a cache, the bitmap
                    // under the IMAGE key is passed, which is null when that key is absent.
                    if (imageCache == null) {
                        avatarView.setAvatarFrame(avatarFrameUrl);
                    } else {
                        avatarView.setAvatarFrameBitmap(imageCache.get(MyEquipmentActivity.cacheKey(avatarFrameUrl, ImageCategory.IMAGE)));
                    }

                    LinearLayout userTextColumn = new LinearLayout(activity);
                    userTextColumn.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams userTextParams = new LinearLayout.LayoutParams(0, -2, 1f);
                    userTextParams.leftMargin = DisplayUtils.dipToPx(12);
                    userInfoRow.addView(userTextColumn, userTextParams);

                    TextView userNameView = activity.createText(activity.profile.optString("display_name", "我"), 16, activity.active, true);
                    userNameView.setMaxLines(1);
                    userNameView.setEllipsize(TextUtils.TruncateAt.END);
                    userTextColumn.addView(userNameView);


                    // The shown count prefers the profile's equipment_count and falls back to the
                    // local list size.
                    int equipmentCount = activity.profile.optInt("equipment_count", equipments.size());
                    int deviceIconSize = DisplayUtils.dipToPx(42);
                    ImageView iconView = new ImageView(activity);
                    iconView.setImageResource(R.drawable.ic_launcher_foreground);
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The 1.55 scale draws the icon larger than its 42dp slot without changing its
                    // layout size.
                    iconView.setScaleX(1.55f);
                    iconView.setScaleY(1.55f);
                    userInfoRow.addView(iconView, new LinearLayout.LayoutParams(deviceIconSize, deviceIconSize));

                    LinearLayout statsRow = new LinearLayout(activity);
                    statsRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams statsParams = new LinearLayout.LayoutParams(-1, -2);
                    statsParams.topMargin = DisplayUtils.dipToPx(12);
                    cardContent.addView(statsRow, statsParams);

                    // This right margin is given only to the first tile, which makes the gap
                    // between the two equal-weight tiles.
                    LinearLayout.LayoutParams statParams = new LinearLayout.LayoutParams(0, -2, 1f);
                    statParams.rightMargin = DisplayUtils.dipToPx(8);
                    // With fewer than two equipments the nameplate stays "略有小成".
                    String plateName = "略有小成";
                    if (equipments.size() >= 2) {
                        // Each equipment is counted under the first of topic name, device_name and
                        // brand for which normalizeName returns non-null. Equipment with no usable
                        // key adds to no count but still counts in the total size.
                        Map<String, Integer> salesCounts = new HashMap<>();
                        for (JSONObject equipment : equipments) {
                            JSONObject topic = equipment.optJSONObject("topic");
                            String key = MyEquipmentActivity.normalizeName(topic == null ? "" : topic.optString("name", ""));
                            if (key == null) key = MyEquipmentActivity.normalizeName(equipment.optString("device_name", ""));
                            if (key == null) key = MyEquipmentActivity.normalizeName(equipment.optString("brand", ""));
                            if (key != null) salesCounts.put(key, salesCounts.getOrDefault(key, 0) + 1);
                        }

                        plateName = null;
                        for (Map.Entry<String, Integer> entry : salesCounts.entrySet()) {
                            // A key wins only with strictly more than 80% of all equipments,
                            // tested as count*5 > size*4. With 5 items, 5 matches win (25 > 20)
                            // but 4 do not (20 > 20 is false); with 10 items, 9 are needed. At
                            // most one key can pass, so HashMap iteration order never changes the
                            // result.
                            if (entry.getValue() * 5 > equipments.size() * 4) {
                                plateName = entry.getKey();
                                break;
                            }
                        }
                        // With no dominant key the plate depends on the total: 2–3 give "多元玩家",
                        // 4–9 give "数码藏家", and 10 or more give "设备行家".
                        if (plateName == null) {
                            if (equipments.size() < 4) {
                                plateName = "多元玩家";
                            } else if (equipments.size() < 10) {
                                plateName = "数码藏家";
                            } else {
                                plateName = "设备行家";
                            }
                        }
                    }
                    //装备铭牌
                    statsRow.addView(activity.createStatTile("装备铭牌", plateName, R.drawable.ic_equipment_nameplate, activity.paddingTop, activity.darkMode ? ColorUtils.blend(activity.surfaceColor, 0.25f, Color.rgb(80, 149, 194)) : Color.rgb(225, 237, 247), activity.darkMode ? ColorUtils.blend(activity.surfaceColor, 0.12f, Color.rgb(80, 149, 194)) : Color.rgb(243, 248, 251)), statParams);
                    // The second tile shows equipmentCount. In dark mode its last two colours are
                    // the pink accent blended into surfaceColor at 0.2 and 0.1; in light mode they
                    // are fixed pale tints.
                    statsRow.addView(activity.createStatTile("数码装备", String.valueOf(equipmentCount), R.drawable.ic_equipment_collection, activity.darkMode ? Color.rgb(243, 169, 201) : Color.rgb(177, 71, 113), activity.darkMode ? ColorUtils.blend(activity.surfaceColor, 0.2f, activity.darkMode ? Color.rgb(243, 169, 201) : Color.rgb(177, 71, 113)) : Color.rgb(249, 230, 240), activity.darkMode ? ColorUtils.blend(activity.surfaceColor, 0.1f, activity.darkMode ? Color.rgb(243, 169, 201) : Color.rgb(177, 71, 113)) : Color.rgb(253, 244, 249)), new LinearLayout.LayoutParams(0, -2, 1f));

                    // current_device may be missing. The row then shows fallback text that differs
                    // between the user's own profile and someone else's, and it stays
                    // non-clickable.
                    JSONObject mainEquipment = activity.profile.optJSONObject("current_device");
                    LinearLayout deviceRow = new LinearLayout(activity);
                    deviceRow.setOrientation(LinearLayout.HORIZONTAL);
                    deviceRow.setGravity(Gravity.CENTER_VERTICAL);
                    deviceRow.setPadding(0, DisplayUtils.dipToPx(2), 0, 0);

                    RoundedCardView deviceIconCard = activity.createCard(DisplayUtils.dipToPx(38), DisplayUtils.dipToPx(11));
                    deviceIconCard.setCardBackgroundColor(Color.TRANSPARENT);
                    ImageView deviceIconView = new ImageView(activity);
                    deviceIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    deviceIconView.setImageResource(R.mipmap.ic_launcher);
                    deviceIconCard.addView(deviceIconView, new FrameLayout.LayoutParams(-1, -1));
                    deviceRow.addView(deviceIconCard);

                    TextView deviceNameView = activity.createText(mainEquipment == null ? (activity.isSelf ? "未识别当前设备" : "TA近期未活跃") : mainEquipment.optString("device_name", "当前设备"), 14, activity.active, true);
                    deviceNameView.setMaxLines(1);
                    deviceNameView.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams deviceNameParams = new LinearLayout.LayoutParams(0, -2, 1f);
                    deviceNameParams.leftMargin = DisplayUtils.dipToPx(11);
                    deviceRow.addView(deviceNameView, deviceNameParams);
                    JSONObject deviceTopic = mainEquipment == null ? null : mainEquipment.optJSONObject("topic");
                    // Only a device with a topic gets its cover, topic binding, arrow and a
                    // listener built with code 1. Without one, the placeholder icon is dimmed to
                    // 0.82 alpha.
                    if (deviceTopic != null) {
                        activity.loadCover(deviceIconView, deviceTopic.optString("cover", ""));
                        activity.bindTopic(deviceRow, deviceTopic, false);
                        final View arrowView =  activity.createArrowIcon();
                        deviceRow.addView(arrowView, new LinearLayout.LayoutParams(DisplayUtils.dipToPx(20), DisplayUtils.dipToPx(20)));

                        deviceRow.setClickable(true);
                        deviceRow.setFocusable(true);
                        deviceRow.setContentDescription("进入" + deviceTopic.optString("name", "对应") + "话题");
                        deviceRow.setOnClickListener(new EquipmentClickListener(activity, deviceTopic, (byte) 1));
                    } else {
                        deviceIconView.setAlpha(0.82f);
                    }
                    LinearLayout.LayoutParams deviceRowParams = new LinearLayout.LayoutParams(-1, -2);
                    deviceRowParams.topMargin = DisplayUtils.dipToPx(12);
                    cardContent.addView(deviceRow, deviceRowParams);

                    container.addView(summaryCard);
                    return;
                }

                // The remaining rows are section titles or the empty-state row. The empty row
                // needs no binding, so only type 3 sets its text here.
                if (getItemViewType(position) == 3) {
                    TitledIndex divider = (TitledIndex) timeline.contributions.get(position - 1);
                    TextView sectionView = (TextView) holder.itemView;
                    sectionView.setText(divider.title);
                    // A title entry whose index is 0 gets 9dp of top padding instead of 13dp.
                    sectionView.setPadding(DisplayUtils.dipToPx(2), DisplayUtils.dipToPx(divider.index == 0 ? 9 : 13), DisplayUtils.dipToPx(2), DisplayUtils.dipToPx(2));
                }
                return;
            default:
                final ArrayList<JSONObject> devices = activity.devices;
                final View itemView = holder.itemView;
                if (itemView instanceof DateItemView) {
                    DateItemView dateView = (DateItemView) itemView;
                    final LinearLayout extraRow = dateView.extraRow;
                    final ImageView iconView = dateView.iconView;
                    // The holder may have shown another device before, so any load ImageLoader
                    // holds for this icon is cancelled before rebinding.
                    ImageLoader.getInstance(activity).cancel(dateView.iconView);
                    final int index = position - 1;
                    JSONObject equipment = devices.get(index);
                    // Date editing needs all three: the user's own profile, the profile's
                    // can_edit_purchase_date flag, and a non-compact layout. Otherwise editTask is
                    // null, which also makes the row non-selectable and removes the edit icon's
                    // listener.
                    boolean canEditDate = activity.isSelf && activity.profile.optBoolean("can_edit_purchase_date", false) && !activity.compact;
                    final JSONObject topic = equipment.optJSONObject("topic");
                    final int last = devices.size() - 1;

                    final EquipmentRunnable editTask = canEditDate ? new EquipmentRunnable(this, equipment, (byte) 0) : null;
                    // The task built with code 1 exists only for a device with a topic outside
                    // compact layout. It is wired to the detail row, which is clickable and
                    // focusable only when the task exists.
                    final EquipmentRunnable deleteTask = topic == null || activity.compact ? null : new EquipmentRunnable(this, topic, (byte) 1);

                    final TextView dateView1 = dateView.titleView;
                    final TextView deviceView = dateView.subtitleView;
                    final View timelineNode = dateView.detailRow;

                    // Sides alternate by index, with even indexes reversed, and firstItem and
                    // lastItem mark the ends. For example, with 3 devices, index 0 is reversed and
                    // first, index 1 is not reversed, and index 2 is reversed and last.
                    dateView.reversed = index % 2 == 0;
                    dateView.firstItem = index == 0;
                    dateView.lastItem = index == last;
                    JSONObject deviceTopic = equipment.optJSONObject("topic");
                    // Prefers the topic name over device_name, using "装备" when the chosen field is
                    // missing.
                    deviceView.setText(deviceTopic == null ? equipment.optString("device_name", "装备") : deviceTopic.optString("name", "装备"));

                    // When the parser returns null the label reads "日期未记录".
                    LocalDate purchaseDate = PurchaseDateParser.parsePurchaseDate(equipment);
                    dateView1.setText(purchaseDate == null ? "日期未记录" : purchaseDate.format(PurchaseDateParser.dateFormatter));

                    // A date counts as entered only when purchase_date is neither JSON null nor
                    // empty. This picks the description prefix, and because getText is read after
                    // setText, the description ends with the formatted date or the fallback.
                    boolean purchaseDateEntered = !equipment.isNull("purchase_date") && !equipment.optString("purchase_date", "").isEmpty();
                    dateView.selectable = editTask != null;
                    dateView.editIcon.setOnClickListener(editTask == null ? null : new ClickHandler2(editTask, (byte) 3));
                    dateView1.setContentDescription((purchaseDateEntered ? "入手日期，" : "添加日期，") + dateView1.getText());

                    extraRow.removeAllViews();
                    // The icon is reset to the phone drawable before any cover load, so a recycled
                    // row never shows the previous device's cover when this device has none or has
                    // an empty cover URL.
                    iconView.setImageResource(R.drawable.ic_phone);

                    timelineNode.setOnClickListener(deleteTask == null ? null : new ClickHandler2(deleteTask, (byte) 4));
                    timelineNode.setClickable(deleteTask != null);
                    timelineNode.setFocusable(deleteTask != null);

                    // Re-lays out and redraws after reversed, firstItem, lastItem and selectable
                    // were set directly as fields.
                    dateView.requestLayout();
                    dateView.invalidate();
                    // The third argument false marks a full bind; the payload overload passes true
                    // with the same first two values.
                    dateView.updateEditButton(activity.canEdit && !activity.compact, !activity.canDelete && !activity.locked, false);

                    if (topic != null) {
                        String coverUrl = topic.optString("cover", "");
                        if (!TextUtils.isEmpty(coverUrl)) {
                            activity.loadImage(coverUrl, iconView, ImageCategory.IMAGE, 0);
                        }
                        activity.bindTopic(extraRow, topic, true);
                    }
                    // The extra row is hidden when there is no topic or bindTopic added nothing to
                    // it.
                    extraRow.setVisibility(extraRow.getChildCount() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    FrameLayout container = (FrameLayout)  itemView;
                    container.removeAllViews();
                    // Position 0 is the header with the owner's name and record count. Any other
                    // non-date row here is the empty-state message.
                    if (position == 0) {
                        LinearLayout header = new LinearLayout(activity);
                        header.setGravity(Gravity.CENTER_VERTICAL);
                        header.setPadding(DisplayUtils.dipToPx(4), DisplayUtils.dipToPx(12), DisplayUtils.dipToPx(4), DisplayUtils.dipToPx(14));
                        String headerName = activity.profile.optString("display_name", activity.isSelf ? "我" : "TA") + "的换机史";
                        TextView title = activity.createText(headerName, 13, activity.active, false);
                        title.setMaxLines(2);
                        title.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1f);
                        titleParams.rightMargin = DisplayUtils.dipToPx(12);
                        header.addView(title, titleParams);
                        // The count comes from devices.size(), so it reads 0 when the empty row is
                        // shown beneath it.
                        ViewHelpers.addSized(-2, -2, header, activity.createText("共" + devices.size() + "条记录", 12, activity.pendingLoad, false));

                        container.addView(header);
                        return;
                    }
                    TextView emptyView = activity.createText(activity.isSelf ? "暂无手机换机记录" : "TA还没有手机换机记录", 14, activity.pendingLoad, false);
                    emptyView.setGravity(Gravity.CENTER);
                    emptyView.setPadding(DisplayUtils.dipToPx(16), DisplayUtils.dipToPx(48), DisplayUtils.dipToPx(16), DisplayUtils.dipToPx(48));
                    container.addView(emptyView);
                }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List payloads) {
        switch (mode) {
            case SETTINGS:
                // For an equipment card carrying a payload, only updateState(true) runs. With no
                // payload, or on any other row, the full bind runs.
                if (payloads.isEmpty() || !(holder instanceof EquipmentItemHolder)) {
                    onBindViewHolder(holder, position);
                } else {
                    ((EquipmentItemHolder) holder).updateState(true);
                }
                return;
            default:
                // Same rule for the timeline: only a DateItemView with a payload gets the lighter
                // updateEditButton call.
                if (payloads.isEmpty() || !(holder.itemView instanceof DateItemView)) {
                    onBindViewHolder(holder, position);
                } else {
                    DateItemView view = (DateItemView) holder.itemView;
                    view.updateEditButton(activity.canEdit && !activity.compact, !activity.canDelete && !activity.locked, true);
                }
        }
    }


    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        switch (mode) {
            case SETTINGS:
                if (holder instanceof EquipmentItemHolder) {
                    EquipmentItemHolder itemHolder = (EquipmentItemHolder) holder;
                    // A still-running animator on a recycled card is cancelled and dropped, so it
                    // does not keep running on a view about to be rebound to another equipment.
                    ValueAnimator animator = itemHolder.widthAnimator;
                    if (animator != null) {
                        animator.cancel();
                        itemHolder.widthAnimator = null;
                    }
                }
                return;
            default:
                return;
        }
    }

    /** Rebinds every row from the activity's current data. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyItemsEdited() {
        // Marks every row after position 0 as changed with the "edit" payload, which routes to the
        // payload overload. For example, 4 rows notify positions 1–3, and a null profile gives 0
        // rows so nothing is sent. With an empty list, position 1 is the empty row, and its
        // payload bind falls back to a full bind.
        int last = getItemCount();
        if (last > 1) notifyItemRangeChanged(1, last - 1, "edit");
    }
}
