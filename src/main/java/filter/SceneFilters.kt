/*
 * Removes scene elements whose image names contain the keyword of a switched-off setting, for
 * particle arrays, a single fire burst, confetti and meteors. Every public filter goes through
 * allowed, which rebuilds the keyword-to-setting table from the given UserPreferences on each
 * call. The array filters keep the input order.
 */
package filter

import animation2.LwParticleAnimation
import animation2.MeteorAnimation
import animation2.SceneObjectAnimation
import app.livewallpaper.UserPreferences

/**
 * Drops the elements whose image names hold the keyword of a setting that is off: _rain_, _man_
 * (people), _bird_, _cloud_, _sun_, _moon_, _witch_, _ghost_ and _santa_fly_. Null entries stay.
 */
object SceneFilters {
    /**
     * Gives true unless some setting is off and its keyword occurs in names. For example,
     * "snow_bird_1" with birds off gives false, and with birds on gives true. An empty names
     * string passes every rule.
     */
    private fun allowed(names: String, prefs: UserPreferences): Boolean {
        val rules = listOf(
            "_rain_" to prefs.isRainEnabled, "_man_" to prefs.isPeopleEnabled,
            "_bird_" to prefs.isBirdsEnabled, "_cloud_" to prefs.isCloudsEnabled,
            "_sun_" to prefs.isSunEnabled, "_moon_" to prefs.isMoonEnabled,
            "_witch_" to prefs.isWitchEnabled, "_ghost_" to prefs.isGhostEnabled,
            "_santa_fly_" to prefs.isSantaFlyEnabled,
        )
        return rules.none { (keyword, on) -> !on && names.contains(keyword) }
    }

    /**
     * Joins all image names with commas so that one contains check covers every image. A null item
     * gives an empty string and is therefore kept.
     */
    private fun names(item: LwParticleAnimation?) = item?.imageNames?.joinToString(",") ?: ""

    private fun particles(items: Array<LwParticleAnimation?>, prefs: UserPreferences) =
        items.filter { allowed(names(it), prefs) }.toTypedArray()

    /**
     * The four particle filters apply the same rules through particles and differ only in name.
     */
    fun filterPetals(items: Array<LwParticleAnimation?>, prefs: UserPreferences) = particles(items, prefs)
    fun filterSakura(items: Array<LwParticleAnimation?>, prefs: UserPreferences) = particles(items, prefs)
    fun filterFireflies(items: Array<LwParticleAnimation?>, prefs: UserPreferences) = particles(items, prefs)
    fun filterSparks(items: Array<LwParticleAnimation?>, prefs: UserPreferences) = particles(items, prefs)

    /**
     * Unlike the array filters, this one returns null for a blocked item and also returns null for
     * a null item.
     */
    fun filterFireBurst(item: LwParticleAnimation?, prefs: UserPreferences) =
        if (item != null && allowed(names(item), prefs)) item else null

    fun filterConfetti(items: Array<SceneObjectAnimation?>, prefs: UserPreferences) =
        items.filter { allowed(it?.imageName ?: "", prefs) }.toTypedArray()

    /**
     * Accepts arrays of any MeteorAnimation subtype and returns a plain Array<MeteorAnimation?>,
     * matching on the single imageName.
     */
    fun filterMeteors(items: Array<out MeteorAnimation?>, prefs: UserPreferences): Array<MeteorAnimation?> =
        items.filter { allowed(it?.imageName ?: "", prefs) }.toTypedArray()
}
