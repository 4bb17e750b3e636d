/*
 * Starts a User Messaging Platform consent info update as soon as an instance is constructed, and
 * ConsentUpdateListener handles the result. That listener reads consentInformation and listener
 * back from this object, so both fields are initialized before the init block sends the request.
 */
package app.consent

import adconsent.ConsentFormListener
import adconsent.ConsentOptions
import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import net.elrilin.live.wallpaper.ui.MainActivity

class ConsentRequester(activity: MainActivity, private val consentOptions: ConsentOptions, listener: MainActivity) : ConsentHelper(activity) {

    private val activity: Activity = activity
    val listener: ConsentFormListener? = listener
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    init {
        // Set tag for under age of consent. false means users are not under age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Two separate ConsentUpdateListener instances act as the success callback and the failure
        // callback, and each holds this requester.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentUpdateListener(this),
            ConsentUpdateListener(this)
        )
    }
}
