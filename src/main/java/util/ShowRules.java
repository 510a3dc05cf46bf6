/*
 * Returns true for a null or zero-length rule and false for any other text.
 */
package util;

import android.text.TextUtils;

/** Whether an ad may show under a rule from AdSettings; an empty rule (the only one the program has) allows it. */
public class ShowRules {

    public static boolean isAllowed(String rule) {
        return TextUtils.isEmpty(rule);
    }
}
