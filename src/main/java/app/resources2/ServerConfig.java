/*
 * Holds connection settings in public static final arrays; final fixes only the array references,
 * so elements remain writable.
 */
package app.resources2;

public abstract class ServerConfig {
  public static final byte[] probeBytes = {
    0x3a, 0x63, 0x6f, 0x6e, 0x6e, 0x65, 0x63, 0x74, 0x69,
    0x6f, 0x6e, 0x5f, 0x63, 0x68, 0x65, 0x63, 0x6b
  };

  public static final String[] mainHosts = { "main1.example", "main2.example" };
  public static final int[] ports = { 23400, 23402, 23405, 23410, 23420 };
  public static final String[] csHosts = { "server1.example", "server2.example" };
  /**
   * Same two entries in the same order as mainHosts, but a separate array, so writing one leaves
   * the other unchanged.
   */
  public static final String[] fallbackHosts = { "main1.example", "main2.example" };
  public static final String[] tileUrls = { "https://storage.example/tiles-" };
  public static final String[] csBaseUrls = { "https://server1.example/", "https://server2.example/" };
}
