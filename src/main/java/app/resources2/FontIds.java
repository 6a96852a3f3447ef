/*
 * Ten int IDs, 0x7f090000 through 0x7f090009 in the listed order; the fields aren't final, so each
 * read fetches the value at run time.
 */
package app.resources2;

public abstract class FontIds {
  public static int road_numbers_2_0 = 0x7f090000;
  public static int roboto_black = 0x7f090001;
  public static int roboto_bold = 0x7f090002;
  public static int roboto_bold_condensed = 0x7f090003;
  public static int roboto_condensed = 0x7f090004;
  public static int roboto_light = 0x7f090005;
  public static int roboto_medium = 0x7f090006;
  public static int roboto_medium_condensed = 0x7f090007;
  public static int roboto_regular = 0x7f090008;
  public static int roboto_thin = 0x7f090009;
}
