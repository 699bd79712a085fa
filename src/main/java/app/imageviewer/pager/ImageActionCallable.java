/*
 * Each instance holds a FullScreenImageActivity and a kind byte, and invoke reads the activity's
 * live fields (adapter, viewPager, startIndex, currentIndex, isExiting, loadingDialog) before
 * calling back into it. The enter path turns off pager swiping and hands the start page an
 * AnimationConfig. The settle path activates the page, cancels the start page's transition
 * animator and snaps the page to the end of its transition. The sheet path builds a vertical list
 * of items inside an ActionSheetDialog, stores the dialog on the activity and shows it.
 */
package app.imageviewer.pager;

import app.dispatch.MenuPopup;
import app.notifications.DismissHandler;
import app.theme.ColorUtils;
import app.sheet.ActionSheetDialog;
import app.sheet.BottomSheetDialog;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;
import com.talverex.ui.community.view.media.FullScreenImageActivity;
import app.typelib.DrawableFactory;

/**
 * One callable per activity action, picked by kind: 0 starts the enter animation on the start
 * page, 1 settles that page, 2 exits with the transition, and any other value opens the image
 * action sheet. It always returns kotlin.Unit.INSTANCE.
 */
public final class ImageActionCallable implements kotlin.jvm.functions.Function0
{
    // Selects which action this instance performs.
    public final byte kind;

    public final FullScreenImageActivity activity;

    public ImageActionCallable(FullScreenImageActivity activity, byte kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        switch ( this.kind )
        {
            case 0:
                // Runs only while the enter transition is postponed, the activity is not exiting
                // and an adapter exists.
                if ( this.activity.postponeEnterTransition && ! this.activity.isExiting && this.activity.adapter != null )
                {
                    androidx.viewpager2.widget.ViewPager2 viewPager = this.activity.viewPager;
                    if ( viewPager == null )
                    {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "viewPager" );
                        throw null;
                    }
                    // Swiping is turned off before the start page animates.
                    viewPager.setUserInputEnabled( false );

                    ImagePagerAdapter imagePagerAdapter = this.activity.adapter;
                    if ( imagePagerAdapter == null )
                    {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "adapter" );
                        throw null;
                    }

                    ZoomImageView pageView = imagePagerAdapter.getPageView( this.activity.startIndex );
                    if ( pageView != null )
                    {
                        PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                        pathInterpolator.getClass();
                        // The page receives the shared interpolator in an AnimationConfig and
                        // starts it at once through runPendingAnimation.
                        pageView.pendingAnimation = new AnimationConfig( pathInterpolator );
                        pageView.runPendingAnimation();
                    }
                }
                break;

            case 1:
                if ( ! this.activity.isExiting )
                {
                    this.activity.activatePage();
                }
                // isExiting is read again after activatePage, so the snap is skipped if the flag
                // is set by then.
                if ( ! this.activity.isExiting )
                {
                    ImagePagerAdapter imagePagerAdapter2 = this.activity.adapter;
                    // Unlike case 0, a missing adapter or page view is skipped here, not thrown
                    // on.
                    if ( imagePagerAdapter2 != null )
                    {
                        ZoomImageView pageView2 = imagePagerAdapter2.getPageView( this.activity.startIndex );
                        if ( pageView2 != null )
                        {
                            // Dropping the pending animation and the animator, then setting
                            // progress to 1.0, leaves the page at the end state of its transition,
                            // and updateImageMatrix applies that state.
                            pageView2.pendingAnimation = null;
                            ValueAnimator valueAnimator = pageView2.transitionAnimator;
                            if ( valueAnimator != null )
                            {
                                valueAnimator.cancel();
                            }
                            pageView2.transitionAnimator = null;
                            pageView2.animationProgress = 1.0f;
                            pageView2.updateImageMatrix();
                        }
                    }
                }
                break;

            case 2:
                PathInterpolator pathInterpolator3 = FullScreenImageActivity.SHARED_INTERPOLATOR;
                this.activity.exitWithTransition();
                break;

            default:
                PathInterpolator pathInterpolator2 = FullScreenImageActivity.SHARED_INTERPOLATOR;

                FullScreenImageActivity fullScreenImageActivity = this.activity;
                // The sheet opens only while the activity is active and is neither exiting,
                // finishing nor destroyed.
                if ( fullScreenImageActivity.isActive &&
                     ! fullScreenImageActivity.isExiting &&
                       ! fullScreenImageActivity.isFinishing() &&
                           ! fullScreenImageActivity.isDestroyed() )
                {
                    BottomSheetDialog dialog = fullScreenImageActivity.loadingDialog;
                       // No second sheet opens while loadingDialog is showing, and getOrNull gives
                       // null when currentIndex is outside imageUrls (for example index 5 with 3
                       // URLs), so no sheet opens then either.
                       if ( ( dialog == null || ! dialog.showing ) && kotlin.collections.CollectionsKt.getOrNull( fullScreenImageActivity.imageUrls, fullScreenImageActivity.currentIndex ) != null )
                       {
                           // The index is captured here, so every sheet item acts on the page that
                           // was current when the sheet opened, even if the pager moves later.
                           int index = fullScreenImageActivity.currentIndex;

                           MenuPopup menuPopup = fullScreenImageActivity.unusedHolder;
                           if ( menuPopup != null )
                           {
                               // An open popup is dismissed before the sheet appears.
                               menuPopup.dismiss( null );
                           }

                           // uiMode & 48 keeps the Configuration night-mode bits, and 32 means
                           // night mode is on. z is passed to the navigation-bar override.
                           int i = fullScreenImageActivity.getResources().getConfiguration().uiMode & 48;
                           boolean z = i == 32;

                           int color = fullScreenImageActivity.getColor( R.color.Software_CardBackground );
                           int color2 = fullScreenImageActivity.getColor( R.color.Software_text );
                           ActionSheetDialog bottomSheetDialog = new ActionSheetDialog(fullScreenImageActivity );

                           bottomSheetDialog.setSheetBackgroundColor( color );
                           // The radius is 24 dp converted to pixels, and applyBackground runs
                           // after both the color and the radius are set, so it uses both.
                           bottomSheetDialog.cornerRadius = ColorUtils.dipToPx( 24 );
                           bottomSheetDialog.applyBackground();

                           bottomSheetDialog.setNavigationLightOverride( z );

                           LinearLayout linearLayout = new LinearLayout( fullScreenImageActivity );
                           linearLayout.setOrientation(LinearLayout.VERTICAL );
                           // Padding is 20 dp at the sides and 16 dp at the top and bottom.
                           linearLayout.setPadding(
                               ColorUtils.dipToPx( 20 ),
                               ColorUtils.dipToPx( 16 ),
                               ColorUtils.dipToPx( 20 ),
                               ColorUtils.dipToPx( 16 )
                           );

                           // Each item gets the text color, the dialog, the captured index, a
                           // label and an ImageActionTask naming the activity method it calls;
                           // this first one calls saveCurrentImageToGallery. LayoutParams(-1, -2)
                           // means match_parent width and wrap_content height.
                           linearLayout.addView(
                               FullScreenImageActivity.createSheetItem( fullScreenImageActivity, color2, bottomSheetDialog, index, "\u4fdd\u5b58\u56fe\u7247", new app.chat.image.ImageActionTask( 0, fullScreenImageActivity, FullScreenImageActivity.class, "saveCurrentImageToGallery", "saveCurrentImageToGallery()V", 0, (byte) 3 ) ),
                               new LinearLayout.LayoutParams( -1, -2 )
                           );

                           TextView createTextButton = FullScreenImageActivity.createSheetItem(
                               fullScreenImageActivity,
                               color2,
                               bottomSheetDialog,
                               index,
                               "\u52a0\u8f7d\u539f\u56fe",
                               new app.chat.image.ImageActionTask( 0, fullScreenImageActivity, FullScreenImageActivity.class, "loadCurrentOriginalImage", "loadCurrentOriginalImage()V", 0, (byte) 4 )
                           );

                           DrawableFactory.addToLayout( -1, -2, linearLayout, createTextButton );
                           // This item, which calls loadCurrentOriginalImage, is kept in
                           // originalLoadingText before updateOriginalButton runs below.
                           fullScreenImageActivity.originalLoadingText = createTextButton;

                           // The sticker item, which calls saveCurrentImageAsSticker, is added
                           // only when allowStickerSave is set.
                           if ( fullScreenImageActivity.allowStickerSave )
                           {
                               DrawableFactory.addToLayout(
                                   -1,
                                   -2,
                                   linearLayout,
                                   FullScreenImageActivity.createSheetItem( fullScreenImageActivity, color2, bottomSheetDialog, index, "\u4fdd\u5b58\u4e3a\u8868\u60c5\u5305", new app.chat.image.ImageActionTask( 0, fullScreenImageActivity, FullScreenImageActivity.class, "saveCurrentImageAsSticker", "saveCurrentImageAsSticker()V", 0, (byte) 5 ) )
                               );
                           }

                           // The dialog is stored before it is shown, so the showing check above
                           // sees it on a later invoke. The DismissHandler of kind 2 receives both
                           // the activity and this dialog.
                           fullScreenImageActivity.loadingDialog = bottomSheetDialog;
                           bottomSheetDialog.dismissListener = new DismissHandler( fullScreenImageActivity, bottomSheetDialog, (byte) 2 );

                           bottomSheetDialog.setContentView(linearLayout );
                           // Runs after the content is set and before show, with the same captured
                           // index.
                           fullScreenImageActivity.updateOriginalButton( index );
                           bottomSheetDialog.show();
                           break;
                       }
                }
                break;
        }
        // Every kind returns Unit, as Function0 requires.
        return kotlin.Unit.INSTANCE;
    }
}
