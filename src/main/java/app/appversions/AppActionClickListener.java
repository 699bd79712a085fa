/*
 * Handles taps on an app detail view in one of two ways, chosen by the action byte given at
 * construction. One way starts the contributors activity for the app's id. The other builds and
 * shows a sheet dialog with up to five entries from the owner's appInfo "versions" array. Both
 * ways read the owner's activity and appInfo JSON at click time. The sheet also uses the owner's
 * uiFactory for colours and text views. It binds a download button to each listed version and
 * gives the collected buttons to the dialog's dismiss listener.
 */
package app.appversions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.DisplayUtils;
import app.format.TextJoin;
import app.profile.DismissCallbackListener;
import app.refresh.CollapsibleFrame;
import app.refresh.ExpandableItem;
import app.refresh.PullToRefreshLayout;
import app.session.SessionUtils;
import app.sheet.SheetDialog;
import app.text.StringUtils;
import app.ui.ThemeStyler;
import app.lang.Equality;

import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppActionClickListener implements View.OnClickListener {

   public final byte action;
   /**
    * Supplies the activity, the appInfo JSON and the uiFactory, all read on each click, so changes
    * to the owner after construction are seen.
    */
   public final AppDetailView owner;

   public AppActionClickListener( AppDetailView owner, byte action ) {
      super();
      this.action = action;
      this.owner = owner;
   }

   // action 0 opens the contributors screen, any other action shows the version history sheet
   @Override
   public final void onClick( View clickedView ) {
      switch ( action ) {
         case 0 : {
            int zero = AppContributorsActivity.ZERO;
            do {
               final Context ctx = owner.activity;
               // optLong yields 0 when "id" is missing or not numeric, so the check below skips
               // navigation for apps without a positive id.
               long appId = owner.appInfo.optLong( "id" );
               // Dereferences the context so a null activity fails here with a
               // NullPointerException before any other work.
               ctx.getClass();
               if ( appId <= 0 ) break;
               // The contributors screen opens only when SessionUtils.requireLogin returns true;
               // otherwise the break leaves the outer block.
               if ( !SessionUtils.requireLogin( ctx ) ) break;
               do {
                  Intent intent = new Intent( ctx , AppContributorsActivity.class );
                  // The contributors activity receives the id as a long extra under "app_id".
                  intent = intent.putExtra( "app_id" , appId );
                  try {
                     ctx.startActivity( intent );
                     break;
                  } catch ( Throwable throwable ) {
                     throw throwable;
                  }
               } while ( false );
            } while ( false );
         }
         break;
         default : {
            final BaseActivity ctx = owner.activity;
            SheetDialog dialog = new SheetDialog( ctx );
            dialog.setSheetBackgroundColor( owner.uiFactory.cardColor );
            LinearLayout content = new LinearLayout( ctx );
            // 1 is LinearLayout.VERTICAL, which stacks the title, rows, uploader labels,
            // changelogs and dividers top to bottom.
            content.setOrientation( 1 );
            content.setPadding( DisplayUtils.dipToPx( 20 ) , DisplayUtils.dipToPx( 22 ) , DisplayUtils.dipToPx( 20 ) , DisplayUtils.dipToPx( 24 ) );
            // Raw list of every row's download button, handed to the dialog's dismiss listener
            // once all rows are built.
            ArrayList installButtons = new ArrayList();
            TextView title = owner.uiFactory.createTextView( "历史版本" , 18.0F , true );
            content.addView( title );
            JSONArray versions = owner.appInfo.optJSONArray( "versions" );
            // When "versions" is absent, the sheet is never built or shown, so the tap has no
            // visible effect.
            if ( versions != null ) {
               // only the five most recent versions are listed
               int limit = Math.min( 5 , versions.length() );
               // With 8 entries, limit is 5 and indices 0 to 4 are rendered; with 3 entries, all
               // three are rendered.
               for ( int index = 0 ; index < limit ; ++index ) {
                  JSONObject version = versions.optJSONObject( index );
                  // An entry that is not a JSON object gets no row, but it still uses up one of
                  // the five slots.
                  if ( version == null ) continue;
                  LinearLayout row = new LinearLayout( ctx );
                  // 0 is LinearLayout.HORIZONTAL, which puts the text column and the download
                  // button side by side.
                  row.setOrientation( 0 );
                  // 16 is Gravity.CENTER_VERTICAL, which centres the button against the two-line
                  // text column.
                  row.setGravity( 16 );
                  LinearLayout text = new LinearLayout( ctx );
                  text.setOrientation( 1 );
                  String versionName = version.optString( "version_name" );
                  versionName.getClass();
                  TextView name = owner.uiFactory.createTextView( versionName , 15.0F , true );
                  text.addView( name );
                  String publishedAt = version.optString( "published_at" );
                  publishedAt.getClass();
                  String dateText = StringUtils.truncate( 10 , publishedAt );
                  // Dividing by 1048576 (1024 × 1024) gives mebibytes, so 5242880 bytes format as
                  // "5.0 MB". Locale.ROOT keeps the decimal separator a dot on every device.
                  Object[] args = new Object[]{version.optLong( "bytes" ) / 1048576.0D};
                  TextView meta = ThemeStyler.createLabel( owner.uiFactory , TextJoin.concat( dateText , " · " , String.format( Locale.ROOT , "%.1f MB" , Arrays.copyOf( args , 1 ) ) ) , 12.0F , 4 );
                  meta.setAlpha( 0.55F );
                  // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
                  LinearLayout.LayoutParams metaParams = new LinearLayout.LayoutParams( -1 , -2 );
                  metaParams.topMargin = DisplayUtils.dipToPx( 4 );
                  text.addView( meta , metaParams );
                  // Width 0 with weight 1 lets the text column take all width left beside the
                  // fixed 88 by 36 dp button.
                  LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams( 0 , -2 , 1.0F );
                  row.addView( text , textParams );
                  AppDownloadButton button = new AppDownloadButton( ctx , false );
                  button.bind( owner.appInfo , version );
                  installButtons.add( button );
                  LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams( DisplayUtils.dipToPx( 88 ) , DisplayUtils.dipToPx( 36 ) );
                  row.addView( button , buttonParams );
                  LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams( -1 , -2 );
                  rowParams.topMargin = DisplayUtils.dipToPx( 22 );
                  content.addView( row , rowParams );
                  // The uploader label appears only when the publisher role is "distributor" and
                  // contributor_count exceeds 1. It is added to content below the row, not inside
                  // it.
                  if ( Equality.isEqual( owner.appInfo.optString( "publisher_role" ) , "distributor" ) ) {
                     if ( owner.appInfo.optInt( "contributor_count" ) > 1 ) {
                        View uploaderView = owner.buildUploaderLabel( version );
                        content.addView( uploaderView );
                     }
                  }
                  {
                     String changelog;
                     do {
                        // A missing or blank changelog is replaced by fixed placeholder text, so
                        // every rendered version still shows a text block.
                        changelog = version.optString( "changelog" );
                        if ( StringUtils.isBlank( changelog ) ) {
                           changelog = "暂无更新说明";
                           break;
                        }
                     } while ( false );
                     TextView changelogView = ThemeStyler.createLabel( owner.uiFactory , changelog , 14.0F , 4 );
                     changelogView.setPadding( 0 , DisplayUtils.dipToPx( 10 ) , 0 , DisplayUtils.dipToPx( 16 ) );
                     content.addView( changelogView );
                  }
                  // Dividers go between entries only; with limit 5, they follow indices 0 to 3 and
                  // none follows index 4.
                  if ( index < Math.min( 5 , versions.length() ) - 1 ) {
                     View divider = new View( ctx );
                     divider.setBackgroundColor( owner.uiFactory.backgroundColor );
                     LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams( -1 , DisplayUtils.dipToPx( 1 ) );
                     content.addView( divider , dividerParams );
                  }
               }
               {
                  PullToRefreshLayout pullToRefreshLayout;
                  RecyclerView list;
                  do {
                     pullToRefreshLayout = new PullToRefreshLayout( ctx , 0 );
                     // The refresh layout serves only as a scrolling host, so the pull gesture and
                     // every refresh indicator are switched off.
                     pullToRefreshLayout.setPullToRefreshEnabled( false );
                     pullToRefreshLayout.setRefreshIndicatorVisible( false );
                     pullToRefreshLayout.setShowIndicatorForProgrammaticRefresh( false );
                     list = pullToRefreshLayout.getRecyclerView();
                     list.setLayoutManager( new LinearLayoutManager( list.getContext() ) );
                     // A null item animator means no RecyclerView change animations run on the
                     // sheet content.
                     list.setItemAnimator( null );
                     list.setVerticalScrollBarEnabled( false );
                     list.setHorizontalScrollBarEnabled( false );
                     ExpandableItem adapter = new ExpandableItem( content , true );
                     list.setAdapter( adapter );
                     CollapsibleFrame root = new CollapsibleFrame( owner , content , ctx );
                     FrameLayout.LayoutParams pullParams = new FrameLayout.LayoutParams( -1 , -1 );
                     root.addView( pullToRefreshLayout , pullParams );
                     dialog.setContentView( root );
                     // The listener is assigned before show() so it is in place for any dismissal;
                     // it receives the collected download buttons.
                     dialog.dismissListener = new DismissCallbackListener( installButtons , (byte) 4 );
                     dialog.show();
                  } while ( false );
               }
            }
         }
         break;
      }
   }
}
