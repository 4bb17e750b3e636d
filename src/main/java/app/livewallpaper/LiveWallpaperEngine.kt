/*
 * Drives an Android live wallpaper by looping frames on the main looper while the wallpaper is
 * visible. Each frame locks the surface canvas, draws the animation with the service's countdown
 * on top, advances the animation, and posts the next frame. Visibility changes start or stop that
 * loop and switch sounds; surface and engine destruction remove pending frames, and destroy also
 * cancels both coroutine jobs. onCreate launches a preference collector, and each valid size
 * change relaunches a countdown collector, both on the service scope. applyPreferences reads
 * stored settings off the main thread, restyles the countdown paint, builds animation data for the
 * last known size and hands it to the renderer.
 */
package app.livewallpaper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import animation.AnimationData
import animation.AnimationDrawer
import app.resultflow.launchCollect
import coroutines.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import logging.AppLog
import net.elrilin.live.wallpaper.service.LiveWallpaperService

class LiveWallpaperEngine(
    private val service: LiveWallpaperService,
    val context: Context,
) : ServiceEngine(service) {

    /**
     * The frame loop checks this before and after locking, so a frame that starts visible but
     * becomes hidden neither draws nor reposts.
     */
    private var isVisible = false
    private val renderer = AnimationDrawer(context, null, context.packageName)
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The 100 x 100 defaults are what applyPreferences uses until onSurfaceChanged records a
     * positive size.
     */
    private var width: Int = 100
    private var height: Int = 100
    private var countdownJob: Job? = null
    private var preferencesJob: Job? = null

    private val frameCallback: Runnable = Runnable {
        if (isVisible) {
            val surfaceHolder = this.surfaceHolder
            var canvas: Canvas? = null

            try {
                // lockCanvas returns null when the surface is not ready; the frame then skips
                // drawing and unlocking but still reschedules.
                canvas = surfaceHolder.lockCanvas()

                if (canvas != null && isVisible) {
                    // The renderer draws first so the countdown lands on top, and update runs last
                    // so the state just shown is advanced for the next frame.
                    renderer.draw(canvas)
                    service.countDownManager.draw(canvas)
                    renderer.update()
                }
            } finally {
                // Unlocking in finally posts the canvas even if a draw throws, so the surface is
                // not left locked for the next lockCanvas.
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas)
                }
            }

            // onVisibilityChanged can queue this callback twice; removing pending copies before
            // reposting keeps a single loop running instead of several in parallel.
            handler.removeCallbacks(frameCallback)

            if (isVisible) {
                handler.post(frameCallback)
            }
        }
    }

    override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        super.onSurfaceChanged(holder, format, width, height)
        // Zero or negative sizes are ignored, leaving the previous dimensions and the running
        // countdown job in place.
        if (width<=0 || height<=0){
            return
        }
        this.width = width
        this.height = height
        renderer.viewWidth = width
        renderer.viewHeight = height

        // Every size change cancels the previous countdown load and starts another, bound to the
        // service scope, with the new dimensions.
        countdownJob?.cancel()
        countdownJob = service
            .scope
            .launchCollect(CountDownLambda(service,width,height,this))
    }

    override fun onCreate(holder: SurfaceHolder) {
        super.onCreate(holder)

        preferencesJob = service
            .scope
            .launchCollect(PreferenceFlowCollector(service, this))
    }


    override fun onVisibilityChanged(flag: Boolean) {
        log("onVisibilityChanged")
        isVisible = flag
        renderer.playSounds(isVisible)

        if (isVisible) {
            log("Visible, calling newFrame")
            // The loop then keeps itself going by reposting at the end of each frame.
            handler.post(frameCallback)
        } else {
            log("NOT VISIBLE!!!, remove callbacks <<<<<<<<<<<<<<")
            handler.removeCallbacks(frameCallback)
        }
    }

    override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder)
        // Clearing the flag first stops a frame that is already running from reposting after the
        // surface is gone.
        isVisible = false
        handler.removeCallbacks(frameCallback)

        log("NOT onSurfaceDestroyed!!!, remove callbacks <<<<<<<<<<<<<<")
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy!!!, remove callbacks <<<<<<<<<<<<<<")
        handler.removeCallbacks(frameCallback)
        preferencesJob?.cancel()
        countdownJob?.cancel()
    }

    /**
     * Loads the user preferences, styles the countdown with them and sets the matching animation.
     */
    suspend fun applyPreferences() {

        // Each read falls back to the literal after ?: when the key has no stored value, so a
        // fresh install gets background scene_01, the countdown on, and sound and rain off.
        val userPreferences: UserPreferences = withContext(AppDispatchers.io) {
            UserPreferences(
                background = context.readData(constant.BACKGROUND_NUMBER) ?: "scene_01",
                isCountdownEnabled = context.readData(constant.COUNTDOWN) ?: true,
                countDownFont = context.readData(constant.COUNTDOWN_FONT) ?: "finsk",
                countDownColor = context.readData(constant.COUNTDOWN_COLOR) ?: "#FFFFFF",
                isSoundEnabled = context.readData(constant.SOUND) ?: false,
                isReindeersEnabled = context.readData(constant.REINDEERS) ?: true,
                isSantaFlyEnabled = context.readData(constant.SANTA_FLY) ?: true,
                isSantaWalkEnabled = context.readData(constant.SANTA_WALK) ?: true,
                isRainEnabled = context.readData(constant.RAIN) ?: false,
                isPolarBearsEnabled = context.readData(constant.POLAR_BEARS) ?: true,
                isSnowEnabled = context.readData(constant.SNOW) ?: true,
                isPeopleEnabled = context.readData(constant.PEOPLE) ?: true,
                isChristmasLightsEnabled = context.readData(constant.CHRISTMAS_LIGHTS) ?: true,
                isTrainEnabled = context.readData(constant.TRAIN) ?: true,
                isBirdsEnabled = context.readData(constant.BIRDS) ?: true,
                isCloudsEnabled = context.readData(constant.SUMMER_CLOUDS) ?: true,
                isPenguinEnabled = context.readData(constant.PENGUIN) ?: true,
                isThundersEnabled = context.readData(constant.THUNDERS) ?: true,
                isWheelEnabled = context.readData(constant.WHEEL) ?: true,
                isLampEnabled = context.readData(constant.LAMP) ?: true,
                isBenchEnabled = context.readData(constant.BENCH) ?: true,
                isWellEnabled = context.readData(constant.WELL) ?: true,
                isSunEnabled = context.readData(constant.SUN) ?: true,
                isMoonEnabled = context.readData(constant.MOON) ?: true,
                isSnowmanEnabled = context.readData(constant.SNOWMAN) ?: true,
                isWitchEnabled = context.readData(constant.WITCH) ?: true,
                isZombiesEnabled = context.readData(constant.ZOMBIES) ?: true,
                isCarsEnabled = context.readData(constant.CARS) ?: true,
                isSpiderEnabled = context.readData(constant.SPIDER) ?: true,
                isTreesEnabled = context.readData(constant.TREES) ?: true,
                isGhostEnabled = context.readData(constant.GHOST) ?: true,
                isScarecrowEnabled = context.readData(constant.SCARECROW) ?: true,
                isChrBallsEnabled = context.readData(constant.CHR_BALLS) ?: true,
                isChairEnabled = context.readData(constant.CHAIR) ?: true,
                isNight = context.readData(constant.IS_NIGHT) ?: true,
            )
        }

        val countDownManager = service.countDownManager
        countDownManager.visible = userPreferences.isCountdownEnabled

        // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // unrecognized strings, which propagates out of this suspend call.
        val color = Color.parseColor(userPreferences.countDownColor)
        // The asset path is built from the font name, so the default gives font/finsk.ttf.
        val typeFace = Typeface.createFromAsset(
            countDownManager.context.assets,
            "font/" + userPreferences.countDownFont + ".ttf"
        )

        val digitPaint = Paint().apply {
            this.style = Paint.Style.FILL_AND_STROKE
            this.color = color
            // The base size of 90 is multiplied by the manager's scale, so a scale of 2 yields
            // 180.
            this.textSize = 90F * countDownManager.scale
            this.typeface = typeFace
            this.textAlign = Paint.Align.CENTER
            this.isAntiAlias = true
        }

        countDownManager.digitPaint = digitPaint

        val animationManager = service.animationManager
        // The dimensions are copied before the dispatcher switch so the background computation
        // uses one consistent pair even if onSurfaceChanged updates the fields meanwhile.
        val currentWidth = width
        val currentHeight = height
        val animationData: AnimationData = withContext(AppDispatchers.default) {
            animationManager.getAnimationData(userPreferences, currentWidth, currentHeight)
        }

        AppLog.log("setAnimation ${userPreferences.background}")

        // withContext returns to the caller's context, so setAnimation runs there rather than on
        // the default dispatcher.
        renderer.setAnimation(animationData)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The [lws] prefix marks engine messages in the shared AppLog output.
         */
        private fun log(string: String) {
            AppLog.log("[lws] $string")
        }
    }
}
