// interim: replaced by the analytics issue's join
package almeVo;

/** The user id store, only as far as the ad code calls it: no user id yet. */
public class UidStore {

    public static String getUid() {
        return "";
    }
}
