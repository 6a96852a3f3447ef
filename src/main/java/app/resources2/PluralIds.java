/*
 * Three int IDs, consecutive from 0x7f100000 in the listed order.
 */
package app.resources2;

public abstract class PluralIds {
  public static int order_cancel_assigned_no_remove_reverse = 0x7f100000;
  public static int order_cancel_assigned_reverse = 0x7f100001;
  public static int order_cancel_reverse = 0x7f100002;
}
