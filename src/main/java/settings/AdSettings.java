package settings;

/** Interstitial pacing that AdManager reads: a show rule and the minimum seconds between shows. Nothing in the program sets them, so no rule applies and no interval is kept. */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    private final String interstitialRule = "";
    private final int interstitialIntervalSeconds = 0;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public String getInterstitialRule() {
        return interstitialRule;
    }

    public int getInterstitialIntervalSeconds() {
        return interstitialIntervalSeconds;
    }
}
