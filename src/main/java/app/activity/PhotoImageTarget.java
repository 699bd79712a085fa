/*
 * Receives the result of loading one image URL for a PhotoSubmissionActivity and drives that
 * screen's photo, progress and error views. Each callback first checks that it is still current,
 * so a load superseded by a newer image leaves the views alone. onLoadStarted tests whether the
 * activity still holds this target, and the other two callbacks test whether the draft still
 * points at this URL. A load start clears the old picture and stops its animation. A failure hides
 * the progress view, shows the error view and marks the draft not ready. A success shows the
 * drawable, lifts the frame's minimum height, hides the progress view, marks the draft ready and
 * starts any animation.
 */
package app.activity;

import app.image.SizedTarget;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;

public final class PhotoImageTarget extends SizedTarget {
   public final PhotoSubmissionActivity activity;
   public final String url;

   public PhotoImageTarget(PhotoSubmissionActivity activity, String url) {
      super(1600, 1600);
      this.activity = activity;
      this.url = url;
   }

   @Override
   public void onLoadStarted(Drawable placeholder) {
      // Only the target the activity currently holds may clear the view; a replaced target does
      // nothing here.
      if (this.activity.imageTarget == this) {
         ImageView photo = this.activity.photoView;
         if (photo == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photo");
            throw null;
         }

         Drawable current = photo.getDrawable();
         Animatable animatable;
         if (current instanceof Animatable) {
            animatable = (Animatable)current;
         } else {
            animatable = null;
         }

         // Any animation of the outgoing drawable is stopped before that drawable is detached from
         // the view.
         if (animatable != null) {
            animatable.stop();
         }

         photo = this.activity.photoView;
         if (photo == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photo");
            throw null;
         }

         // The previous image is removed so it is not shown while the new one loads.
         photo.setImageDrawable((Drawable)null);
      }

   }

   @Override
   public void onLoadFailed(Drawable errorDrawable) {
      PhotoSubmissionViewModel draft = this.activity.draft;
      if (draft == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("draft");
         throw null;
      }

      // A failure for a URL the draft no longer points at is ignored.
      if (kotlin.jvm.internal.Intrinsics.areEqual(draft.imageUri, this.url)) {
         View progress = this.activity.imageProgress;
         if (progress == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageProgress");
            throw null;
         }

         progress.setVisibility(View.GONE);
         View error = this.activity.imageError;
         if (error == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageError");
            throw null;
         }

         error.setVisibility(View.VISIBLE);
         draft = this.activity.draft;
         if (draft == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
         }

         if (kotlin.jvm.internal.Intrinsics.areEqual(draft.imageUri, this.url)) {
            // The draft records that it has no usable image for its current URL.
            draft.imageReady = false;
         }
      }

   }

   @Override
   public void onResourceReady(Object resource) {
      // The resource must be a Drawable, or this cast throws ClassCastException.
      Drawable drawable = (Drawable)resource;
      PhotoSubmissionViewModel draft = this.activity.draft;
      if (draft == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("draft");
         throw null;
      }

      if (kotlin.jvm.internal.Intrinsics.areEqual(draft.imageUri, this.url)) {
         ImageView photo = this.activity.photoView;
         if (photo == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photo");
            throw null;
         }

         photo.setImageDrawable(drawable);
         View frame = this.activity.photoFrame;
         if (frame == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoFrame");
            throw null;
         }

         // Dropping the minimum height lets the frame shrink to the loaded image's own height.
         frame.setMinimumHeight(0);
         View progress = this.activity.imageProgress;
         if (progress == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageProgress");
            throw null;
         }

         progress.setVisibility(View.GONE);
         draft = this.activity.draft;
         if (draft == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
         }

         if (kotlin.jvm.internal.Intrinsics.areEqual(draft.imageUri, this.url)) {
            draft.imageReady = true;
         }

         // An animated drawable starts only after it is attached and the draft is marked ready.
         Animatable animatable = drawable instanceof Animatable ? (Animatable)drawable : null;
         if (animatable != null) {
            animatable.start();
         }
      }

   }
}
