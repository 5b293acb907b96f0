/*
 * Abstract holder of six public static int arrays and no other members. Each array lists its
 * values in ascending order, and several values appear in more than one array. A value's position
 * in its array is its index, so inserting or reordering an entry shifts the index of every later
 * entry.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] colorStateListItemAttrs = new int[]{
            16843173, 16843551, 16844359, 2130968630, 2130969324
    };
    public static final int[] fontFamilyAttrs = new int[]{
            2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
            2130969192
    };
    public static final int[] fontFamilyFontAttrs = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969183, 2130969193, 2130969194,
            2130969195, 2130970398
    };
    public static final int[] fontExtraAttrs = new int[]{
            2130969191, 2130969192, 2130969194
    };
    public static final int[] gradientColorAttrs = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
    };
    public static final int[] gradientColorItemAttrs = new int[]{
            16843173, 16844052
    };
}
