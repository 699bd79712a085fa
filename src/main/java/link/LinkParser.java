/*
 * Finds bracketed link tags such as [FooLink=value] in text and turns them into LinkMatch objects.
 * parse scans with LINK_PATTERN and keeps only tags whose name equals the getLinkName of a type in
 * LINK_TYPES. parseValid then drops matches whose type rejects the raw value. resolveEntity
 * instead asks each registered type, in list order, to recognise a link in free text.
 */
package link;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;

import app.sharelink.BilibiliVideoLinkParser;
import app.sharelink.DouyinImageLinkParser;
import app.sharelink.DouyinVideoLinkParser;
import app.sharelink.KuaishouVideoLinkParser;
import app.sharelink.NcMusicLinkParser;
import app.sharelink.QiShuiMusicLinkParser;


import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LinkParser {
   /**
    * Group 1 is a tag name that starts with a letter and ends in "Link". Group 2 is everything up
    * to the closing bracket and cannot contain ']' or a line break. For "[FooLink=abc]" the groups
    * are FooLink and abc.
    */
   public static final Pattern LINK_PATTERN = Pattern.compile("\\[([A-Za-z][A-Za-z0-9]*Link)=([^\\]\\r\\n]+)]");
   /**
    * List order matters: resolveEntity returns the first type that resolves, and parse takes the
    * first type whose name is equal.
    */
   public static final List LINK_TYPES = Collections.unmodifiableList(Arrays.asList(new Link[]{new NcMusicLinkParser(), new DouyinImageLinkParser(), new DouyinVideoLinkParser(), new KuaishouVideoLinkParser(), new BilibiliVideoLinkParser(), new QiShuiMusicLinkParser()}));

   public static List parse(CharSequence text) {
      // Null or empty input returns the immutable shared empty list, so callers must not add to
      // the result.
      if (TextUtils.isEmpty(text)) {
         return Collections.emptyList();
      } else {
         String source = text.toString();
         Matcher matcher = LINK_PATTERN.matcher(source);
         ArrayList matches = new ArrayList();

         while(matcher.find()) {
            String name = matcher.group(1);
            Link type = null;
            Iterator types = LINK_TYPES.iterator();

            // Linear search for the registered type whose name equals group 1. Tags with an
            // unknown name are skipped, not reported.
            do {
               if (!types.hasNext()) {
                  break;
               }

               Link candidate = (Link)types.next();
               if (candidate.getLinkName().equals(name)) {
                  type = candidate;
                  break;
               }
            } while(true);

            if (type != null) {
               String value = matcher.group(2).trim();
               // An optional "|title64=" suffix carries a Base64 title. For "abc |title64=QUJD",
               // raw becomes abc and the title decodes to ABC.
               int titleIndex = value.indexOf("|title64=");
               String title = null;
               String raw;
               if (titleIndex >= 0) {
                  raw = value.substring(0, titleIndex).trim();
                  String encodedTitle = value.substring(titleIndex + "|title64=".length()).trim();

                  try {
                     // Malformed Base64 throws IllegalArgumentException, which is caught so the
                     // tag still yields a match, just without a title.
                     title = new String(Base64.decode(encodedTitle, 10), StandardCharsets.UTF_8);
                  } catch (IllegalArgumentException e) {
                     title = null;
                  }
               } else {
                  raw = value;
               }

               // The offsets cover the whole bracketed tag in the source, so replacing start to
               // end removes the tag entirely.
               matches.add(new LinkMatch(matcher.start(), matcher.end(), raw, type, title));
            }
         }

         return matches;
      }
   }

   /**
    * Returns the first non-null resolve result across LINK_TYPES. Returns null for empty text or
    * when no type resolves.
    */
   public static match.LinkMatch resolveEntity(Editable editable) {
      if (!TextUtils.isEmpty(editable)) {
         String text = editable.toString();
         Iterator types = LINK_TYPES.iterator();

         while(types.hasNext()) {
            match.LinkMatch entity = ((Link)types.next()).resolve(text);
            if (entity != null) {
               return entity;
            }
         }
      }

      return null;
   }

   /**
    * Keeps the order from parse and only the matches whose link accepts the raw value. Unknown tag
    * names never reach this point, because parse already dropped them.
    */
   public static List parseValid(CharSequence text) {
      List parsed = parse(text);
      if (parsed.isEmpty()) {
         return Collections.emptyList();
      } else {
         ArrayList valid = new ArrayList();
         Iterator iterator = parsed.iterator();

         while(iterator.hasNext()) {
            LinkMatch match = (LinkMatch)iterator.next();
            if (match.link.matches(match.raw)) {
               valid.add(match);
            }
         }

         return valid;
      }
   }
}
