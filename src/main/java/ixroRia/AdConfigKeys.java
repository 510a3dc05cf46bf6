/*
 * Holds string constants used as storage keys for ad ids; each constant's value is the same as its
 * own name.
 */
package ixroRia;

/** Keys under which the ad network app and unit ids are stored. */
public class AdConfigKeys {
    /**
     * The TOPON_ group has an app id and key plus one unit id each for banner, interstitial and
     * reward.
     */
    public static final String TOPON_APP_ID = "TOPON_APP_ID";
    public static final String TOPON_APP_KEY = "TOPON_APP_KEY";
    public static final String TOPON_UNIT_ID_BANNER = "TOPON_UNIT_ID_BANNER";
    public static final String TOPON_UNIT_ID_INTERSTITIAL = "TOPON_UNIT_ID_INTERSTITIAL";
    public static final String TOPON_UNIT_ID_REWARD = "TOPON_UNIT_ID_REWARD";

    /**
     * The MAX_ group has only the three unit ids, with no app id or key.
     */
    public static final String MAX_UNIT_ID_BANNER = "MAX_UNIT_ID_BANNER";
    public static final String MAX_UNIT_ID_INTERSTITIAL = "MAX_UNIT_ID_INTERSTITIAL";
    public static final String MAX_UNIT_ID_REWARD = "MAX_UNIT_ID_REWARD";
}
