/*
 * Reads three saved user values from PrefsUtils through the global AppGlobals context, each under
 * its own key with a default when absent.
 */
package almeVo;

import com.appsflyer.AppGlobals;

import ObraLor.PrefsUtils;

public class UidStore {

    public static String getUid() {
        return PrefsUtils.get(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static long getUserId() {
        // Returns -1 when nothing is stored under this key.
        return PrefsUtils.get(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), -1L);
    }

    public static String getUserToken() {
        return PrefsUtils.get(AppGlobals.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }
}
