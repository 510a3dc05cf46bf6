package manager;

import android.text.TextUtils;

import com.appsflyer.valriRix_2;

import model.UserData;

public class UserManager {
    private static UserManager sInstance = new UserManager();
    private UserData.UserInfo userInfo;
    private UserData.Callback callback = null;

    public static UserManager getInstance() {
        return sInstance;
    }


    public void setUserInfo(UserData.UserInfo userInfo) {
        this.userInfo = userInfo;

        String saveToken = prefs.PrefsUtil.getString(valriRix_2.BelteTec(),
                codec.StringCodec.decode(new byte[]{}, ""),
                "");

        // Only store the token when none has been saved yet
        if (TextUtils.isEmpty(saveToken)) {
            prefs.PrefsUtil.putString(valriRix_2.BelteTec(),
                    codec.StringCodec.decode(new byte[]{}, ""),  userInfo.token);
        }


    }

    public UserData.UserInfo getUserInfo() {
        return userInfo;
    }

    public String getUid() {
        if (userInfo != null) {
            return getUserInfo().uid;
        } else {
            return "";
        }
    }

    public String getToken() {
        if (userInfo != null) {
            return userInfo.token;
        } else {

            // Fall back to the saved token
            return prefs.PrefsUtil.getString(valriRix_2.BelteTec(),
                    codec.StringCodec.decode(new byte[]{}, ""),
                    "");


        }


    }

    public void setCallback(UserData.Callback callback) {
        this.callback = callback;
    }

    public UserData.Callback getCallback() {
        return callback;
    }
}
