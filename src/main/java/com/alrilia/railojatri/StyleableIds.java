package com.alrilia.railojatri;

/**
 * Attribute id arrays, each read by the custom view of its name. AppTextView and AppButton hold
 * the same single id but are separate array objects.
 */
public final class StyleableIds {
    public static final int[] AppTextView = {2130903411};
    public static final int[] AppButton = {2130903411};
    public static final int[] CircleTextView = {2130903104, 2130903829};
    public static final int[] QuintAttrIds = {2130903383, 2130903384, 2130903385, 2130903386, 2130903387};
    public static final int[] MenuOptionView = {2130903624, 2130903625};
    public static final int[] QuadAttrIds = {2130903586, 2130903587, 2130903588, 2130903738};
}
