package config;

/** The remote config's ad entries, as AdManager.onRemoteAdsMap is handed them. */
public class RemoteConfig {

    /** One ad unit entry of the remote ad config. */
    public static class AdUnit {
    }
}
