/*
 * Implements two callback interfaces over one Object host. As an ItemPickListener it handles picks
 * from the full-screen viewer's motion selector and changes whether the current page index is in
 * skippedIndices. As a media3 ListenerSet.Event it forwards a timeline change to each
 * Player.Listener it is invoked on. The expanded flag decides, for the toggle pick, whether the
 * index is removed or added, and for the event it becomes the reason value passed along.
 */
package app.imageviewer.pager;

import app.dispatch.ItemPickListener;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.Set;

/**
 * Serves two roles. With a FullScreenImageActivity host it handles the "toggle" and "replay"
 * picks; with the player's PlaybackInfo host, invoke passes its timeline and expanded as 1 or 0.
 */
public final class MotionActionHandler implements ItemPickListener, ListenerSet.Event
{
    public final Object host;
    public final boolean expanded;

    /**
     * Any nonzero flag sets expanded.
     */
    public MotionActionHandler(Object host, int flag)
    {
        this.host = host;
        this.expanded = flag != 0;
    }

    @Override
    public void onItemPicked(String s)
    {
        FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) this.host;

        // This handler only adds or removes currentIndex in this set.
        Set hiddenIndices = fullScreenImageActivity.skippedIndices;
        PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;

        if ( kotlin.jvm.internal.Intrinsics.areEqual( s, "toggle" ) )
        {
            // With expanded set, toggle removes the index and continues through onPageSettled, the
            // same path replay takes.
            if ( this.expanded )
            {
                hiddenIndices.remove( fullScreenImageActivity.currentIndex );
                fullScreenImageActivity.onPageSettled();
            }
            else
            {
                // Otherwise the index is added and playback is stopped directly: the playing index
                // is cleared, seeking is turned off, the video view is hidden and the player is
                // paused.
                hiddenIndices.add( fullScreenImageActivity.currentIndex );

                // A value of -1 clears the playing index.
                fullScreenImageActivity.playingIndex = -1;
                fullScreenImageActivity.isVideoSeeking = false;
                View view = fullScreenImageActivity.videoView;
                if ( view != null )
                {
                    // Cancelling first keeps a running fade from raising alpha again after it is
                    // set to 0.
                    view.animate().cancel();
                    view.setAlpha( 0.0f );
                }

                MediaPlayer mediaPlayer = fullScreenImageActivity.mediaPlayer;
                if ( mediaPlayer != null )
                {
                    // Exceptions from isPlaying or pause are swallowed, since MediaPlayer can
                    // throw IllegalStateException in some states, so the rest of this reset still
                    // runs.
                    try
                    {
                        if ( mediaPlayer.isPlaying() )
                        {
                            mediaPlayer.pause();
                        }
                    }
                    catch ( Exception ignored )
                    {
                    }
                }

                // soundButton and liveSelectorButton must be set here; a null one throws the
                // uninitialized-property error with the given name.
                View soundView = fullScreenImageActivity.soundButton;
                if ( soundView == null )
                {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "motionSound" );
                    throw null;
                }
                soundView.setVisibility(8);

                TextView textView2 = fullScreenImageActivity.liveSelectorButton;
                if ( textView2 == null )
                {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "motionSelector" );
                    throw null;
                }
                // The selector gets its label back and is made visible, where 0 is View.VISIBLE.
                textView2.setText( "\u5b9e\u51b5" );

                TextView textView3 = fullScreenImageActivity.liveSelectorButton;
                if ( textView3 == null )
                {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "motionSelector" );
                    throw null;
                }
                textView3.setVisibility(0);
            }
        }
        else
        {
            // Any pick other than toggle or replay is ignored.
            if ( kotlin.jvm.internal.Intrinsics.areEqual( s, "replay" ) )
            {
                hiddenIndices.remove( fullScreenImageActivity.currentIndex );
                fullScreenImageActivity.onPageSettled();
            }
        }
    }

    @Override
    public void invoke(Object obj)
    {
        // host must be a PlaybackInfo here. An instance built with the activity constructor would
        // fail this read.
        Object source = this.host;
        Player.Listener receiver = (Player.Listener) obj;
        // The timeline is read by reflection from the host's timeline field.
        Timeline sourceValue = (Timeline) app.reflect.Internals.get(source, "timeline");
        // The reason passed is 1 when expanded is true and 0 otherwise.
        receiver.onTimelineChanged( sourceValue, this.expanded ? 1 : 0 );
    }

    /**
     * Takes the flag directly as a boolean.
     */
    public MotionActionHandler(boolean expanded, FullScreenImageActivity host)
    {
        this.expanded = expanded;
        this.host = host;
    }
}
