package banner

/** Told when a banner has loaded. */
interface BannerCallback {
    fun onLoaded()
}
