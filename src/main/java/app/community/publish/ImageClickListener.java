/*
 * Click handler tied to one attached image of the topic publish screen. In mode 0 it inserts a
 * markdown reference for that image into the editor at the cursor, padded with line breaks, and
 * skips images that are already referenced. Otherwise it opens the full-screen viewer on all
 * attached images, starting at this one.
 */
package app.community.publish;

import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.media.ImageViewerLauncher;
import post.markdown.ImageMarkdownUtils;
import post.markdown.MarkdownImageMatch;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageClickListener implements View.OnClickListener {

    public final TopicPublish publish;

    public final Uri uri;
    public final byte mode;

    public ImageClickListener(TopicPublish publish, Uri uri, byte mode) {
        this.mode = mode;
        this.publish = publish;
        this.uri = uri;
    }

    // mode 0: insert an image reference at the cursor, otherwise: open the image viewer
    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        int i = 0;
        Uri uri = this.uri;
        TopicPublish publish = this.publish;
        int value = TopicPublish.DEFAULT_FLAG;

        if (mode == 0) {
            int index = publish.imageUris.indexOf(uri);
            if (index >= 0) {
                // References are numbered from 1 by the image's position in imageUris, so the
                // third attachment is image 3; a uri not in the list does nothing.
                int number = index + 1;
                // Without the editor enabled nothing is inserted.
                if (publish.useEditor) {
                    AppCompatEditText editText = publish.editText;
                    if (editText == null || editText.getText() == null) {
                        return;
                    }
                    Editable text = publish.editText.getText();
                    String content = text.toString();
                    // The selection start is clamped into [0, length], so a -1 from no selection
                    // becomes 0.
                    i = Math.max(0, Math.min(publish.editText.getSelectionStart(), text.length()));
                    List<MarkdownImageMatch> matches = ImageMarkdownUtils.findImages(content);
                    Iterator<MarkdownImageMatch> iterator = matches.iterator();
                    while (iterator.hasNext()) {
                        MarkdownImageMatch match = iterator.next();
                        // Any existing reference with the same number stops the insert with a
                        // toast instead of duplicating it.
                        if (match.index == number) {
                            Toast.makeText(publish, "附图 " + number + " 已在正文中引用", 0).show();
                            return;
                        }
                        // never insert inside an existing image reference
                        if (i > match.start && i < match.end) {
                            i = match.end;
                        }
                    }

                    // The line breaks directly before and after the insertion point are counted
                    // and passed to newlinesFor to size the padding on each side.
                    int newlinesBefore = 0;
                    for (int pos = i; pos > 0 && content.charAt(pos - 1) == '\n'; pos--) {
                        newlinesBefore++;
                    }

                    int newlinesAfter = 0;
                    for (int pos = i; pos < content.length() && content.charAt(pos) == '\n'; pos++) {
                        newlinesAfter++;
                    }

                    // At the very start of the text no leading padding is added.
                    String prefix = (i == 0 ? "" : ImageMarkdownUtils.newlinesFor(newlinesBefore));
                    String suffix = ImageMarkdownUtils.newlinesFor(newlinesAfter);
                    String insertion = prefix + ImageMarkdownUtils.toImageMarkdown(number, "") + suffix;

                    text.insert(i, insertion);
                    int cursor = i + insertion.length();
                    if (!insertion.endsWith("\n\n")) {
                        // move the cursor past existing line breaks up to a blank line
                        int remaining = insertion.endsWith("\n") ? 1 : 2;
                        while (remaining > 0 && cursor < text.length() && text.charAt(cursor) == '\n') {
                            cursor++;
                            remaining--;
                        }
                    }

                    publish.editText.setSelection(cursor);
                    publish.editText.requestFocus();
                }
            }
        } else {
            int value2 = TopicPublish.DEFAULT_FLAG;
            ArrayList<Uri> images = publish.imageUris;
            int index2 = images.indexOf(uri);
            if (index2 < 0 || index2 >= images.size()) {
                return;
            }
            // The viewer receives every attachment as a string and opens at the clicked one's
            // index, e.g. index 2 for the third image.
            ArrayList<String> items = new ArrayList<String>(images.size());
            for (Uri img : images) {
                items.add(img.toString());
            }
            PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
            ImageViewerLauncher.openImageViewer(publish, items, index2);
        }
    }

}
