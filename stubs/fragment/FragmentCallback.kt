// Stand-in for AndroidX Fragment's shrunk callback types (not served here): a marker, and HostFragment as the real Fragment.
package fragment

interface FragmentCallback

typealias HostFragment = androidx.fragment.app.Fragment
