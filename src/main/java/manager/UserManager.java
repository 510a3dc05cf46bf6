/*
 * Keeps the user info from an init response in a singleton and writes its token to shared
 * preferences only when no token is stored yet, so the first saved token survives later
 * setUserInfo calls. getToken prefers the in-memory info and falls back to the stored token, while
 * getUid returns an empty string before any info is set. It also holds one AdCallback reference.
 */
package manager;

import android.text.TextUtils;

import com.appsflyer.AppGlobals;

import MileRa.SharedPrefsUtil;
import callbacks.AdCallback;
import model.InitResponse;

public class UserManager {
    private static UserManager sInstance = new UserManager();
    private InitResponse.Data userInfo;
    private AdCallback callback = null;

    public static UserManager getInstance() {
        return sInstance;
    }


    /**
     * userInfo.token is read when nothing is saved yet, so userInfo must be non-null in that case.
     */
    public void setUserInfo(InitResponse.Data userInfo) {
        this.userInfo = userInfo;

        String savedToken = SharedPrefsUtil.get(AppGlobals.getAppContext(),
                codec.StringCodec.decode(new byte[]{}, ""),
                "");

        // Only store the token when none has been saved yet
        if (TextUtils.isEmpty(savedToken)) {
            SharedPrefsUtil.put(AppGlobals.getAppContext(),
                    codec.StringCodec.decode(new byte[]{}, ""),  userInfo.token);
        }


    }

    public InitResponse.Data getUserInfo() {
        return userInfo;
    }

    public String getUid() {
        if (userInfo != null) {
            return getUserInfo().uid;
        } else {
            return "";
        }
    }

    /**
     * When info is set but its token is null, null is returned rather than the saved token.
     */
    public String getToken() {
        if (userInfo != null) {
            return userInfo.token;
        } else {

            // Fall back to the saved token
            return SharedPrefsUtil.get(AppGlobals.getAppContext(),
                    codec.StringCodec.decode(new byte[]{}, ""),
                    "");


        }


    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public AdCallback getCallback() {
        return callback;
    }
}
