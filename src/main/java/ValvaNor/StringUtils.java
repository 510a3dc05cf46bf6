/*
 * One static helper testing strings for null or blankness.
 */
package ValvaNor;

public class StringUtils {

    // 判断字符串是否为空或空白字符串
    public static boolean isBlank(String str) {
        // trim strips characters at or below U+0020, so null, empty or such-only strings count as
        // blank.
        return str == null || "".equals(str.trim());
    }

}
