/*
 * Keeps the shared-element transition tied to the page currently shown. When the framework asks
 * for the mapping, it takes the transition name for currentIndex, assigns it to that page's
 * transition view, and reduces both the names list and the map to that single pair.
 */
package app.imageviewer.pager;

import a43518.a3070_2;

import android.view.View;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class SharedElementCallback extends android.app.SharedElementCallback
{
    public final FullScreenImageActivity activity;

    public SharedElementCallback(FullScreenImageActivity fullScreenImageActivity)
    {
        this.activity = fullScreenImageActivity;
    }

    @Override
    public final void onMapSharedElements(List list, Map map)
    {
        list.getClass();
        map.getClass();

        FullScreenImageActivity fullScreenImageActivity = this.activity;
        String str = (String) kotlin.collections.CollectionsKt.getOrNull( fullScreenImageActivity.transitionNames, fullScreenImageActivity.currentIndex );
        // If the index has no name (getOrNull gives null when it is out of range) or no view, the
        // framework's mapping is left unchanged.
        if ( str != null )
        {
            ImagePagerAdapter imagePagerAdapter = this.activity.adapter;
            if ( imagePagerAdapter == null )
            {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "adapter" );
                throw null;
            }
            View transitionView = imagePagerAdapter.getTransitionView( this.activity.currentIndex );
            if ( transitionView != null )
            {
                WeakHashMap weakHashMap = a3070_2.a42688;
                // Setting the name on the view makes it match the key put in the map, and clearing
                // the list and map first keeps other pages' elements out of the transition.
                transitionView.setTransitionName( str );

                list.clear();
                list.add( str );

                map.clear();
                map.put( str, transitionView );
            }
        }
    }
}
