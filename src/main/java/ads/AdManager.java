package ads;

import android.text.TextUtils;
import android.util.Log;

import com.flatads.sdk.statics.ErrorCode;
import com.spin.ok.gp.utils.Error;

import org.json.JSONArray;
import org.json.JSONObject;

import iconads.FlatIconAd;
import iconads.SpinIconAd;
import adfly.AdFlyManager;
import crypt.StringCrypt;
import sdk.AdSdk;
import flatads.FlatAdsListener;
import flatads.FlatAdsManager;
import okspin.SpinListener;
import okspin.SpinManager;

public class AdManager {
    private final String TAG = StringCrypt.decode(new byte[]{}, "");

    private static final AdManager INSTANCE = new AdManager();

    private SpinIconAd spinIconAd = null;
    private FlatIconAd flatIconAd = null;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private boolean isSdkReady() {
        return AdSdk.isSupported();
    }

    public void init() {
        SpinManager.getInstance().setListener(new SpinListener() {

            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailed(Error error) {

            }

            @Override
            public void onIconReady(String placement) {

            }

            @Override
            public void onIconLoadFailed(String placement, Error error) {
            }

            @Override
            public void onIconShowFailed(String placement, Error error) {
            }

            @Override
            public void onIconClick(String placement) {
            }

            @Override
            public void onInteractiveOpen(String placement) {
                if (spinIconAd != null) {
                    spinIconAd.onOpen();
                }
            }

            @Override
            public void onInteractiveOpenFailed(String placement, Error error) {
            }

            @Override
            public void onInteractiveClose(String placement) {

            }

            @Override
            public void onOfferWallOpen(String placement) {

            }

            @Override
            public void onOfferWallOpenFailed(String placement, Error error) {

            }

            @Override
            public void onOfferWallClose(String placement) {

            }
        });

        FlatAdsManager.getInstance().setListener(new FlatAdsListener() {
            @Override
            public void onAdLoaded(String id) {
            }

            @Override
            public void onAdLoadFailed(ErrorCode errorCode, String id) {
            }

            @Override
            public void onAdImpression(String id) {
            }

            @Override
            public void onAdClick(String id) {
                if (flatIconAd != null) {
                    flatIconAd.onClick();
                }
            }

            @Override
            public void onAdClose(String id) {
            }
        });
    }

    /**
     * Reads the icon ad entries (code and position) from the config array and
     * loads the configured ads when the SDK is ready.
     */
    public void handleConfig(final JSONArray array) {
        Log.v(TAG,StringCrypt.decode(new byte[]{}, ""));
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); ++i) {
                final JSONObject jsonObject = array.optJSONObject(i);
                String code = StringCrypt.decode(new byte[]{}, "");
                int x = -1;
                int y = -1;
                try {
                    Object codeObj = jsonObject.opt(StringCrypt.decode(new byte[]{}, ""));
                    if (codeObj != null) {
                        code = codeObj.toString();
                    }
                    Object xObj = jsonObject.opt(StringCrypt.decode(new byte[]{}, ""));
                    if (xObj != null) {
                        try {
                            x = (int) Double.parseDouble(xObj.toString());
                        } catch (Exception e) {
                            x = -1;
                        }

                    }

                    Object yObj = jsonObject.opt(StringCrypt.decode(new byte[]{}, ""));
                    if (yObj != null) {
                        try {
                            y = (int) Double.parseDouble(yObj.toString());
                        } catch (Exception e) {
                            y = -1;
                        }
                    }
                    Log.v(TAG,new StringBuilder().append(StringCrypt.decode(new byte[]{}, "")).append(code).append(StringCrypt.decode(new byte[]{}, "")).append(x).append(StringCrypt.decode(new byte[]{}, "")).append(y).toString());
                } catch (Exception e) {

                }
                if (TextUtils.equals(code,StringCrypt.decode(new byte[]{}, ""))) {
                    this.spinIconAd = new SpinIconAd(AdSdk.getContext(),code);
                    this.spinIconAd.setX(x);
                    this.spinIconAd.setY(y);
                } else if (TextUtils.equals(code,StringCrypt.decode(new byte[]{}, ""))) {
                    this.flatIconAd = new FlatIconAd(AdSdk.getContext(),code);
                    this.flatIconAd.setX(x);
                    this.flatIconAd.setY(y);
                }
            }
        }
        if (isSdkReady()) {
            if (spinIconAd != null) {
                spinIconAd.load();
            }
            if (flatIconAd != null) {
                flatIconAd.load();
            }
        }
    }

    public void adFlyShowIconAd(String placement, int X, int Y, int width, int height, boolean dismissAutomatically) {
        AdFlyManager.getInstance().showIconAd(placement,X,Y,width,height,dismissAutomatically);
    }

    public void adFlyHideIconAd(String placement) {
        AdFlyManager.getInstance().hideIconAd(placement);
    }

    public void okSpinLoadIconAd(String placement) {
        SpinManager.getInstance().loadIconAd(placement);
    }

    public boolean okSpinIsIconReady(String placement) {
        return SpinManager.getInstance().isIconReady(placement);
    }

    public void okSpinShowIconAd(String placement, int X, int Y, int width, int height) {
        if (spinIconAd != null && !spinIconAd.isReady()) {
            return;
        }
        SpinManager.getInstance().showIconAd(placement,X,Y,width,height);
    }

    public void okSpinHideIconAd(String placement) {
        SpinManager.getInstance().hideIconAd(placement);
    }

    public boolean okSpinIsInteractiveReady(String placement) {
        return SpinManager.getInstance().isInteractiveReady(placement);
    }

    public void okSpinOpenInteractive(String placement) {
        if (spinIconAd != null && !spinIconAd.isReady()) {
            return;
        }
        SpinManager.getInstance().openInteractive(placement);
    }

    public void flatAdsShowIconAd(String placement, int X, int Y, int width, int height) {
        if (flatIconAd != null && !flatIconAd.isReady()) {
            return;
        }
        FlatAdsManager.getInstance().showIconAd(placement,X,Y,width,height);
    }

    public void flatAdsHideIconAd(String placement) {
        FlatAdsManager.getInstance().hideIconAd(placement);
    }

}
