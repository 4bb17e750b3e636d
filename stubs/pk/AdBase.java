// Stand-in for a shrunk ad-library base class (not served here): BannerLifecycleObserver's superclass; no member is used.
package pk;

public class AdBase {
}
