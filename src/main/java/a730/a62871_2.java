package a730;

import a19004.a17934_2;

/**
 * One link of a paragraph's resolved typefaces (Compose's TypefaceDirtyTrackerLinkedList,
 * internal): the result it holds, its typeface when made (a47170) and the previous link.
 */
public final class a62871_2 {
    public final a17934_2 result;
    public final a62871_2 next;
    public final Object a47170;

    public a62871_2(a17934_2 result, a62871_2 next) {
        this.result = result;
        this.next = next;
        this.a47170 = result.a32559;
    }
}
