/*
 * Holds a report key string that is decoded once when the class loads.
 */
package MileRa;

public class ReportKeys {

    public static final String KEY_REPORT_ERROR = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
}
