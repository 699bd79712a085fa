package app.vote;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diffs the vote list's PhotoEntries: one photo keeps its id. A photo whose image stays and whose
 * vote count alone changes is rebound with the "vote" payload, so its image is not loaded again.
 */
public final class PhotoEntryDiffCallback extends DiffUtil.ItemCallback<PhotoEntry> {
  @Override
  public final boolean areItemsTheSame(PhotoEntry oldItem, PhotoEntry newItem) {
    return oldItem.id.equals(newItem.id);
  }

  @Override
  public final boolean areContentsTheSame(PhotoEntry oldItem, PhotoEntry newItem) {
    return oldItem.equals(newItem);
  }

  @Override
  public final Object getChangePayload(PhotoEntry oldItem, PhotoEntry newItem) {
    return oldItem.imageUrl.equals(newItem.imageUrl) ? "vote" : null;
  }
}
