/*
 * Checks how a scene's stored default preferences become animation data through
 * SceneRepository.getAnimationData, and that SceneItemsLoader lists a scene's image names. Each
 * test loads a scene's defaults, may copy them with one or more flags changed, builds the data,
 * and compares element lists, image names, the background file or frame sizes. The repository is
 * created once per test instance from the Robolectric application, so every build in a test reads
 * the same packaged resources.
 */
package app.livewallpaper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SceneLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = SceneRepository(context)
    /**
     * Returns a scene's stored defaults; tests derive variants with copy, so only the flags they
     * name differ from the baseline build.
     */
    private fun scene(id: String) = DefaultSettingsLoader(id).load()
    /**
     * A fixed 360 by 640 surface keeps scaled sizes comparable between the baseline and the
     * changed builds.
     */
    private fun build(settings: UserPreferences) = repository.getAnimationData(settings, 360, 640)

    @Test
    fun aSettingThatIsOffDropsItsElements() {
        val all = build(scene("scene_01"))
        assertEquals(listOf("m_train_sp_2_120w.png"), all.drive!!.map { it!!.assetPrefix })
        assertEquals(1, all.snow!!.size)
        // With train, snow and Christmas lights off, drive and snow come back empty while decor
        // still holds the wheel, so elements not tied to a disabled flag survive.
        val noTrain = build(scene("scene_01").copy(isTrainEnabled = false, isSnowEnabled = false, isChristmasLightsEnabled = false))
        assertEquals(0, noTrain.drive!!.size)
        assertEquals(0, noTrain.snow!!.size)
        assertEquals(listOf("o_wheel_1.png"), noTrain.decor!!.map { it!!.assetName })
        // Groups filtered by image keyword: scene_03's clouds.
        assertEquals(1, build(scene("scene_03")).petals!!.size)
        assertEquals(0, build(scene("scene_03").copy(isCloudsEnabled = false)).petals!!.size)
        // Thunder off is no thunder; sound off keeps no sound.
        assertNull(build(scene("scene_03").copy(isThundersEnabled = false)).thunder)
        val thunder = build(scene("scene_03")).thunder!!
        // Reflection reads the private scaledBitmap field; a non-null value shows that the enabled
        // thunder loaded its image.
        assertNotNull(thunder.javaClass.getDeclaredField("scaledBitmap").apply { isAccessible = true }.get(thunder))
        assertEquals(0, build(scene("scene_01").copy(isSoundEnabled = false)).sounds!!.size)
        assertNull(all.drive!!.single()!!.soundPlayer) // the stored sound setting is off
    }

    @Test
    fun sceneItemsListEveryImageOfTheScene() {
        // load is a suspend function, so runBlocking drives it on the test thread.
        val names = runBlocking { SceneItemsLoader(repository, "scene_01").load() }
        assertTrue(names.containsAll(listOf("m_train_sp_2_120w.png", "o_wheel_1.png", "p_snow_1.png", "s_sun_1.png")))
        // Equality with distinct() proves that no image name is listed twice.
        assertEquals(names.distinct(), names)
    }

    @Test
    fun dayAndNightReadDifferentResources() {
        val day = build(scene("scene_01"))
        val night = build(scene("scene_01").copy(isNight = true))
        assertEquals("bg_d_scene_01_port.jpg", day.backgroundFile)
        assertEquals("bg_n_scene_01_port.jpg", night.backgroundFile)
        assertEquals(listOf("s_sun_1.png"), day.confetti!!.map { it!!.imageName })
        assertEquals(listOf("s_moon_1.png"), night.confetti!!.map { it!!.imageName })
        // Meteors are null by day and hold one element at night.
        assertNull(day.meteors)
        assertEquals(1, night.meteors!!.size)
    }

    @Test
    fun spinningObjectFrameCountAndWidthComeFromItsName() {
        // r_windmill_sp_4_60w.png: 4 frames of the _60sdp dimension, loaded from r_windmill_sp_4.png.
        val windmill = build(scene("scene_01")).spinning!!.single()!!
        // The expected width comes from the dimension resource rather than a literal, so the check
        // follows whatever density the test environment uses.
        val frameWidth = SceneResources.dimension(context, context.packageName, "_60sdp")
        assertTrue(frameWidth > 0)
        assertEquals(4, windmill.frameCount)
        assertEquals(frameWidth, windmill.bitmapWidth)
        // The loaded strip holds every frame side by side: 4 frames of frameWidth each make a
        // bitmap 4 × frameWidth wide.
        assertEquals(4 * frameWidth, windmill.bitmap.width)
    }
}
