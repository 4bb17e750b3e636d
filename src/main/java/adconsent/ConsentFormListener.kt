package adconsent

/** Hears the result of the consent check: whether ads may be personalised, and whether the user is in the EEA. */
interface ConsentFormListener {
    fun onConsentChecked(isPersonalizeAds: Boolean, isEea: Boolean)
}
