// Stand-in for Google Mobile Ads (not served here): one mediation adapter's state (no member is read).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
