package MileRa;

public class ReportKeys {

    public static final String KEY_REPORT_ERROR = LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "");
}
