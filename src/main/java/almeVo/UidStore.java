package almeVo;

import com.appsflyer.valriRix_2;

import ObraLor.PrefsUtils;

public class UidStore {

    public static String getUid() {
        return PrefsUtils.get(valriRix_2.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static long getUserId() {
        return PrefsUtils.get(valriRix_2.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), -1L);
    }

    public static String getUserToken() {
        return PrefsUtils.get(valriRix_2.getContext(), LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }
}
