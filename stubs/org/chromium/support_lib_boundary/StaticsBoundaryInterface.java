// Stand-in for androidx.webkit's boundary interface (webkit not served here): the provider's static calls.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
