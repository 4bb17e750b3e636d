// Stand-in for Crashlytics' SettingsProvider (not served here): the settings a crash is handled with.
package settings

interface SettingsProvider
