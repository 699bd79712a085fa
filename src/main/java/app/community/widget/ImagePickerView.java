/*
 * Horizontal strip of up to three thumbnail images with a count label above it, hidden while
 * nothing is selected. Callers add images with addImages, and each thumbnail's delete button
 * removes its own image. Every change rebuilds all thumbnails through refreshImages and then runs
 * the optional change listener. Each thumbnail is a FrameLayout whose child 0 is a card holding
 * the ImageView and whose child 1 is the delete button. refreshImages and setInteractionEnabled
 * both depend on that order.
 */
package app.community.widget;

import static app.theme.ColorUtils.dipToPx;

import app.publish.ui.DeleteImageCard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.google.android.material.card.MaterialCardView;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.List;

public final class ImagePickerView extends LinearLayout {

    /**
     * Upper bound checked before each addition and shown in the count label as "n/3".
     */
    private static final int MAX_IMAGE_COUNT = 3;

    public final ArrayList<Uri> selectedImages = new ArrayList<>();
    public final LinearLayout imageContainer;
    public final TextView countLabel;
    public final RequestManager glideRequests;

    public Runnable onChangedListener;
    /**
     * Gates addImages and sets the enabled state of delete buttons, including buttons created by
     * later rebuilds.
     */
    public boolean interactionEnabled = true;

    public ImagePickerView(Context context, int textColor) {
        super(context);
        // Glide requests are tied to the given Context's lifecycle.
        glideRequests = Glide.with(context);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(dipToPx(4), dipToPx(4), 0, dipToPx(4));

        countLabel = new TextView(context);
        countLabel.setTextColor(textColor);
        countLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(countLabel);

        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        imageContainer = new LinearLayout(context);
        imageContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(imageContainer);

        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = dipToPx(6);
        addView(scrollView, scrollParams);
        // Starts hidden; refreshImages makes it visible once at least one image is selected.
        setVisibility(GONE);
    }

    /**
     * Skips null and already-selected URIs. When the limit is hit it shows one toast and ignores
     * the rest. With two selected and input [x, y], x is added, y triggers the toast, and only x
     * appears. The view is rebuilt and the listener runs even when nothing was added, but not when
     * interaction is disabled or uris is null.
     */
    public final void addImages(List<Uri> uris) {
        if (!interactionEnabled || uris == null) return;
        for (Uri val : uris) {
            if (val == null || selectedImages.contains(val)) continue;
            // Checked only for URIs that would actually be added, so a full picker given only
            // duplicates shows no toast.
            if (getRemainingCount() == 0) {
                Toast.makeText(getContext(), "最多添加 3 张图片", Toast.LENGTH_SHORT).show();
                break;
            }
            selectedImages.add(val);
        }
        refreshImages();
        if (onChangedListener != null) onChangedListener.run();
    }

    /**
     * Notifies the listener even when the selection was already empty.
     */
    public final void clearImages() {
        selectedImages.clear();
        refreshImages();
        if (onChangedListener != null) onChangedListener.run();
    }

    /**
     * Reaches zero once three images are selected; addImages never adds past that point.
     */
    public int getRemainingCount() {
        return MAX_IMAGE_COUNT - selectedImages.size();
    }

    /**
     * Returns a copy, so callers can change it without affecting the picker.
     */
    public List<Uri> getSelectedImages() {
        return new ArrayList<>(selectedImages);
    }

    public void setInteractionEnabled(boolean enabled) {
        interactionEnabled = enabled;
        for (int i = 0; i < imageContainer.getChildCount(); i++) {
            FrameLayout item = (FrameLayout) imageContainer.getChildAt(i);
            // Index 1 is the delete button, as placed by refreshImages.
            item.getChildAt(1).setEnabled(enabled);
        }
    }

    public void setOnChangedListener(Runnable listener) {
        onChangedListener = listener;
    }

    /**
     * Rebuilds from scratch rather than updating in place. Old thumbnails have their Glide loads
     * cancelled first, so a pending load cannot write into a discarded ImageView.
     */
    public final void refreshImages() {
        // Walks the previous children by the layout refreshImages builds: card at index 0,
        // ImageView inside it.
        for (int i = 0; i < imageContainer.getChildCount(); i++) {
            FrameLayout item = (FrameLayout) imageContainer.getChildAt(i);
            MaterialCardView imageCard = (MaterialCardView) item.getChildAt(0);
            ImageView imageView = (ImageView) imageCard.getChildAt(0);
            glideRequests.clear(imageView);
        }
        imageContainer.removeAllViews();

        LinearLayout.LayoutParams containerParams;
        MaterialCardView imageCard;
        FrameLayout item;
        ImageView imageView;
        DeleteImageCard deleteButton;
        FrameLayout.LayoutParams buttonParams;

        // Visibility and label follow the current selection size, so removing the last image hides
        // the whole view.
        setVisibility(selectedImages.isEmpty() ? GONE : VISIBLE);
        countLabel.setText("图片 " + selectedImages.size() + "/" + MAX_IMAGE_COUNT);

        for (int i = 0; i < selectedImages.size(); i++) {
            Uri imageUri = selectedImages.get(i);
            item = new FrameLayout(getContext());
            containerParams = new LinearLayout.LayoutParams(dipToPx(86), dipToPx(86));
            containerParams.setMarginEnd(dipToPx(8));
            imageContainer.addView(item, containerParams);

            imageCard = new MaterialCardView(getContext(), null, R.attr.cardViewStyle);
            imageCard.setRadius(dipToPx(8));
            imageCard.setCardElevation(0f);
            item.addView(imageCard, new FrameLayout.LayoutParams(-1, -1));

            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription("已选择的第 " + (i + 1) + " 张图片");
            imageCard.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            // Decodes at the thumbnail's 86dp size and shows a placeholder until the image loads.
            glideRequests.load(imageUri)
                    .override(dipToPx(86), dipToPx(86))
                    .centerCrop()
                    .placeholder(R.drawable.ic_image)
                    .into(imageView);

            deleteButton = new DeleteImageCard(getContext());
            deleteButton.setContentDescription("移除第 " + (i + 1) + " 张图片");
            // New buttons take the current interaction state, so a rebuild does not re-enable
            // disabled buttons.
            deleteButton.setEnabled(interactionEnabled);
            buttonParams = new FrameLayout.LayoutParams(dipToPx(22), dipToPx(22), Gravity.TOP | Gravity.END);
            buttonParams.topMargin = dipToPx(4);
            buttonParams.setMarginEnd(dipToPx(4));
            item.addView(deleteButton, buttonParams);
            // Captures this thumbnail's URI instead of its index. It removes by equality, which
            // stays correct after earlier items are removed, then rebuilds and notifies.
            deleteButton.setOnClickListener(v -> {
                selectedImages.remove(imageUri);
                refreshImages();
                if (onChangedListener != null) onChangedListener.run();
            });
        }
    }
}
