// Stand-in for Google's User Messaging Platform (not served here): one consent state per app; an update answers from the region set in inEea (no server to ask), consent required only there, and fails while offline is set.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    /** Whether the device counts as in the EEA (the real SDK learns it from Google's server); outside by default. */
    public static volatile boolean inEea = false;
    /** Whether the device is offline, so that an update fails; online by default. */
    public static volatile boolean offline = false;
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation() {
            private int status = ConsentStatus.UNKNOWN;

            @Override
            public int getConsentStatus() {
                return status;
            }

            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                if (offline) {
                    onFailure.onConsentInfoUpdateFailure(new FormError(0, "offline"));
                    return;
                }
                status = inEea ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            }
        };
        return consentInformation;
    }
}
