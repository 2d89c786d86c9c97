/*
 * Holds thirty-two public int arrays of attribute ids, along with int constants giving the
 * positions of entries in each array, so a caller can read an entry as ATTRS_nn[ATTRS_nn_INDEX_k]
 * instead of using a bare number. All members are static and final, and the class has no methods.
 * Nothing here checks that a constant is in range for its array. The index constants are
 * compile-time constants, so javac copies their values into the code that uses them, which must be
 * recompiled when a value changes. The arrays are built once, when the class is initialized. Every
 * array is listed in ascending numeric order, and one id can appear in several arrays at different
 * positions.
 */
package app.res.attrs;

/**
 * Attribute id arrays and the indices of their entries.
 * <p>
 * {@code ATTRS_nn_INDEX_k} is the position {@code k} of an entry in {@code ATTRS_nn}.
 */
public final class AttrIds {
    /**
     * The index constants are interleaved across arrays rather than grouped by array. Their order
     * of declaration has no effect, because each is an independent compile-time constant, so look
     * a constant up by its name. Each value equals the k in its own name: ATTRS_05_INDEX_10 is 10.
     */
    public static final int ATTRS_05_INDEX_0 = 0;
    public static final int ATTRS_05_INDEX_1 = 1;
    public static final int ATTRS_05_INDEX_2 = 2;
    public static final int ATTRS_05_INDEX_3 = 3;
    public static final int ATTRS_05_INDEX_4 = 4;
    public static final int ATTRS_05_INDEX_5 = 5;
    public static final int ATTRS_05_INDEX_6 = 6;
    public static final int ATTRS_05_INDEX_7 = 7;
    public static final int ATTRS_05_INDEX_8 = 8;
    public static final int ATTRS_05_INDEX_9 = 9;
    public static final int ATTRS_05_INDEX_10 = 10;
    public static final int ATTRS_05_INDEX_11 = 11;
    public static final int ATTRS_05_INDEX_12 = 12;
    public static final int ATTRS_05_INDEX_13 = 13;
    public static final int ATTRS_05_INDEX_14 = 14;
    public static final int ATTRS_05_INDEX_15 = 15;
    public static final int ATTRS_05_INDEX_16 = 16;
    public static final int ATTRS_05_INDEX_17 = 17;
    public static final int ATTRS_05_INDEX_18 = 18;
    /**
     * ATTRS_01 has eight entries, so positions 0 to 7 are valid; for example,
     * ATTRS_01[ATTRS_01_INDEX_3] reads 2130903341.
     */
    public static final int ATTRS_01_INDEX_0 = 0;
    public static final int ATTRS_05_INDEX_19 = 19;
    public static final int ATTRS_01_INDEX_1 = 1;
    public static final int ATTRS_05_INDEX_20 = 20;
    public static final int ATTRS_01_INDEX_2 = 2;
    public static final int ATTRS_05_INDEX_21 = 21;
    public static final int ATTRS_01_INDEX_3 = 3;
    public static final int ATTRS_05_INDEX_22 = 22;
    public static final int ATTRS_01_INDEX_4 = 4;
    public static final int ATTRS_05_INDEX_23 = 23;
    public static final int ATTRS_01_INDEX_5 = 5;
    public static final int ATTRS_05_INDEX_24 = 24;
    public static final int ATTRS_01_INDEX_6 = 6;
    public static final int ATTRS_05_INDEX_25 = 25;
    public static final int ATTRS_01_INDEX_7 = 7;
    public static final int ATTRS_05_INDEX_26 = 26;
    public static final int ATTRS_05_INDEX_27 = 27;
    /**
     * ATTRS_02 has two entries, so only 0 and 1 can be used with it; ATTRS_02[ATTRS_02_INDEX_1]
     * reads 2130903564.
     */
    public static final int ATTRS_02_INDEX_0 = 0;
    public static final int ATTRS_05_INDEX_28 = 28;
    public static final int ATTRS_02_INDEX_1 = 1;
    public static final int ATTRS_05_INDEX_29 = 29;
    public static final int ATTRS_05_INDEX_30 = 30;
    /**
     * ATTRS_03 holds seven entries; ATTRS_03[ATTRS_03_INDEX_6] reads 2130903926, its last and
     * largest id.
     */
    public static final int ATTRS_03_INDEX_0 = 0;
    public static final int ATTRS_05_INDEX_31 = 31;
    public static final int ATTRS_03_INDEX_1 = 1;
    public static final int ATTRS_05_INDEX_32 = 32;
    public static final int ATTRS_03_INDEX_2 = 2;
    public static final int ATTRS_05_INDEX_33 = 33;
    public static final int ATTRS_03_INDEX_3 = 3;
    public static final int ATTRS_05_INDEX_34 = 34;
    public static final int ATTRS_03_INDEX_4 = 4;
    public static final int ATTRS_05_INDEX_35 = 35;
    public static final int ATTRS_03_INDEX_5 = 5;
    public static final int ATTRS_05_INDEX_36 = 36;
    public static final int ATTRS_03_INDEX_6 = 6;
    /**
     * ATTRS_05 has 41 entries, so 40 is its highest usable position; ATTRS_05[ATTRS_05_INDEX_38]
     * reads 2130903747, and any index past 40 throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_05_INDEX_38 = 38;
    public static final int ATTRS_05_INDEX_39 = 39;
    /**
     * ATTRS_04 holds thirteen entries; ATTRS_04[ATTRS_04_INDEX_0] reads 16843840, the only entry
     * below 2130903112.
     */
    public static final int ATTRS_04_INDEX_0 = 0;
    public static final int ATTRS_05_INDEX_40 = 40;
    public static final int ATTRS_04_INDEX_1 = 1;
    public static final int ATTRS_04_INDEX_2 = 2;
    /**
     * ATTRS_06 holds seven entries; ATTRS_06[ATTRS_06_INDEX_4] reads 2130903737.
     */
    public static final int ATTRS_06_INDEX_0 = 0;
    public static final int ATTRS_04_INDEX_3 = 3;
    public static final int ATTRS_06_INDEX_1 = 1;
    public static final int ATTRS_04_INDEX_4 = 4;
    public static final int ATTRS_06_INDEX_2 = 2;
    public static final int ATTRS_04_INDEX_5 = 5;
    public static final int ATTRS_06_INDEX_3 = 3;
    /**
     * A position only matches the array it was counted in, so each constant belongs to one array.
     * ATTRS_14_INDEX_12 picks 2130903449 from ATTRS_14, but the same 12 used on ATTRS_28 would
     * pick 2130903811.
     */
    public static final int ATTRS_14_INDEX_12 = 12;
    public static final int ATTRS_22_INDEX_8 = 8;
    public static final int ATTRS_28_INDEX_10 = 10;
    public static final int ATTRS_31_INDEX_20 = 20;
    public static final int ATTRS_04_INDEX_6 = 6;
    public static final int ATTRS_06_INDEX_4 = 4;
    public static final int ATTRS_14_INDEX_13 = 13;
    public static final int ATTRS_22_INDEX_9 = 9;
    public static final int ATTRS_28_INDEX_11 = 11;
    public static final int ATTRS_31_INDEX_21 = 21;
    public static final int ATTRS_04_INDEX_7 = 7;
    public static final int ATTRS_06_INDEX_5 = 5;
    public static final int ATTRS_14_INDEX_14 = 14;
    public static final int ATTRS_22_INDEX_10 = 10;
    public static final int ATTRS_28_INDEX_12 = 12;
    public static final int ATTRS_31_INDEX_22 = 22;
    public static final int ATTRS_04_INDEX_8 = 8;
    public static final int ATTRS_06_INDEX_6 = 6;
    public static final int ATTRS_14_INDEX_15 = 15;
    public static final int ATTRS_22_INDEX_11 = 11;
    public static final int ATTRS_28_INDEX_13 = 13;
    public static final int ATTRS_31_INDEX_23 = 23;
    public static final int ATTRS_04_INDEX_9 = 9;
    public static final int ATTRS_14_INDEX_16 = 16;
    public static final int ATTRS_22_INDEX_12 = 12;
    public static final int ATTRS_28_INDEX_14 = 14;
    public static final int ATTRS_31_INDEX_24 = 24;
    public static final int ATTRS_04_INDEX_10 = 10;
    /**
     * ATTRS_07 holds seventeen entries; ATTRS_07[ATTRS_07_INDEX_2] reads 2130903270, and
     * ATTRS_07_INDEX_16 reaches its last entry, 2130903888.
     */
    public static final int ATTRS_07_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_19 = 19;
    public static final int ATTRS_22_INDEX_13 = 13;
    public static final int ATTRS_28_INDEX_15 = 15;
    public static final int ATTRS_31_INDEX_25 = 25;
    public static final int ATTRS_04_INDEX_11 = 11;
    public static final int ATTRS_07_INDEX_1 = 1;
    public static final int ATTRS_14_INDEX_20 = 20;
    public static final int ATTRS_22_INDEX_14 = 14;
    public static final int ATTRS_28_INDEX_16 = 16;
    public static final int ATTRS_31_INDEX_26 = 26;
    public static final int ATTRS_07_INDEX_2 = 2;
    public static final int ATTRS_22_INDEX_15 = 15;
    public static final int ATTRS_28_INDEX_17 = 17;
    public static final int ATTRS_31_INDEX_27 = 27;
    public static final int ATTRS_07_INDEX_3 = 3;
    /**
     * ATTRS_15 holds nine entries; ATTRS_15[ATTRS_15_INDEX_1] reads 2130903303 and
     * ATTRS_15[ATTRS_15_INDEX_8] reads 2130903948.
     */
    public static final int ATTRS_15_INDEX_1 = 1;
    public static final int ATTRS_22_INDEX_16 = 16;
    public static final int ATTRS_28_INDEX_18 = 18;
    public static final int ATTRS_31_INDEX_28 = 28;
    public static final int ATTRS_07_INDEX_4 = 4;
    public static final int ATTRS_15_INDEX_2 = 2;
    public static final int ATTRS_22_INDEX_17 = 17;
    public static final int ATTRS_28_INDEX_19 = 19;
    public static final int ATTRS_31_INDEX_29 = 29;
    public static final int ATTRS_07_INDEX_5 = 5;
    public static final int ATTRS_15_INDEX_3 = 3;
    public static final int ATTRS_22_INDEX_18 = 18;
    public static final int ATTRS_28_INDEX_20 = 20;
    public static final int ATTRS_31_INDEX_30 = 30;
    public static final int ATTRS_07_INDEX_6 = 6;
    public static final int ATTRS_15_INDEX_4 = 4;
    public static final int ATTRS_22_INDEX_19 = 19;
    public static final int ATTRS_28_INDEX_21 = 21;
    public static final int ATTRS_31_INDEX_31 = 31;
    public static final int ATTRS_07_INDEX_7 = 7;
    public static final int ATTRS_15_INDEX_5 = 5;
    public static final int ATTRS_22_INDEX_20 = 20;
    public static final int ATTRS_28_INDEX_22 = 22;
    public static final int ATTRS_31_INDEX_32 = 32;
    public static final int ATTRS_07_INDEX_8 = 8;
    public static final int ATTRS_15_INDEX_6 = 6;
    public static final int ATTRS_28_INDEX_23 = 23;
    public static final int ATTRS_31_INDEX_33 = 33;
    public static final int ATTRS_07_INDEX_9 = 9;
    public static final int ATTRS_15_INDEX_7 = 7;
    /**
     * ATTRS_23 has a single entry, so 0 is its only valid position and ATTRS_23[ATTRS_23_INDEX_0]
     * reads 2130903460.
     */
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_28_INDEX_24 = 24;
    public static final int ATTRS_31_INDEX_34 = 34;
    public static final int ATTRS_07_INDEX_10 = 10;
    public static final int ATTRS_15_INDEX_8 = 8;
    public static final int ATTRS_31_INDEX_35 = 35;
    public static final int ATTRS_07_INDEX_11 = 11;
    /**
     * ATTRS_24 is also a one-entry array, holding 2130903128, so any index other than 0 fails.
     */
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_36 = 36;
    public static final int ATTRS_07_INDEX_12 = 12;
    /**
     * ATTRS_16 opens with 16843191 through 16843194, the same four ids ATTRS_14 holds at positions
     * 1 to 4. So an id at ATTRS_16_INDEX_0 sits at ATTRS_14_INDEX_1 in the other array.
     */
    public static final int ATTRS_16_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_37 = 37;
    public static final int ATTRS_07_INDEX_13 = 13;
    public static final int ATTRS_16_INDEX_1 = 1;
    /**
     * ATTRS_25 holds ten entries; 2130903279 is not among them, so ATTRS_25[ATTRS_25_INDEX_5]
     * reads 2130903280 rather than one more than the entry before it.
     */
    public static final int ATTRS_25_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_38 = 38;
    public static final int ATTRS_07_INDEX_14 = 14;
    public static final int ATTRS_16_INDEX_2 = 2;
    public static final int ATTRS_25_INDEX_1 = 1;
    public static final int ATTRS_29_INDEX_3 = 3;
    public static final int ATTRS_31_INDEX_39 = 39;
    public static final int ATTRS_07_INDEX_15 = 15;
    public static final int ATTRS_16_INDEX_3 = 3;
    public static final int ATTRS_25_INDEX_2 = 2;
    public static final int ATTRS_29_INDEX_4 = 4;
    public static final int ATTRS_31_INDEX_40 = 40;
    public static final int ATTRS_07_INDEX_16 = 16;
    public static final int ATTRS_16_INDEX_4 = 4;
    public static final int ATTRS_25_INDEX_3 = 3;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_31_INDEX_41 = 41;
    public static final int ATTRS_16_INDEX_5 = 5;
    public static final int ATTRS_25_INDEX_4 = 4;
    public static final int ATTRS_29_INDEX_6 = 6;
    public static final int ATTRS_31_INDEX_42 = 42;
    /**
     * ATTRS_08 has two entries, 2130903507 at position 0 and 2130903508 at position 1.
     */
    public static final int ATTRS_08_INDEX_0 = 0;
    public static final int ATTRS_16_INDEX_6 = 6;
    public static final int ATTRS_25_INDEX_5 = 5;
    public static final int ATTRS_29_INDEX_7 = 7;
    public static final int ATTRS_31_INDEX_43 = 43;
    public static final int ATTRS_08_INDEX_1 = 1;
    public static final int ATTRS_16_INDEX_7 = 7;
    public static final int ATTRS_25_INDEX_6 = 6;
    public static final int ATTRS_29_INDEX_8 = 8;
    public static final int ATTRS_31_INDEX_44 = 44;
    public static final int ATTRS_16_INDEX_8 = 8;
    public static final int ATTRS_25_INDEX_7 = 7;
    public static final int ATTRS_29_INDEX_9 = 9;
    public static final int ATTRS_31_INDEX_45 = 45;
    /**
     * ATTRS_09 has two entries, and ATTRS_10 holds only its first id, 2130903121; both
     * ATTRS_09_INDEX_0 and ATTRS_10_INDEX_0 read that id from their own arrays.
     */
    public static final int ATTRS_09_INDEX_0 = 0;
    public static final int ATTRS_16_INDEX_9 = 9;
    public static final int ATTRS_25_INDEX_8 = 8;
    public static final int ATTRS_29_INDEX_10 = 10;
    public static final int ATTRS_31_INDEX_46 = 46;
    public static final int ATTRS_09_INDEX_1 = 1;
    public static final int ATTRS_25_INDEX_9 = 9;
    public static final int ATTRS_29_INDEX_12 = 12;
    public static final int ATTRS_31_INDEX_47 = 47;
    /**
     * ATTRS_17 and ATTRS_18 have the same contents, so ATTRS_17[ATTRS_17_INDEX_1] and
     * ATTRS_18[ATTRS_18_INDEX_1] both read 2130903923. They are still separate array objects, each
     * made by its own new expression.
     */
    public static final int ATTRS_17_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_14 = 14;
    public static final int ATTRS_31_INDEX_48 = 48;
    public static final int ATTRS_10_INDEX_0 = 0;
    public static final int ATTRS_17_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_49 = 49;
    public static final int ATTRS_26_INDEX_1 = 1;
    /**
     * ATTRS_30 is a one-entry array holding 2130903856.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_50 = 50;
    /**
     * ATTRS_11 has two entries, 2130903480 and 2130903569.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_18_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_51 = 51;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_18_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_3 = 3;
    /**
     * ATTRS_31 is the largest array, with 62 entries. For example, ATTRS_31[ATTRS_31_INDEX_54]
     * reads 2130903768 and ATTRS_31[ATTRS_31_INDEX_20] reads 2130903344.
     */
    public static final int ATTRS_31_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_54 = 54;
    public static final int ATTRS_26_INDEX_4 = 4;
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_55 = 55;
    /**
     * ATTRS_12 holds three entries; ATTRS_12[ATTRS_12_INDEX_2] reads 2130903422.
     */
    public static final int ATTRS_12_INDEX_0 = 0;
    /**
     * ATTRS_19 holds 2130903739 and 2130903742. The same pair sits at positions 11 and 12 of
     * ATTRS_04, 36 and 37 of ATTRS_05, 17 and 18 of ATTRS_14, and 52 and 53 of ATTRS_31.
     */
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_5 = 5;
    public static final int ATTRS_31_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_56 = 56;
    public static final int ATTRS_12_INDEX_1 = 1;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_6 = 6;
    public static final int ATTRS_31_INDEX_3 = 3;
    public static final int ATTRS_31_INDEX_57 = 57;
    public static final int ATTRS_12_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_7 = 7;
    public static final int ATTRS_31_INDEX_4 = 4;
    public static final int ATTRS_31_INDEX_58 = 58;
    /**
     * ATTRS_21 is ATTRS_20 with 16842804 placed in front, so 2130903568 is read with
     * ATTRS_20_INDEX_1 in one and with ATTRS_21_INDEX_2 in the other.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_5 = 5;
    public static final int ATTRS_31_INDEX_59 = 59;
    /**
     * ATTRS_13 is a one-entry array holding 16843296.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    /**
     * ATTRS_27 holds three entries; ATTRS_27[ATTRS_27_INDEX_2] reads 16843087, which is also entry
     * 4 of ATTRS_05.
     */
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_6 = 6;
    public static final int ATTRS_31_INDEX_60 = 60;
    public static final int ATTRS_27_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_7 = 7;
    public static final int ATTRS_31_INDEX_61 = 61;
    public static final int ATTRS_14_INDEX_0 = 0;
    public static final int ATTRS_21_INDEX_0 = 0;
    public static final int ATTRS_27_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_8 = 8;
    public static final int ATTRS_14_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_9 = 9;
    /**
     * ATTRS_32 holds three entries, and its entry at position 0 is 16842804, the same id that
     * opens ATTRS_05 and ATTRS_21.
     */
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_2 = 2;
    /**
     * ATTRS_28 holds 25 entries that nearly count upward by one. For k from 0 to 21,
     * ATTRS_28[ATTRS_28_INDEX_k] is 2130903799 plus k. The array then skips 2130903821, so from k
     * of 22 on the entry is 2130903800 plus k; index 22 reads 2130903822.
     */
    public static final int ATTRS_28_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_10 = 10;
    public static final int ATTRS_32_INDEX_1 = 1;
    public static final int ATTRS_14_INDEX_3 = 3;
    public static final int ATTRS_28_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_11 = 11;
    public static final int ATTRS_32_INDEX_2 = 2;
    public static final int ATTRS_14_INDEX_4 = 4;
    /**
     * ATTRS_22 holds 21 entries; ATTRS_22[ATTRS_22_INDEX_8] reads 2130903468 and ATTRS_22_INDEX_20
     * reaches its last entry, 2130903623.
     */
    public static final int ATTRS_22_INDEX_0 = 0;
    public static final int ATTRS_28_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_12 = 12;
    public static final int ATTRS_14_INDEX_5 = 5;
    public static final int ATTRS_22_INDEX_1 = 1;
    public static final int ATTRS_28_INDEX_3 = 3;
    public static final int ATTRS_31_INDEX_13 = 13;
    public static final int ATTRS_14_INDEX_6 = 6;
    public static final int ATTRS_22_INDEX_2 = 2;
    public static final int ATTRS_28_INDEX_4 = 4;
    public static final int ATTRS_31_INDEX_14 = 14;
    public static final int ATTRS_14_INDEX_7 = 7;
    public static final int ATTRS_22_INDEX_3 = 3;
    public static final int ATTRS_28_INDEX_5 = 5;
    public static final int ATTRS_31_INDEX_15 = 15;
    public static final int ATTRS_14_INDEX_8 = 8;
    public static final int ATTRS_22_INDEX_4 = 4;
    public static final int ATTRS_28_INDEX_6 = 6;
    public static final int ATTRS_31_INDEX_16 = 16;
    public static final int ATTRS_14_INDEX_9 = 9;
    public static final int ATTRS_22_INDEX_5 = 5;
    public static final int ATTRS_28_INDEX_7 = 7;
    public static final int ATTRS_31_INDEX_17 = 17;
    public static final int ATTRS_14_INDEX_10 = 10;
    public static final int ATTRS_22_INDEX_6 = 6;
    public static final int ATTRS_28_INDEX_8 = 8;
    public static final int ATTRS_31_INDEX_18 = 18;
    public static final int ATTRS_14_INDEX_11 = 11;
    public static final int ATTRS_22_INDEX_7 = 7;
    public static final int ATTRS_28_INDEX_9 = 9;
    public static final int ATTRS_31_INDEX_19 = 19;

    /**
     * Each array below keeps its entries in ascending order. Inserting an id in the middle shifts
     * every later entry up by one, so each index constant that names one of those later positions
     * has to change with it.
     */
    public static final int[] ATTRS_01 = new int[]{
        16842964, 16843919, 16844096, 2130903341, 2130903361, 2130903565, 2130903566, 2130903780
    };

    public static final int[] ATTRS_02 = new int[]{
        2130903563, 2130903564
    };

    public static final int[] ATTRS_03 = new int[]{
        2130903103, 2130903114, 2130903116, 2130903444, 2130903616, 2130903651, 2130903926
    };

    public static final int[] ATTRS_04 = new int[]{
        16843840, 2130903112, 2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903129,
        2130903130, 2130903131, 2130903425, 2130903739, 2130903742
    };

    /**
     * Entries 6 through 30 of ATTRS_05 climb from 2130903183 to 2130903221 with small gaps, so a
     * position there cannot be computed from the id; read it from the matching ATTRS_05_INDEX
     * constant.
     */
    public static final int[] ATTRS_05 = new int[]{
        16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903183, 2130903184, 2130903185,
        2130903186, 2130903188, 2130903189, 2130903190, 2130903192, 2130903193, 2130903194, 2130903195,
        2130903196, 2130903197, 2130903198, 2130903203, 2130903204, 2130903205, 2130903207, 2130903215,
        2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903352, 2130903435,
        2130903447, 2130903451, 2130903723, 2130903739, 2130903742, 2130903747, 2130903855, 2130903859
    };

    public static final int[] ATTRS_06 = new int[]{
        2130903182, 2130903199, 2130903200, 2130903201, 2130903737, 2130903753, 2130903754
    };

    public static final int[] ATTRS_07 = new int[]{
        2130903225, 2130903226, 2130903270, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366,
        2130903367, 2130903368, 2130903619, 2130903728, 2130903730, 2130903781, 2130903877, 2130903878,
        2130903888
    };

    public static final int[] ATTRS_08 = new int[]{
        2130903507, 2130903508
    };

    public static final int[] ATTRS_09 = new int[]{
        2130903121, 2130903122
    };

    public static final int[] ATTRS_10 = new int[]{
        2130903121
    };

    public static final int[] ATTRS_11 = new int[]{
        2130903480, 2130903569
    };

    public static final int[] ATTRS_12 = new int[]{
        16843017, 16843264, 2130903422
    };

    public static final int[] ATTRS_13 = new int[]{
        16843296
    };

    /**
     * ATTRS_14 has 21 entries. ATTRS_14[ATTRS_14_INDEX_19] reads 2130903782 and
     * ATTRS_14[ATTRS_14_INDEX_20] reads 2130903783, its last entry.
     */
    public static final int[] ATTRS_14 = new int[]{
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903112, 2130903113, 2130903279,
        2130903341, 2130903446, 2130903448, 2130903449, 2130903450, 2130903452, 2130903453, 2130903723,
        2130903739, 2130903742, 2130903782, 2130903783
    };

    public static final int[] ATTRS_15 = new int[]{
        16843277, 2130903303, 2130903304, 2130903305, 2130903306, 2130903713, 2130903946, 2130903947,
        2130903948
    };

    /**
     * ATTRS_16 and ATTRS_22 both hold 2130903473, 2130903474 and 2130903486, but at positions 5, 6
     * and 9 in ATTRS_16 and at 11, 12 and 19 in ATTRS_22.
     */
    public static final int[] ATTRS_16 = new int[]{
        16843191, 16843192, 16843193, 16843194, 2130903464, 2130903473, 2130903474, 2130903481,
        2130903482, 2130903486
    };

    public static final int[] ATTRS_17 = new int[]{
        2130903162, 2130903923
    };

    public static final int[] ATTRS_18 = new int[]{
        2130903162, 2130903923
    };

    public static final int[] ATTRS_19 = new int[]{
        2130903739, 2130903742
    };

    public static final int[] ATTRS_20 = new int[]{
        16844159, 2130903568
    };

    public static final int[] ATTRS_21 = new int[]{
        16842804, 16844159, 2130903568
    };

    public static final int[] ATTRS_22 = new int[]{
        16842964, 16842973, 16843039, 2130903341, 2130903429, 2130903463, 2130903465, 2130903467,
        2130903468, 2130903469, 2130903470, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477,
        2130903478, 2130903479, 2130903483, 2130903486, 2130903623
    };

    public static final int[] ATTRS_23 = new int[]{
        2130903460
    };

    public static final int[] ATTRS_24 = new int[]{
        2130903128
    };

    public static final int[] ATTRS_25 = new int[]{
        2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903280, 2130903281, 2130903282,
        2130903283, 2130903284
    };

    /**
     * ATTRS_26 holds eight entries; ATTRS_26[ATTRS_26_INDEX_4] reads 2130903112, an id ATTRS_04
     * holds at position 1.
     */
    public static final int[] ATTRS_26 = new int[]{
        16843039, 2130903072, 2130903088, 2130903109, 2130903112, 2130903113, 2130903341, 2130903614
    };

    public static final int[] ATTRS_27 = new int[]{
        16842754, 16842994, 16843087
    };

    public static final int[] ATTRS_28 = new int[]{
        2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806,
        2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814,
        2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903822, 2130903823,
        2130903824
    };

    /**
     * ATTRS_29 holds sixteen entries; ATTRS_29[ATTRS_29_INDEX_14] reads 2130903830 and
     * ATTRS_29[ATTRS_29_INDEX_12] reads 2130903410.
     */
    public static final int[] ATTRS_29 = new int[]{
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130903410, 2130903420, 2130903830, 2130903858
    };

    public static final int[] ATTRS_30 = new int[]{
        2130903856
    };

    /**
     * The values of ATTRS_31 begin with three ids below 16843100, and all the rest lie between
     * 2130903138 and 2130903792. Its last entry, at position 61, is 2130903792.
     */
    public static final int[] ATTRS_31 = new int[]{
        16842766, 16842906, 16843088, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142,
        2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903285, 2130903286,
        2130903287, 2130903288, 2130903289, 2130903290, 2130903344, 2130903345, 2130903346, 2130903347,
        2130903348, 2130903349, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903358,
        2130903359, 2130903431, 2130903432, 2130903433, 2130903434, 2130903438, 2130903439, 2130903440,
        2130903441, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903694, 2130903695,
        2130903696, 2130903702, 2130903703, 2130903704, 2130903739, 2130903742, 2130903768, 2130903769,
        2130903770, 2130903771, 2130903772, 2130903790, 2130903791, 2130903792
    };

    /**
     * ATTRS_32 is the last array. Its position 2 holds 2130903351, read with ATTRS_32_INDEX_2.
     */
    public static final int[] ATTRS_32 = new int[]{
        16842804, 2130903350, 2130903351
    };
}
