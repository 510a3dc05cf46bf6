/*
 * Holds public constants for the reporting code: a platform number and six strings, each computed
 * by StringDecoder.decode from its arguments.
 */
package report;

import text.StringDecoder;

public class Endpoints {
  public static final int PLATFORM = 1;
  /**
   * Each string is decoded once, at class initialization, so callers read the stored result
   * instead of decoding on each use.
   */
  public static final String REPORT_CLIENT_EVENTS_PATH = StringDecoder.decode(new byte[]{}, "");
  public static final String GET_REPORT_MSGID_PATH = StringDecoder.decode(new byte[]{}, "");
  public static final String USER_MSGID_PATH = StringDecoder.decode(new byte[]{}, "");
  public static final String USER_REPORT_PATH = StringDecoder.decode(new byte[]{}, "");
  public static final String BLANK_A = StringDecoder.decode(new byte[]{}, "");
  public static final String BLANK_B = StringDecoder.decode(new byte[]{}, "");
}
