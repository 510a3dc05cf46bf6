/*
 * Turns an AppLovin MaxAd event into analytics calls: trackAdEvent normalizes the ad's mediation
 * network name through mapNetworkName, writes a detailed record through EventLogger.logValue, then
 * sendEvent forwards a combined key to two sinks. All members are static, and the only shared
 * state is the log tag, so no setup order is needed beyond passing a non-null MaxAd. Failures
 * inside either forwarding step in sendEvent are printed and swallowed, so they do not propagate
 * back into the ad callbacks.
 */
package zalleNor;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;

import almeVo.EventLogger;

import java.lang.reflect.InvocationTargetException;

public class AdTracker {
    /**
     * Log tag used only when mapNetworkName meets a name it has no case for.
     */
    private static String TAG = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    private static void recordEvent(String event,String adType){

    }
    /**
     * Maps a network name to a replacement string in two stages: the first switch turns the name
     * into an index from 0 to 23, and the second returns the string for that index. A name with no
     * matching case gets -1, is logged as an error and is returned unchanged. A null originName
     * throws NullPointerException at hashCode.
     */
    private static String mapNetworkName(String originName){
        // the hash code picks the candidate, the equality check confirms it
        int index;
        // A name whose hash matches a case but whose text differs gets -1, the same result as a
        // hash with no case at all.
        switch (originName.hashCode()) {
            case -2118473762:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 7 : -1;
                break;
            case -2101398755:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 1 : -1;
                break;
            case -2101048242:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 8 : -1;
                break;
            case -1911674237:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 16 : -1;
                break;
            case -1815097323:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 17 : -1;
                break;
            case -1797095055:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 19 : -1;
                break;
            case -1721428911:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 22 : -1;
                break;
            case -1654014959:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 23 : -1;
                break;
            case -1164953351:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 12 : -1;
                break;
            case -885611305:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 5 : -1;
                break;
            case -795510179:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 13 : -1;
                break;
            case -792031545:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 4 : -1;
                break;
            case -513187163:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 2 : -1;
                break;
            case 2336756:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 10 : -1;
                break;
            case 2390490:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 11 : -1;
                break;
            case 2424269:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 14 : -1;
                break;
            case 2581482:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 18 : -1;
                break;
            case 149942051:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 9 : -1;
                break;
            case 561774310:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 3 : -1;
                break;
            case 822154038:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 6 : -1;
                break;
            case 1214795319:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 0 : -1;
                break;
            case 1536087374:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 15 : -1;
                break;
            case 1553154373:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 20 : -1;
                break;
            case 2015979731:
                index = originName.equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")) ? 21 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices do not follow hash order, for example case -2118473762 gives 7 while case
        // 1214795319 gives 0, so the output for an input is found by matching its index across
        // both switches.
        switch (index) {
            case 0:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 1:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 2:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 3:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 4:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 5:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 6:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 7:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 8:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 9:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 10:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 11:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 12:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 13:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 14:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 15:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 16:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 17:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 18:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 19:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 20:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 21:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 22:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            case 23:
                return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
            default:
                // Unknown names are logged and passed through, so downstream calls still receive
                // the network name as the SDK reported it.
                Log.e(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + originName);
                return originName;
        }
    }
    /**
     * The ad must be non-null, since its network name, unit id, revenue and placement are read
     * directly. The name is mapped once, and that same value goes to both the logger and
     * sendEvent.
     */
    public static void trackAdEvent(String event, String adType, MaxAd ad){
        String networkName = mapNetworkName(ad.getNetworkName());
        // The ad unit id is passed twice, in the third and eighth positions, interleaved with
        // decoded constant strings; revenue is passed exactly as getRevenue returns it, with no
        // rounding here.
        EventLogger.logValue(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), adType,
                ad.getAdUnitId(),
                LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
                event,
                ad.getRevenue(),
                LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),
                ad.getAdUnitId(),
                networkName,
                ad.getNetworkPlacement());
        // Runs only after logValue returns, so an exception thrown while logging skips both
        // forwarding calls.
        sendEvent(adType, event, networkName);
    }
    /**
     * Sends the combined key to two independent sinks. Each sink sits in its own try block, so a
     * failure in the first does not stop the second.
     */
    private static void sendEvent(String adType, String event, String networkName){
        recordEvent(event,adType);
        // With adType "x", event "y" and a decoded separator s, the key is "x" + s + "y".
        String key = adType + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + event;
        try {
            com.appsflyer.AdjustTracker.trackEvent(key);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Looks up a class and a static method taking (Context, String, String) by name at run
            // time and invokes it with a null receiver. It passes the context from AppGlobals, the
            // key and the mapped network name; the null receiver only works if that method is
            // static.
            Class.forName(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")).getMethod(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), Context.class, String.class, String.class).invoke(null, com.appsflyer.AppGlobals.getContext(), key, networkName);
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (InvocationTargetException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
