/*
 * Turns link matches into coloured, clickable spans in chat text. linkify scans a range of an
 * Editable and passes tags accepted by LinkParser.parseValid to addLinkSpan. When asked, it also
 * adds post links found by LinkExtractor, unless a different kind of replacement span already
 * covers them. applyLinkStyle is the SpannableStringBuilder path: it rewrites the tag text itself
 * and attaches icon, colour and click spans. All paths use LINK_COLOR.
 */
package link;

import app.content.LinkExtractor;
import app.content.PostLinkMatch;

import app.ui2.DimensionUtil;

import VideoQueryResult.BadgeView;

import app.image.CenteredImageSpan;

import app.login.UrlClickSpan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class LinkStyler {
   /**
    * Shared link colour, parsed once at class load. IconSupplier tints with it too.
    */
   public static final int LINK_COLOR;

   static {
      LINK_COLOR = Color.parseColor("#FF6E6E");
   }

   /**
    * Match offsets are relative to the scanned substring, so offset shifts them into editable
    * coordinates. An ActionTask and an IconSupplier, built from the same icon, size, padding and
    * display text, are both passed to reuseOrCreate with ChatScreen as the span class.
    */
   public static void addLinkSpan(Context context, BadgeView spans, LinkMatch match, int offset, int iconSize, int paddingStartPx) {
      String text = match.getDisplayText();
      int iconRes = match.link.getIconResId();
      spans.reuseOrCreate(offset + match.start, match.end + offset, ChatScreen.class, new ActionTask(iconRes, iconSize, paddingStartPx, text), new IconSupplier(context, iconRes, iconSize, text, paddingStartPx));
   }

   /**
    * Unlike addLinkSpan, this edits the text: the tag becomes NBSP, an optional icon placeholder,
    * the display text, then NBSP. With an icon, start 10 and a 5-character display text, the new
    * text is 8 characters long. spanStart is then 11, iconEnd 12 and spanEnd 17, so colour and
    * click cover everything except the two NBSPs.
    */
   public static void applyLinkStyle(Context context, SpannableStringBuilder builder, LinkMatch match, int iconSize) {
      Link link = match.link;
      int start = match.start;
      Drawable icon = context.getDrawable(link.getIconResId());
      // object replacement character reserves room for the icon span
      String placeholder = "";
      if (icon != null) {
         placeholder = String.valueOf('\ufffc');
      }

      StringBuilder textBuilder = new StringBuilder("\u00a0");
      textBuilder.append(placeholder);
      textBuilder.append(match.getDisplayText());
      textBuilder.append("\u00a0");
      String text = textBuilder.toString();
      builder.replace(start, match.end, text);
      int spanStart = start + 1;
      // Without an icon, iconEnd is not used and the colour and click spans begin directly at the
      // display text.
      int iconEnd = start + 2;
      int spanEnd = start + text.length() - 1;
      int color = LINK_COLOR;
      if (icon != null) {
         Drawable tinted = icon.mutate();
         tinted.setTint(color);
         int size = Math.max(1, (int)((float)iconSize * 1.05F));
         tinted.setBounds(0, 0, size, size);
         // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not absorbed into
         // the span.
         builder.setSpan(new CenteredImageSpan(tinted, DimensionUtil.dpToPx(4), false), spanStart, iconEnd, 33);
      }

      builder.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, 33);
      builder.setSpan(new UrlClickSpan(match.link, match.raw), spanStart, spanEnd, 33);
   }

   /**
    * Each post link that is not already spanned becomes a LinkMatch with a PostLink for its id,
    * the matched text as the raw value, and no title.
    */
   public static ArrayList findUnstyledLinks(CharSequence text) {
      ArrayList result = new ArrayList();
      ArrayList postLinks = LinkExtractor.extractPostLinks(text);
      int size = postLinks.size();
      int index = 0;

      while(index < size) {
         PostLinkMatch postLink = (PostLinkMatch)postLinks.get(index);
         index++;
         boolean spanned = text instanceof Spanned;
         // links already covered by a clickable or replacement span are left alone
         if (spanned && ((Spanned)text).getSpans(postLink.start, postLink.end, ClickableSpan.class).length > 0
               || spanned && ((Spanned)text).getSpans(postLink.start, postLink.end, ReplacementSpan.class).length > 0) {
            continue;
         }

         result.add(new LinkMatch(postLink.start, postLink.end, postLink.text, new PostLink(postLink.postId), (String)null));
      }

      return result;
   }

   /**
    * start and end bound the region being rescanned. Match offsets are relative to that region and
    * are shifted by start. Parsed tags get no start padding, while post links get paddingStartPx.
    * spans.finish() runs once, after every candidate in the range has gone to addLinkSpan.
    */
   public static void linkify(Context context, Editable editable, int iconSize, int start, int end, boolean includePostLinks, int paddingStartPx) {
      BadgeView spans = new BadgeView(editable, start, end, ChatScreen.class);
      String text = TextUtils.substring(editable, start, end);
      Iterator parsed = LinkParser.parseValid(text).iterator();

      while(parsed.hasNext()) {
         addLinkSpan(context, spans, (LinkMatch)parsed.next(), start, iconSize, 0);
      }

      if (includePostLinks) {
         // text is a plain String, so findUnstyledLinks does no span filtering here. The overlap
         // check against editable below does that work instead.
         Iterator unstyled = findUnstyledLinks(text).iterator();

         label41:
         while(unstyled.hasNext()) {
            LinkMatch match = (LinkMatch)unstyled.next();
            // A post link is added only if every replacement span overlapping it in editable is a
            // ChatScreen. Any other kind of replacement span makes the loop move on to the next
            // match.
            ReplacementSpan[] existing = (ReplacementSpan[])editable.getSpans(match.start + start, match.end + start, ReplacementSpan.class);
            int count = existing.length;
            int index = 0;

            while(true) {
               if (index < count) {
                  if (existing[index] instanceof ChatScreen) {
                     ++index;
                     continue;
                  }
               } else {
                  addLinkSpan(context, spans, match, start, iconSize, paddingStartPx);
               }
               continue label41;
            }
         }
      }

      spans.finish();
   }
}
