/*
 * Builds a circular avatar with an optional decorative frame image drawn over it and a small
 * verification badge in the bottom-end corner, stacked in that order inside a FrameLayout. The
 * constructor creates all three children once. setAvatarFrame or setAvatarFrameBitmap fill the
 * frame layer through the shared ImageLoader, and setVerification styles the badge. onMeasure
 * re-measures the frame and the badge after the normal pass, so the frame matches this view and
 * the badge scales with its smaller side.
 */
package app.avatar;

import app.theme.ColorUtils;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.media2.ImageCategory;
import app.media2.ImageLoader;

import app.widget.AvatarImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talverex.sailboat.R;

public final class AvatarView extends FrameLayout {
    public final AvatarImageView avatarImage;
    public final CropImageView frameImage;
    public final FrameLayout badgeContainer;
    public final ImageView badgeIcon;
    public String frameUrl;

    public AvatarView(Context context) {
        super(context, null, 0);
        // With clipping off, children can draw outside their own bounds and into the padding area
        // instead of being cut off.
        setClipChildren(false);
        setClipToPadding(false);
        
        avatarImage = new AvatarImageView(context);
        avatarImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        RoundedCornerTreatment edgeTreatment = new RoundedCornerTreatment();
        RoundedCornerTreatment edgeTreatment2 = new RoundedCornerTreatment();
        RoundedCornerTreatment edgeTreatment3 = new RoundedCornerTreatment();
        RoundedCornerTreatment edgeTreatment4 = new RoundedCornerTreatment();
        // A relative size of 0.5 on every rounded corner, with plain edges, rounds each corner by
        // half the view's size, so a square avatar renders as a circle.
        CornerSize cornerTreatment = new RelativeCornerSize(0.5f);
        CornerSize cornerTreatment2 = new RelativeCornerSize(0.5f);
        CornerSize cornerTreatment3 = new RelativeCornerSize(0.5f);
        CornerSize cornerTreatment4 = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel.Builder shapeAppearanceModel = ShapeAppearanceModel.builder();
        shapeAppearanceModel.setTopLeftCorner(edgeTreatment);
        shapeAppearanceModel.setTopRightCorner(edgeTreatment2);
        shapeAppearanceModel.setBottomRightCorner(edgeTreatment3);
        shapeAppearanceModel.setBottomLeftCorner(edgeTreatment4);
        EdgeTreatment edgeTreatment5 = new EdgeTreatment();
        shapeAppearanceModel.setTopEdge(edgeTreatment5);
        shapeAppearanceModel.setRightEdge(edgeTreatment5);
        shapeAppearanceModel.setBottomEdge(edgeTreatment5);
        shapeAppearanceModel.setLeftEdge(edgeTreatment5);
        shapeAppearanceModel.setTopLeftCornerSize(cornerTreatment);
        shapeAppearanceModel.setTopRightCornerSize(cornerTreatment2);
        shapeAppearanceModel.setBottomRightCornerSize(cornerTreatment3);
        shapeAppearanceModel.setBottomLeftCornerSize(cornerTreatment4);
        avatarImage.setShapeAppearanceModel(shapeAppearanceModel.build());
        // -1 is MATCH_PARENT, so the avatar fills the view; added first, it is drawn beneath the
        // frame and the badge.
        addView(avatarImage, new LayoutParams(-1, -1));

        // Added second, the frame draws over the avatar; it starts hidden and, being unclickable
        // and excluded from accessibility, serves only as decoration.
        frameImage = new CropImageView(context);
        frameImage.setVisibility(GONE);
        frameImage.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        frameImage.setClickable(false);
        addView(frameImage, new LayoutParams(-1, -1));

        badgeContainer = new FrameLayout(context);
        // The white oval plus 1dp padding leaves a thin white ring around the colored oval that
        // setVerification places behind badgeIcon.
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setShape(GradientDrawable.OVAL);
        badgeBg.setColor(Color.WHITE);
        badgeContainer.setBackground(badgeBg);
        badgeContainer.setPadding(ColorUtils.dpToPx(1), ColorUtils.dpToPx(1), ColorUtils.dpToPx(1),
                ColorUtils.dpToPx(1));
        badgeContainer.setVisibility(GONE);
        
        badgeIcon = new ImageView(context);
        badgeIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        badgeContainer.addView(badgeIcon, new LayoutParams(-1, -1));
        
        // This 8dp size holds only until onMeasure, which recomputes the badge size.
        int badgeSize = ColorUtils.dpToPx(8);
        LayoutParams badgeParams = new LayoutParams(badgeSize, badgeSize);
        badgeParams.gravity = Gravity.BOTTOM | Gravity.END;
        addView(badgeContainer, badgeParams);
    }

    public AvatarImageView getImageView() {
        return avatarImage;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal FrameLayout pass measures every child first; the frame and badge are then
        // measured again with exact sizes, which overrides that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Returns early when either dimension is zero, keeping the normal measurement.
        if (size <= 0) return;
        
        int dpToPx5 = ColorUtils.dpToPx(5);
        int dpToPx22 = ColorUtils.dpToPx(22);
        int dpToPx8 = ColorUtils.dpToPx(8);
        // Badge grows with the avatar, clamped between 8dp and 22dp.
        int computedSize = Math.round((float) size * 0.25f + dpToPx5);
        int badgeSize = Math.max(dpToPx8, Math.min(dpToPx22, computedSize));
        
        CropImageView cropImg = frameImage;
        // FrameLayout's layout step reads gravity and margins from these params, while the
        // explicit measure call fixes the size for this pass.
        LayoutParams lp = (LayoutParams) cropImg.getLayoutParams();
        lp.width = getMeasuredWidth();
        lp.height = getMeasuredHeight();
        lp.gravity = Gravity.CENTER;
        cropImg.measure(
            MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
        );
        
        FrameLayout container = badgeContainer;
        LayoutParams badgeParams = (LayoutParams) container.getLayoutParams();
        badgeParams.width = badgeSize;
        badgeParams.height = badgeSize;
        badgeParams.gravity = Gravity.BOTTOM | Gravity.END;
        // Zeroed margins keep the badge flush against the bottom-end corner.
        badgeParams.leftMargin = 0;
        badgeParams.rightMargin = 0;
        badgeParams.bottomMargin = 0;
        container.measure(
            MeasureSpec.makeMeasureSpec(badgeSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(badgeSize, MeasureSpec.EXACTLY)
        );
    }

    public void setAvatarFrame(String frameUrlText) {
        // Null and whitespace-only input both become empty, which hides the frame below.
        String newUrl = (frameUrlText == null) ? "" : frameUrlText.trim();
        ImageLoader loader = ImageLoader.getInstance(getContext());
        // A pending load is cancelled only when the URL changes; frameUrl starts null, so the
        // first call always cancels. Repeating the same URL skips the cancel but still calls load
        // again.
        if (!newUrl.equals(frameUrl)) {
            loader.cancel(frameImage);
            frameUrl = newUrl;
        }
        if (newUrl.isEmpty()) {
            frameImage.setVisibility(GONE);
        } else {
            frameImage.setVisibility(VISIBLE);
            loader.load(newUrl, frameImage, ImageCategory.IMAGE);
        }
    }

    public void setAvatarFrameBitmap(Bitmap bitmap) {
        // Clearing frameUrl makes the next setAvatarFrame call treat any URL, even the previous
        // one, as new, so it cancels first.
        frameUrl = null;
        ImageLoader loader = ImageLoader.getInstance(getContext());
        CropImageView cropImg = frameImage;
        loader.cancel(cropImg);
        cropImg.setImageBitmap(bitmap);
        // A null bitmap hides the frame layer.
        if (bitmap == null) {
            cropImg.setVisibility(GONE);
        } else {
            cropImg.setVisibility(VISIBLE);
        }
    }

    // 0 hides the badge; 2, 3 and 4 pick special badges, anything else the default user badge.
    public void setVerification(int verificationType) {
        FrameLayout container = badgeContainer;
        if (verificationType == 0) {
            container.setVisibility(GONE);
            return;
        }
        
        int color = BadgeColors.red;
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        
        // Example: type 3 gives the green background, while types 1 or 7 fall through to blue.
        int bgColor = (verificationType == 2) ? BadgeColors.red
                : (verificationType == 3) ? BadgeColors.green 
                : (verificationType == 4) ? BadgeColors.orange 
                : BadgeColors.blue;
                
        bg.setColor(bgColor);
        
        ImageView icon = badgeIcon;
        // The colored oval sits behind the check icon inside the container's white background, so
        // the type changes only the color and the description.
        icon.setBackground(bg);
        icon.setImageResource(R.drawable.ic_verification_check);
        
        String desc = (verificationType == 2) ? "管理员认证"
                : (verificationType == 3) ? "社区共创者" 
                : (verificationType == 4) ? "资讯达人" 
                : "用户认证";
                
        // Setting the label on the container lets accessibility services read the badge as a
        // single element.
        container.setContentDescription(desc);
        container.setVisibility(VISIBLE);
    }
}
