/*
 * Keeps one shared list of rewarded video units built from server configuration, decides which
 * unit to show for a request, and forwards unit callbacks to a single outside listener. Either
 * loadAds overload or init rebuilds the list, and when auto-load is on, loadAds also starts
 * loading every unit. showRewardedVideo picks a unit, falls back to another ready unit or the
 * fallback provider, and sets shouldPreload. The internal listener reads that flag when an ad
 * closes, so units are preloaded again only after a show that reached its finished state.
 */
package Jaldetia;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardedVideoManager {
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static RewardedVideoManager instance = null;
    private final String TAG = StringCodec.Codec.decode(new byte[]{}, "");
    /**
     * Given to every unit this class creates, so unit events pass through here before reaching
     * externalListener.
     */
    private RewardedAds.Listener adListener = null;
    private RewardedAds.Listener externalListener = null;
    /**
     * Created in the constructor and only cleared and refilled afterwards, so it is never null,
     * though it can be empty after loadAds.
     */
    private List<RewardedAds.Unit> adList = null;
    /**
     * Written only by showRewardedVideo and read only by preloadAll, so each ad close repeats the
     * preload choice of the last show.
     */
    private boolean shouldPreload = false;

    private RewardedVideoManager() {
        adList = new ArrayList<RewardedAds.Unit>();

        adListener = new RewardedAds.Listener() {
            @Override
            public void onAdLoaded(RewardedAds.Unit ad) {
                // The outside listener is read again at each event, so a listener set after units
                // are created still gets their callbacks, and events are dropped while none is
                // set.
                if (RewardedVideoManager.this.getListener() != null) {
                    RewardedVideoManager.this.getListener().onAdLoaded(ad);
                }
            }

            @Override
            public void onAdFailedToLoad(RewardedAds.Unit ad) {
                if (RewardedVideoManager.this.getListener() != null) {
                    RewardedVideoManager.this.getListener().onAdFailedToLoad(ad);
                }
            }

            @Override
            public void onAdShown(RewardedAds.Unit ad) {
                if (RewardedVideoManager.this.getListener() != null) {
                    RewardedVideoManager.this.getListener().onAdShown(ad);
                }
            }

            @Override
            public void onAdClosed(RewardedAds.Unit ad) {
                if (RewardedVideoManager.this.getListener() != null) {
                    RewardedVideoManager.this.getListener().onAdClosed(ad);
                }
                // Runs after the outside listener has been told, and does nothing unless the last
                // showRewardedVideo set shouldPreload.
                RewardedVideoManager.this.preloadAll();
            }
        };
    }

    public static RewardedVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardedVideoManager();
        }
        return instance;
    }

    /**
     * Replaces whatever loadAds built with one default unit and does not load it, unlike loadAds
     * with auto-load on.
     */
    public void init() {
        adList.clear();
        VideoAds.Unit unit = new VideoAds.Unit(AdConfig.Settings.getContext(), StringCodec.Codec.decode(new byte[]{}, ""));
        unit.setListener(adListener);
        adList.add(unit);
    }

    public void setListener(RewardedAds.Listener listener) {
        externalListener = listener;
    }

    public RewardedAds.Listener getListener() {
        return externalListener;
    }

    private boolean isAutoLoadEnabled() {
        return AdConfig.Settings.isAutoLoad();
    }

    /**
     * Rebuilds the unit list from a JSON array of unit descriptions, one unit per accepted entry,
     * then loads them all if auto-load is enabled.
     */
    public void loadAds(JSONArray array) {
        Log.v(TAG, StringCodec.Codec.decode(new byte[]{}, ""));
        try {
            if (array != null && array.length() > 0) {
                adList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    /* 解析广告信息 */
                    String id = StringCodec.Codec.decode(new byte[]{}, "");
                    // -1 is kept for a missing or unparseable field and passed to the unit as is.
                    int weight = -1;
                    int process = -1;
                    try {
                        Object tmp = obj.opt(StringCodec.Codec.decode(new byte[]{}, ""));
                        if (tmp != null) {
                            id = tmp.toString();
                        }
                        tmp = obj.opt(StringCodec.Codec.decode(new byte[]{}, ""));
                        if (tmp != null) {
                            String w = tmp.toString();
                            try {
                                // Parsing as a double first accepts values like "3" or "3.7", and
                                // the cast drops the fraction, so "3.7" gives 3; a non-numeric
                                // value gives -1.
                                weight = (int) Double.parseDouble(w);
                            } catch (Exception e) {
                                weight = -1;
                            }
                        }
                        tmp = obj.opt(StringCodec.Codec.decode(new byte[]{}, ""));
                        if (tmp != null) {
                            String p = tmp.toString();
                            try {
                                process = (int) Double.parseDouble(p);
                            } catch (Exception e) {
                                process = -1;
                            }
                        }
                        // Logging has its own catch so a logging failure cannot stop this entry
                        // from being added.
                        try {
                            Log.v(TAG, StringCodec.Codec.decode(new byte[]{}, "") + id + StringCodec.Codec.decode(new byte[]{}, "") + weight + StringCodec.Codec.decode(new byte[]{}, "") + process);
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {

                    }
                    /* 初始化广告对象 */
                    if (TextUtils.equals(id, StringCodec.Codec.decode(new byte[]{}, ""))) {
                        // A unit is added only when its id equals the decoded value in the check
                        // above; other entries are skipped, so the list can end up empty.
                        RewardedAds.Unit unit = new VideoAds.Unit(AdConfig.Settings.getContext(), id);
                        unit.setPriority(weight);
                        unit.setLoopCount(process);
                        unit.setListener(adListener);
                        adList.add(unit);
                    }
                }
            } else {
                // A null or empty array gives a list of one default unit instead of an empty list.
                adList.clear();
                VideoAds.Unit unit = new VideoAds.Unit(AdConfig.Settings.getContext(), StringCodec.Codec.decode(new byte[]{}, ""));
                unit.setListener(adListener);
                adList.add(unit);
            }
        } catch (Exception e) {
            // A failure outside the per-entry try discards any units already parsed and leaves
            // only the default unit.
            adList.clear();
            VideoAds.Unit unit = new VideoAds.Unit(AdConfig.Settings.getContext(), StringCodec.Codec.decode(new byte[]{}, ""));
            unit.setListener(adListener);
            adList.add(unit);
        }
        if (isAutoLoadEnabled()) {
            if (adList != null && adList.size() > 0) {
                for (int i = 0; i < adList.size(); i++) {
                    adList.get(i).load();
                }
            }
        }
    }

    /**
     * Same parsing and fallbacks as the JSON overload, but each entry is a map of field values.
     */
    public void loadAds(List<Map<String, Object>> list) {
        Log.v(TAG, StringCodec.Codec.decode(new byte[]{}, ""));
        try {
            if (list != null && list.size() > 0) {
                adList.clear();
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    /* 解析广告信息 */
                    String id = StringCodec.Codec.decode(new byte[]{}, "");
                    int weight = -1;
                    int process = -1;
                    try {
                        Object o = map.get(StringCodec.Codec.decode(new byte[]{}, ""));
                        // A value that is not a String throws here before id is assigned, so id
                        // keeps its initial value, and weight and process stay -1 because the
                        // exception skips their parsing.
                        id = (String) o;
                        Object tmp = map.get(StringCodec.Codec.decode(new byte[]{}, ""));
                        if (tmp != null) {
                            String w = tmp.toString();
                            try {
                                weight = (int) Double.parseDouble(w);
                            } catch (Exception e) {
                                weight = -1;
                            }
                        }
                        tmp = map.get(StringCodec.Codec.decode(new byte[]{}, ""));
                        if (tmp != null) {
                            String p = tmp.toString();
                            try {
                                process = (int) Double.parseDouble(p);
                            } catch (Exception e) {
                                process = -1;
                            }
                        }
                        try {
                            Log.v(TAG, StringCodec.Codec.decode(new byte[]{}, "") + id + StringCodec.Codec.decode(new byte[]{}, "") + weight + StringCodec.Codec.decode(new byte[]{}, "") + process);
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {

                    }
                    /* 初始化广告对象 */
                    if (TextUtils.equals(id, StringCodec.Codec.decode(new byte[]{}, ""))) {
                        RewardedAds.Unit unit = new VideoAds.Unit(AdConfig.Settings.getContext(), id);
                        unit.setPriority(weight);
                        unit.setLoopCount(process);
                        unit.setListener(adListener);
                        adList.add(unit);
                    }
                }
            } else {
                adList.clear();
                VideoAds.Unit unit = new VideoAds.Unit(AdConfig.Settings.getContext(), StringCodec.Codec.decode(new byte[]{}, ""));
                unit.setListener(adListener);
                adList.add(unit);
            }
        } catch (Exception e) {
            adList.clear();
            VideoAds.Unit unit = new VideoAds.Unit(AdConfig.Settings.getContext(), StringCodec.Codec.decode(new byte[]{}, ""));
            unit.setListener(adListener);
            adList.add(unit);
        }
        if (isAutoLoadEnabled()) {
            if (adList != null && adList.size() > 0) {
                for (int i = 0; i < adList.size(); i++) {
                    adList.get(i).load();
                }
            }
        }
    }

    /**
     * Returns true as soon as any unit reports ready; the action is not used, and the fallback
     * provider is asked only when the list is empty.
     */
    public boolean hasRewardedVideo(String action) {
        boolean has = false;
        if (adList != null && adList.size() > 0) {
            for (int i = 0; i < adList.size(); i++) {
                RewardedAds.Unit unit = adList.get(i);
                has = unit.isReady();
                if (has) {
                    break;
                }
            }
        } else {
            has = FallbackAds.Impl.getInstance().hasAd();
        }
        return has;
    }

    /**
     * Checks readiness again with isReady, not canShow, and shows the first ready unit; the
     * fallback provider's onNoAd is called only when no unit is ready.
     */
    private void showFallback(String action) {
        boolean showing = false;
        if (adList != null && adList.size() > 0) {
            for (int i = 0; i < adList.size(); i++) {
                RewardedAds.Unit unit = adList.get(i);
                if (unit.isReady()) {
                    unit.show(action);
                    showing = true;
                    break;
                }
            }
        }
        if (!showing) {
            FallbackAds.Impl.getInstance().onNoAd();
        }
    }

    private void preloadAll() {
        if (shouldPreload) {
            if (adList != null && adList.size() > 0) {
                for (int i = 0; i < adList.size(); i++) {
                    RewardedAds.Unit unit = adList.get(i);
                    unit.preload();
                }
            }
        }
    }

    public void showRewardedVideo(String action) {
        if (adList != null && adList.size() > 0) {
            int size = adList.size();
            boolean showing = false;
            boolean finished = false;
            // With a single unit the show always counts as finished, so preloading is scheduled
            // whether or not the unit was ready.
            if (size == 1) {
                RewardedAds.Unit unit = adList.get(0);
                finished = true;
                boolean ready = unit.isReady();
                if (ready) {
                    unit.show(action);
                    showing = true;
                }
            } else {
                // Show the first unit that can show; preloading is scheduled once an unlimited unit or the last unit is reached
                for (int i = 0; i < size; i++) {
                    RewardedAds.Unit unit = adList.get(i);
                    if (unit.canShow()) {
                        // Example with three units: if the first cannot show and is not limited,
                        // finished becomes true; the second can show and is shown, and the loop
                        // stops with finished still true.
                        if (unit.isPreferred()) {
                            if (i == size - 1) {
                                finished = true;
                            }
                        }
                        unit.show(action);
                        showing = true;
                        break;
                    } else {
                        // A limited unit that cannot show sets finished only when it is the last
                        // unit, so a list of only limited, unavailable units still ends finished.
                        if (unit.isLimited()) {
                            if (i == size - 1) {
                                finished = true;
                            }
                        } else {
                            finished = true;
                        }
                    }
                }
            }
            if (!showing) {
                // Runs when no unit passed canShow, or when the single unit was not ready, giving
                // a ready unit one more chance before the fallback.
                showFallback(action);
            }
            // Reset on every show, so an earlier true value does not carry over to a show that did
            // not finish.
            shouldPreload = false;
            if (finished) {
                shouldPreload = true;
                // Preloads all units right away, and shouldPreload makes the next ad close preload
                // them again.
                for (int i = 0; i < adList.size(); i++) {
                    RewardedAds.Unit unit = adList.get(i);
                    unit.preload();
                }
            }
        } else {
            // Reached only when the list is empty, which loadAds can leave when no entry passed
            // the id check.
            FallbackAds.Impl.getInstance().onNoAd();
        }
    }
}
