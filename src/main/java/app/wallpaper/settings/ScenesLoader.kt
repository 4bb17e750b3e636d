/*
 * Supplies one of two results from a single use case, chosen by which public constructor built it.
 * The repository constructor yields a fixed list of preview scenes. The config constructor yields
 * purchase screen styles parsed from a remote config JSON string, or default styles when that
 * string is absent. Both constructors pass into one private constructor that stores a numeric
 * token and an untyped source, and execute branches on the token and casts the source back.
 */
package app.wallpaper.settings

import purchases.PurchaseScreenStyles

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

import net.elrilin.live.wallpaper.christmas.R

import preview.PreviewScene
import preview.ScenesRepository

import config.setup.ConfigInitializer

import dispatchers.MainDispatcherProvider

import usecase.UseCase

class ScenesLoader private constructor(dispatcher: CoroutineDispatcher, private val token: Int, private val source: Any) : UseCase<Unit, Any>(dispatcher) {

    /**
     * Token 0 selects the scene list; the repository is kept only as the source and is never read
     * by that branch.
     */
    constructor(dispatcher: MainDispatcherProvider, repository: ScenesRepository) : this(dispatcher, 0, repository)

    /**
     * Token 1 selects the styles branch, which casts the source to ConfigInitializer.
     */
    constructor(remoteConfig: ConfigInitializer, dispatcher: MainDispatcherProvider) : this(dispatcher, 1, remoteConfig)

    override suspend fun execute(parameters: Unit): Any {
        return when (token) {
            0 -> {
                // Scene ids run from scene_01 to scene_17 in order, each paired with its own day
                // preview resource; only scene_01 and scene_04 carry false as the third argument.
                listOf(PreviewScene("scene_01", R.raw.preview_day_scene_01, false),
                                        PreviewScene("scene_02", R.raw.preview_day_scene_02, true),
                                        PreviewScene("scene_03", R.raw.preview_day_scene_03, true),
                                        PreviewScene("scene_04", R.raw.preview_day_scene_04, false),
                                        PreviewScene("scene_05", R.raw.preview_day_scene_05, true),
                                        PreviewScene("scene_06", R.raw.preview_day_scene_06, true),
                                        PreviewScene("scene_07", R.raw.preview_day_scene_07, true),
                                        PreviewScene("scene_08", R.raw.preview_day_scene_08, true),
                                        PreviewScene("scene_09", R.raw.preview_day_scene_09, true),
                                        PreviewScene("scene_10", R.raw.preview_day_scene_10, true),
                                        PreviewScene("scene_11", R.raw.preview_day_scene_11, true),
                                        PreviewScene("scene_12", R.raw.preview_day_scene_12, true),
                                        PreviewScene("scene_13", R.raw.preview_day_scene_13, true),
                                        PreviewScene("scene_14", R.raw.preview_day_scene_14, true),
                                        PreviewScene("scene_15", R.raw.preview_day_scene_15, true),
                                        PreviewScene("scene_16", R.raw.preview_day_scene_16, true),
                                        PreviewScene("scene_17", R.raw.preview_day_scene_17, true))
            }
            else -> {
                val remoteConfigParam = (source as ConfigInitializer)
                val json = remoteConfigParam.config.get("purchase_screen").value as String?
                // Fall back to the default styles when the remote value is missing
                if (json == null) {
                    PurchaseScreenStyles()
                } else {
                    // Unknown JSON keys are skipped rather than failing the decode, so extra
                    // remote fields don't break parsing; a new Json instance is built on each
                    // call.
                    Json { ignoreUnknownKeys = true }.decodeFromString(PurchaseScreenStyles.serializer(), json)
                }
            }
        }
    }

}
