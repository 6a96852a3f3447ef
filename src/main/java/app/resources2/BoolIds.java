/*
 * Three int IDs, consecutive from 0x7f050002; autocomplete_header also names a different value in
 * LayoutIds.
 */
package app.resources2;

public abstract class BoolIds {
  public static int autocomplete_header = 0x7f050002;
  public static int is_tablet = 0x7f050003;
  public static int messages_show_soft_keyboard = 0x7f050004;
}
