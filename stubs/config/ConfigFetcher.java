// Stand-in for Firebase Remote Config's fetch handler (not served here): fetches config.
package config;

public class ConfigFetcher {
}
