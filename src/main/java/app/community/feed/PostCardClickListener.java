/*
 * Handles the two tap targets of a PostCardView, chosen by the id byte. Id 0 is the whole card and
 * opens the post; any other id is the author row and reports the card's tagText to its listener.
 * It reads the card's postId, tagText and listener when the click happens, so the values set at
 * bind time are the ones used.
 */
package app.community.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

public final class PostCardClickListener implements View.OnClickListener {
   public final PostCardView card;
   public final byte id;

   public PostCardClickListener(PostCardView card, byte id) {
      this.id = id;
      this.card = card;
   }

   @Override
   public final void onClick(View view) {
      byte action = this.id;
      PostCardView postCard = this.card;
      long postIdValue;
      switch(action) {
      case 0:
         // An empty postId makes a card tap do nothing.
         if (!postCard.postId.isEmpty()) {
            try {
               // A numeric id such as "123" opens TopicPostDetail with the long 123 under
               // "post_id". The detail screen also gets the "wallpaper_images" flag set to true.
               postIdValue = Long.parseLong(postCard.postId);
               Context context = postCard.getContext();
               Intent intent = new Intent(context, TopicPostDetail.class);
               intent.putExtra("post_id", postIdValue);
               intent.putExtra("wallpaper_images", true);
               context.startActivity(intent);
            } catch (NumberFormatException e) {
               TopicActionListener topicListener = postCard.listener;
               if (topicListener != null) {
                  topicListener.openTopic(postCard.postId);
               }
            }
         }
         break;
      default:
         if (postCard.listener != null && !postCard.tagText.isEmpty()) {
            postCard.listener.onUserClick(postCard.tagText);
         }
      }

   }
}
