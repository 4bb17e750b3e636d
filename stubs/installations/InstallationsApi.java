// Stand-in for Firebase Installations' API (not served here): the installation this app has.
package installations;

public class InstallationsApi {
}
