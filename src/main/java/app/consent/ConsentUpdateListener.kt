/*
 * Turns the outcome of a consent info update into either a blocking consent dialog or a direct
 * onConsentChecked call on MainActivity. A failed update reports no personalization, with the
 * location treated as in the EEA or unknown.
 */
package app.consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import dialog.ConsentDialogFragment
import logging.AppLog
import net.elrilin.live.wallpaper.ui.MainActivity

class ConsentUpdateListener(private val consentManager: ConsentRequester) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        AppLog.d(error.message)
        // Consent is unknown, so ads start without personalization
        consentManager.listener?.onConsentChecked(false, true)
    }

    override fun onConsentInfoUpdateSuccess() {
        val consentListener = consentManager.listener ?: return

        // Only NOT_REQUIRED reaches the else branch, so isPersonalizeAds is false there. REQUIRED,
        // OBTAINED and UNKNOWN all show the dialog.
        val isPersonalizeAds = consentManager.consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
        val isRequestLocationInEeaOrUnknown = consentManager.consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED

        // The listener must be a MainActivity; any other ConsentFormListener throws
        // ClassCastException here.
        val activity = consentListener as MainActivity

        if (isRequestLocationInEeaOrUnknown) {
            val consentDialog = ConsentDialogFragment()
            // Without cancelation, a back press or an outside tap cannot dismiss the dialog.
            consentDialog.isCancelable = false
            consentDialog.show(activity.supportFragmentManager, "dialog_consent")
        } else {
            activity.onConsentChecked(isPersonalizeAds, isRequestLocationInEeaOrUnknown)
        }
    }
}
