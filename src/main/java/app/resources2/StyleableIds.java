/*
 * Groups attribute IDs into int arrays, with index fields naming each attribute's slot:
 * XThemeRoot[XThemeRoot_secondary_color] is XThemeRoot[3], 2130969575, the same as
 * AttrIds.secondary_color (0x7f0403e7). Each array is in ascending order.
 */
package app.resources2;

public abstract class StyleableIds {
  /**
   * No initializer, so 0: the only slot of MaxHeight.
   */
  public static int MaxHeight_maxHeight;
  public static int MaxWidth_maxWidth;
  public static int XFlowLayout_horizontalSpacing;
  public static int XFlowLayout_verticalSpacing = 1;
  public static int XThemeRoot_good_color;
  public static int XThemeRoot_icon01_color = 1;
  public static int XThemeRoot_icon03_color = 2;
  public static int XThemeRoot_secondary_color = 3;
  public static int[] MaxHeight = { 2130969409 };
  public static int[] MaxWidth = { 2130969413 };
  public static int[] XFlowLayout = { 2130969182, 2130969853 };
  public static int[] XThemeRoot = { 2130969159, 2130969185, 2130969186, 2130969575 };
}
