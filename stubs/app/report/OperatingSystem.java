// Stand-in for Crashlytics' report OperatingSystem value (not served here): platform, version, build version and jailbroken flag.
package app.report;

public final class OperatingSystem {
    public final Integer platform;
    public final String version;
    public final String buildVersion;
    public final Boolean jailbroken;

    public OperatingSystem(Integer platform, String version, String buildVersion, Boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }
}
