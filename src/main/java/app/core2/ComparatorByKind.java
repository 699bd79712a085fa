/*
 * Comparator whose rule is picked by a kind byte fixed at construction. Each case casts both
 * arguments to one element type and compares one field or property, so a kind that does not match
 * the element type throws ClassCastException.
 */
package app.core2;

import insets.ViewRegistry;

import app.camera.output.CachedMotionPhoto;
import media.ImageType;

import app.ui3.ComparableUtil;

import kotlin.Pair;

import app.text.StringChecks;

import app.activity.PhotoAward;

import app.appversions.AppItem;
import app.appversions.AppVersionEntry;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Comparator;
import java.util.WeakHashMap;

public final class ComparatorByKind implements Comparator {
    public final byte kind;

    public ComparatorByKind(byte b) {
        this.kind = b;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i;
        byte b = this.kind;
        switch (b) {
            // Kind 0 orders GenderOption by its id string through compareNullsFirst.
            case 0:
                Pair id1 = (Pair) obj;
                Pair id2 = (Pair) obj2;
                return ComparableUtil.compareNullsFirst((String) id1.getFirst(), (String) id2.getFirst());
            case 1:
                // Kind 1 compares the first element of two int arrays by subtraction: [3] against
                // [5] gives -2.
                int i2 = ((int[]) obj)[0];
                return i2 - ((int[]) obj2)[0];
            case 2:
                // Kind 2 orders ImageType by ascending minApi.
                ImageType minApi1 = (ImageType) obj;
                ImageType minApi2 = (ImageType) obj2;
                return minApi1.minApi - minApi2.minApi;
            case 3:
                // Kind 3 ranks CachedMotionPhoto by these keys in turn: has a RecyclerView, is
                // running, higher frameCount, then lower lockCount.
                CachedMotionPhoto o1 = (CachedMotionPhoto) obj;
                CachedMotionPhoto o2 = (CachedMotionPhoto) obj2;
                RecyclerView ref = o1.ref;
                // Entries without a RecyclerView sort last
                if ((ref == null) != (o2.ref == null)) {
                    return ref == null ? 1 : -1;
                }
                boolean isRunning = o1.isRunning;
                if (isRunning == o2.isRunning) {
                    // The subtraction is reversed so larger frame counts come first: 10 frames
                    // against 4 gives -6, so o1 sorts earlier.
                    int frameCount = o2.frameCount - o1.frameCount;
                    if (frameCount != 0) {
                        return frameCount;
                    }
                    int lockCount = o1.lockCount - o2.lockCount;
                    return lockCount != 0 ? lockCount : 0;
                }
                // When only one entry is running, that one sorts first.
                return isRunning ? -1 : 1;
            case 4:
                // Kind 4 orders PhotoAward by rank through compareNullsFirst.
                PhotoAward value1 = (PhotoAward) obj;
                PhotoAward value2 = (PhotoAward) obj2;
                return ComparableUtil.compareNullsFirst(value1.rank, value2.rank);
            case 5:
                // Kind 5 swaps the arguments, which reverses the order compareNullsFirst gives for
                // createdAt, so the later entry sorts first.
                AppVersionEntry o1_1 = (AppVersionEntry) obj2;
                AppVersionEntry o2_1 = (AppVersionEntry) obj;
                return ComparableUtil.compareNullsFirst(o1_1.createdAt, o2_1.createdAt);
            case 6:
                String arr2 = (String) obj;
                String arr3 = (String) obj2;
                // Kind 6 maps each string to 1 if it ends in "apk" and 0 otherwise: "a.apk"
                // against "b.txt" compares 1 with 0, so names not ending in "apk" sort first.
                boolean loadArtifact = StringChecks.endsWith(arr2, "apk");
                boolean hasArtifacts = StringChecks.endsWith(arr3, "apk");
                return Integer.compare(loadArtifact ? 1 : 0, hasArtifacts ? 1 : 0);
            case 7:
                AppItem o1_2 = (AppItem) obj;
                AppItem o2_2 = (AppItem) obj2;
                // Kind 7 orders AppItem by name through compareNullsFirst.
                return ComparableUtil.compareNullsFirst(o1_2.name, o2_2.name);
            case 8:
                File o1_3 = (File) obj;
                // Kind 8 orders files by lastModified, oldest first, and File.lastModified returns
                // 0 for a missing file.
                return Long.compare(o1_3.lastModified(), ((File) obj2).lastModified());
            default:
                // Any other kind orders Views by descending elevation: Z of 2.0 against 1.0 gives
                // -1. Equal Z, or a NaN on either side, gives 0.
                View view1 = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = ViewRegistry.views;
                float z1 = view1.getZ();
                float z2 = view2.getZ();
                if (z1 > z2) {
                    i = -1;
                } else {
                    if (z1 < z2) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                }
                return i;
        }
    }
}
