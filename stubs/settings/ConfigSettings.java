// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder (not served here): holds the fetch timeout and minimum fetch interval.
package settings;

public class ConfigSettings {
    private long fetchTimeoutSeconds = 60L;
    private long minimumFetchIntervalSeconds = 12 * 60 * 60L;

    public ConfigSettings() {
    }

    /** Builds the settings from a builder; kind 0 is the only one. */
    public ConfigSettings(ConfigSettings builder, int kind) {
        fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public long getFetchTimeoutSeconds() {
        return fetchTimeoutSeconds;
    }

    public void setFetchTimeoutSeconds(long seconds) {
        fetchTimeoutSeconds = seconds;
    }

    public long getMinimumFetchIntervalSeconds() {
        return minimumFetchIntervalSeconds;
    }

    public void setMinimumFetchIntervalSeconds(long seconds) {
        minimumFetchIntervalSeconds = seconds;
    }
}
