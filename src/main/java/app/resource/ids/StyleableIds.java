/*
 * Exposes 23 public static final int arrays and no methods. Every array lists its values in
 * strictly ascending order. Many values recur in more than one array, but each array is its own
 * copy, so editing one leaves the others unchanged.
 */
package app.resource.ids;

/**
 * 集中维护 {@code R.styleable} 自定义属性数组的运行时引用 ID。
 */
public abstract class StyleableIds {
    /**
     * The fields are final but the arrays are not, so writing an element changes it for every
     * reader of the shared instance. If an array is passed to obtainStyledAttributes, the returned
     * TypedArray is indexed by position in that array, so inserting an entry shifts every later
     * index.
     */
    public static final int[] toolbarAttrs =
            new int[]{
                    16842964,
                    16843919,
                    16844096,
                    2130969015,
                    2130969046,
                    2130969322,
                    2130969323,
                    2130969324,
                    2130969682
            };

    /**
     * A new entry must go where its value keeps the ascending order, which is at the end only if
     * it is the largest.
     */
    public static final int[] chipAttrs =
            new int[]{
                    2130969317,
                    2130969318,
                    2130969319
            };

    /**
     * Its first five entries also open dividerAttrs, and the two entries just before its last one
     * form rippleAttrs; keep both in mind when changing any of them.
     */
    public static final int[] buttonAttrs =
            new int[]{
                    16843039,
                    16843040,
                    16843840,
                    2130968669,
                    2130968696,
                    2130968697,
                    2130968698,
                    2130968699,
                    2130968700,
                    2130968702,
                    2130968703,
                    2130968704,
                    2130968705,
                    2130969136,
                    2130969349,
                    2130969350,
                    2130969351,
                    2130969495,
                    2130969497,
                    2130969498,
                    2130969502,
                    2130969592,
                    2130969600,
                    2130969604
            };

    /**
     * Shares five of its later entries with listAttrs, which adds two more values between them.
     */
    public static final int[] cardAttrs =
            new int[]{
                    16843071,
                    16843072,
                    2130968747,
                    2130968748,
                    2130968749,
                    2130968751,
                    2130968752,
                    2130968753,
                    2130968916,
                    2130968917,
                    2130968919,
                    2130968920,
                    2130968922
            };

    /**
     * Eleven values forming one unbroken ascending run, none of which appears in another array
     * here.
     */
    public static final int[] dialogAttrs =
            new int[]{
                    2130968755,
                    2130968756,
                    2130968757,
                    2130968758,
                    2130968759,
                    2130968760,
                    2130968761,
                    2130968762,
                    2130968763,
                    2130968764,
                    2130968765
            };

    /**
     * Tied with buttonAttrs as the largest array at 24 entries, and shares no value with any other
     * array.
     */
    public static final int[] inputAttrs =
            new int[]{
                    2130968829,
                    2130968830,
                    2130968831,
                    2130968923,
                    2130969048,
                    2130969049,
                    2130969050,
                    2130969051,
                    2130969052,
                    2130969053,
                    2130969054,
                    2130969055,
                    2130969063,
                    2130969131,
                    2130969406,
                    2130969572,
                    2130969574,
                    2130969683,
                    2130969837,
                    2130969839,
                    2130969840,
                    2130969847,
                    2130969850,
                    2130969853
            };

    public static final int[] tabAttrs =
            new int[]{
                    2130969247,
                    2130969248
            };

    /**
     * switchAttrs holds only the first value of this array.
     */
    public static final int[] spinnerAttrs =
            new int[]{
                    2130968694,
                    2130968695
            };

    public static final int[] switchAttrs =
            new int[]{
                    2130968694
            };

    public static final int[] sliderAttrs =
            new int[]{
                    16843296,
                    16843916,
                    2130969007,
                    2130969630,
                    2130969631,
                    2130969632,
                    2130969633
            };

    /**
     * Starts with the same value as toolbarAttrs, and includes both rippleAttrs values and, near
     * its end, the last two values of listAttrs.
     */
    public static final int[] textAttrs =
            new int[]{
                    16842964,
                    16843191,
                    16843192,
                    16843193,
                    16843194,
                    16843237,
                    2130968669,
                    2130968670,
                    2130968934,
                    2130969015,
                    2130969163,
                    2130969165,
                    2130969166,
                    2130969167,
                    2130969169,
                    2130969170,
                    2130969564,
                    2130969592,
                    2130969600,
                    2130969685,
                    2130969686,
                    2130969852
            };

    /**
     * Shares six values with textAttrs, its first entry among them.
     */
    public static final int[] imageAttrs =
            new int[]{
                    16843237,
                    2130968750,
                    2130968774,
                    2130968776,
                    2130968777,
                    2130968778,
                    2130968779,
                    2130969564,
                    2130969592,
                    2130969600,
                    2130969675,
                    2130969685,
                    2130969686
            };

    /**
     * Both values of seekBarAttrs also appear here, as the sixth and the last entries.
     */
    public static final int[] progressAttrs =
            new int[]{
                    16843015,
                    2130968735,
                    2130968737,
                    2130968739,
                    2130968740,
                    2130968745,
                    2130968766,
                    2130968781,
                    2130969035,
                    2130969042,
                    2130969894
            };

    public static final int[] seekBarAttrs =
            new int[]{
                    2130968745,
                    2130969894
            };

    /**
     * These two values appear next to each other, in this order, in buttonAttrs, textAttrs,
     * imageAttrs, listAttrs and dividerAttrs.
     */
    public static final int[] rippleAttrs =
            new int[]{
                    2130969592,
                    2130969600
            };

    /**
     * Differs from ratingAttrs only in its first entry.
     */
    public static final int[] searchViewAttrs =
            new int[]{
                    16843958,
                    16844159,
                    2130969326
            };

    /**
     * Its first value also opens fabAttrs.
     */
    public static final int[] ratingAttrs =
            new int[]{
                    16842804,
                    16844159,
                    2130969326
            };

    public static final int[] badgeAttrs =
            new int[]{
                    2130968701
            };

    /**
     * Ten ascending values; the one value missing from the run between its first and last entries
     * appears in textAttrs.
     */
    public static final int[] menuAttrs =
            new int[]{
                    2130968929,
                    2130968930,
                    2130968931,
                    2130968932,
                    2130968933,
                    2130968935,
                    2130968936,
                    2130968937,
                    2130968938,
                    2130968939
            };

    public static final int[] listAttrs =
            new int[]{
                    2130968916,
                    2130968917,
                    2130968918,
                    2130968919,
                    2130968920,
                    2130968921,
                    2130968922,
                    2130969592,
                    2130969600,
                    2130969685,
                    2130969686
            };

    /**
     * All but the sixth entry also appear in buttonAttrs, and the sixth appears in no other array
     * here.
     */
    public static final int[] dividerAttrs =
            new int[]{
                    16843039,
                    16843040,
                    16843840,
                    2130968669,
                    2130968696,
                    2130968928,
                    2130969592,
                    2130969600
            };

    /**
     * Sixteen entries, none of them shared with another array here.
     */
    public static final int[] navigationAttrs =
            new int[]{
                    16842901,
                    16842902,
                    16842903,
                    16842904,
                    16842906,
                    16842907,
                    16843105,
                    16843106,
                    16843107,
                    16843108,
                    16843692,
                    16844165,
                    2130969119,
                    2130969129,
                    2130969742,
                    2130969797
            };

    /**
     * Its first entry matches the first entry of ratingAttrs, and the other two appear nowhere
     * else here.
     */
    public static final int[] fabAttrs =
            new int[]{
                    16842804,
                    2130969032,
                    2130969033
            };
}
