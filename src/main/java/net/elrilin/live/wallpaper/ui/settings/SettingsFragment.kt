/*
 * Builds the settings screen from the settings XML and keeps a reference to each element switch,
 * looked up under the name of its constant key. It then reads the saved scene and loads that
 * scene's element list with SceneItemsLoader inside a liveData builder. The list goes to
 * SceneObserver kind 3, the same path showOrHidePreferences takes, and that observer handles the
 * switches' visibility.
 */
package net.elrilin.live.wallpaper.ui.settings

import android.os.Bundle
import androidx.lifecycle.liveData
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.holiday.SceneObserver
import app.livewallpaper.SceneItemsLoader
import app.livewallpaper.SceneRepository
import app.livewallpaper.constant
import app.livewallpaper.readData
import net.elrilin.live.wallpaper.christmas.R

/**
 * The wallpaper's settings, stored under the keys the engine reads; an element's switch shows
 * only when the saved scene holds that element.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Each switch field is null until onCreatePreferences runs, and it stays null if the XML has
     * no preference with that key.
     */
    var trainPreference: SwitchPreferenceCompat? = null
    var snowPreference: SwitchPreferenceCompat? = null
    var rainPreference: SwitchPreferenceCompat? = null
    var peoplePreference: SwitchPreferenceCompat? = null
    var bearPreference: SwitchPreferenceCompat? = null
    var reindeerPreference: SwitchPreferenceCompat? = null
    var treeLightsPreference: SwitchPreferenceCompat? = null
    var cloudPreference: SwitchPreferenceCompat? = null
    var penguinPreference: SwitchPreferenceCompat? = null
    var thunderPreference: SwitchPreferenceCompat? = null
    var wheelPreference: SwitchPreferenceCompat? = null
    var snowmanPreference: SwitchPreferenceCompat? = null
    var wellPreference: SwitchPreferenceCompat? = null
    var santaFlyPreference: SwitchPreferenceCompat? = null
    var santaWalkPreference: SwitchPreferenceCompat? = null
    var sunPreference: SwitchPreferenceCompat? = null
    var moonPreference: SwitchPreferenceCompat? = null
    var birdPreference: SwitchPreferenceCompat? = null
    var witchPreference: SwitchPreferenceCompat? = null
    var zombiePreference: SwitchPreferenceCompat? = null
    var carPreference: SwitchPreferenceCompat? = null
    var treesPreference: SwitchPreferenceCompat? = null
    var spiderPreference: SwitchPreferenceCompat? = null
    var ghostPreference: SwitchPreferenceCompat? = null
    var scarecrowPreference: SwitchPreferenceCompat? = null
    var chairPreference: SwitchPreferenceCompat? = null
    var christmasBallsPreference: SwitchPreferenceCompat? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The preferences must be inflated first, because findPreference returns null for keys not
        // yet in the hierarchy.
        setPreferencesFromResource(R.xml.settings, rootKey)
        // Each lookup uses the constant's name as the key. For example, constant.TRAIN.name finds
        // the switch declared under that name in the settings XML.
        trainPreference = findPreference(constant.TRAIN.name)
        snowPreference = findPreference(constant.SNOW.name)
        rainPreference = findPreference(constant.RAIN.name)
        peoplePreference = findPreference(constant.PEOPLE.name)
        // Field names and keys differ in places: bearPreference is POLAR_BEARS,
        // treeLightsPreference is CHRISTMAS_LIGHTS, cloudPreference is SUMMER_CLOUDS and
        // christmasBallsPreference is CHR_BALLS.
        bearPreference = findPreference(constant.POLAR_BEARS.name)
        reindeerPreference = findPreference(constant.REINDEERS.name)
        treeLightsPreference = findPreference(constant.CHRISTMAS_LIGHTS.name)
        cloudPreference = findPreference(constant.SUMMER_CLOUDS.name)
        penguinPreference = findPreference(constant.PENGUIN.name)
        thunderPreference = findPreference(constant.THUNDERS.name)
        wheelPreference = findPreference(constant.WHEEL.name)
        snowmanPreference = findPreference(constant.SNOWMAN.name)
        wellPreference = findPreference(constant.WELL.name)
        santaFlyPreference = findPreference(constant.SANTA_FLY.name)
        santaWalkPreference = findPreference(constant.SANTA_WALK.name)
        sunPreference = findPreference(constant.SUN.name)
        moonPreference = findPreference(constant.MOON.name)
        birdPreference = findPreference(constant.BIRDS.name)
        witchPreference = findPreference(constant.WITCH.name)
        zombiePreference = findPreference(constant.ZOMBIES.name)
        carPreference = findPreference(constant.CARS.name)
        treesPreference = findPreference(constant.TREES.name)
        spiderPreference = findPreference(constant.SPIDER.name)
        ghostPreference = findPreference(constant.GHOST.name)
        scarecrowPreference = findPreference(constant.SCARECROW.name)
        chairPreference = findPreference(constant.CHAIR.name)
        christmasBallsPreference = findPreference(constant.CHR_BALLS.name)
        // The application context is passed on, so the repository and loader built below do not
        // hold this fragment's context.
        val context = requireContext().applicationContext
        // With no saved background, the scene falls back to "scene_01", the same default
        // PreferencesReader uses.
        val scene = context.readData(constant.BACKGROUND_NUMBER) ?: "scene_01"
        // The list is loaded when the liveData becomes active. It is observed with the fragment
        // itself as lifecycle owner, so delivery follows the fragment's started state.
        liveData { emit(SceneItemsLoader(SceneRepository(context), scene).load()) }
            .observe(this, SceneObserver(this, 3))
    }

    /**
     * Lets a caller apply an element-name list directly through the kind-3 observer; a new
     * SceneObserver is built on each call.
     */
    fun showOrHidePreferences(list: List<String>) = SceneObserver(this, 3).onChanged(list)
}
