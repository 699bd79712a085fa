/*
 * Handles clicks on a photo item in two modes chosen by the kind byte. Kind 0 opens a full-screen
 * image viewer over every photo in the adapter's current list, starting at the clicked one; any
 * other kind starts a vote for the holder's photo through the model's view model. Both read the
 * holder's photo at click time, so a holder rebound to another entry acts on the new one.
 */
package app.vote;

import app.media.ImageViewerLauncher;

import app.notifications.OnReleaseCallback;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.adapter.MultiTypeAdapter;
import app.collections.CollectionUtils;

import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageClickListener implements View.OnClickListener {

    public final byte kind;
    public final PhotoViewHolder owner;
    public final RefreshRecyclerLayout model;

    public ImageClickListener(PhotoViewHolder owner, RefreshRecyclerLayout model, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                RefreshRecyclerLayout eventModel = this.model;
                MultiTypeAdapter info = eventModel.headerItem;
                PhotoEntry selected = this.owner.photo;
                if (selected != null) {
                    List entries = ((AsyncListDiffer) info.differ).getCurrentList();
                    entries.getClass();
                    Iterator iterator = entries.iterator();
                    // Linear search by id in list order: for ids [a, b, c] and selected b the loop
                    // stops with index 1, and running off the end sets -1.
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((PhotoEntry) iterator.next()).id.equals(selected.id)) {
                            break;
                        }
                        index++;
                    }
                    // A photo that is no longer in the current list opens nothing.
                    if (index < 0) {
                        return;
                    }
                    PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                    Context context = eventModel.getContext();
                    context.getClass();
                    // URLs are collected in the same list order as the search, so index points at
                    // the clicked photo's URL in the viewer's list.
                    Iterable photos = ((AsyncListDiffer) info.differ).getCurrentList();
                    photos.getClass();
                    ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSize(photos));
                    for (PhotoEntry photo : (Iterable<PhotoEntry>) photos) {
                        arrayList.add(photo.imageUrl);
                    }
                    ImageViewerLauncher.openImageViewer(context, arrayList, index);
                    return;
                }
                return;
            }
            default: {
                PhotoEntry photoEntry = this.owner.photo;
                // The submitting flag blocks a second vote while one is pending, and
                // updateVoteViews runs after it is set so the views can reflect the pending state.
                if (photoEntry != null && !this.owner.submitting) {
                    this.owner.submitting = true;
                    this.owner.updateVoteViews();
                    Context context = this.model.getContext();
                    context.getClass();
                    VoteScreenKt.confirmVote(context, this.model.viewModel, photoEntry.id, new OnReleaseCallback(this.owner, (byte) 10));
                }
                return;
            }
        }
    }
}
