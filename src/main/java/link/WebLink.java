/*
 * Link type for plain http or https URLs, opened inside WebViewActivity. matches guards open, so a
 * raw value with another scheme, no host or a parse failure does nothing. resolve always returns
 * null, and the type is not in LinkParser.LINK_TYPES, so parse never produces it.
 */
package link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;


import com.talverex.sailboat.R;
import com.talverex.ui.web.view.browser.WebViewActivity;

public final class WebLink implements Link {
   public final String url;

   @Override
   public final match.LinkMatch resolve(String text) {
      return null;
   }

   @Override
   public final String getLinkName() {
      return "AutoWebLink";
   }

   @Override
   public final int getIconResId() {
      return R.drawable.ic_link_oc;
   }

   @Override
   public final boolean matches(String raw) {
      if (TextUtils.isEmpty(raw)) {
         return false;
      } else {
         try {
            Uri uri = Uri.parse(raw);
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(uri.getHost())) {
               boolean isHttp = "http".equalsIgnoreCase(scheme);
               boolean isHttps = "https".equalsIgnoreCase(scheme);
               isHttp = isHttp || isHttps;
               return isHttp;
            } else {
               return false;
            }
         } catch (Exception e) {
            return false;
         }
      }
   }

   @Override
   public final void open(Context context, String raw) {
      if (this.matches(raw)) {
         Intent intent = (new Intent(context, WebViewActivity.class)).putExtra("url", raw);
         if (!(context instanceof Activity)) {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when starting an activity from a
            // non-Activity context such as the application.
            intent.addFlags(268435456);
         }

         context.startActivity(intent);
      }
   }

   @Override
   public final String getTitle() {
      // The fixed prefix ends in a space, so the URL follows it directly.
      return "网页链接 ".concat(this.url);
   }

   public WebLink(String url) {
      this.url = url;
   }
}
