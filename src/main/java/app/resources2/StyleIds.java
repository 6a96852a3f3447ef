package app.resources2;

public abstract class StyleIds {
  /**
   * Upper half 0x7f13. 0x7f130001 and 0x7f130002 are absent, so the values are not contiguous.
   */
  public static int car_arrived_mono_single = 0x7f130000;
  public static int incoming_message_mono = 0x7f130003;
  public static int new_message_ = 0x7f130004;
  public static int new_order_mono = 0x7f130005;
}
