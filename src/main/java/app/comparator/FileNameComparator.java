package app.comparator;

import java.io.File;
import java.util.Comparator;

import org.json.JSONObject;

import link.LinkMatch;

/**
 * Comparators shared by several lists; the kind picks what is compared:
 * 17. int[] {start, end} deletion ranges, latest start first, so deleting one never shifts the
 *     offsets of those still to come.
 * 18. mention JSONObjects, longest trimmed display_name first, so "@ab" cannot claim the text of
 *     "@abc".
 * 24. sticker files, most recently modified first.
 * 27. LinkMatch entries by start offset, in text order.
 */
public final class FileNameComparator implements Comparator<Object> {
    public final byte kind;

    public FileNameComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 17:
                return Integer.compare(((int[]) b)[0], ((int[]) a)[0]);
            case 18:
                return Integer.compare(
                        ((JSONObject) b).optString("display_name", "").trim().length(),
                        ((JSONObject) a).optString("display_name", "").trim().length());
            case 24:
                return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
            default:
                return Integer.compare(((LinkMatch) a).start, ((LinkMatch) b).start);
        }
    }
}
