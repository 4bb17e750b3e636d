/*
 * Assembles the AnimationData for one live-wallpaper scene from the user's settings and the
 * resources that SceneRepository exposes. The settings come from the constructor or, if absent,
 * from PreferencesReader. The background key joined with "_day" or "_night" forms a composite key,
 * and every resource lookup in load is named from it. load builds the sound effects and the
 * rotating sprites itself, field by field from string arrays. It takes the other element groups
 * from SceneGroups, drops those whose preference flag is off, and passes everything positionally
 * to the AnimationData constructor. The width and height given to the constructor size and place
 * every sprite group.
 */
package app.livewallpaper

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextUtils
import animation.AnimationData
import animation.SoundEffect
import animation2.AnimatedSprite
import animation2.FlashingBitmapAnimation
import animation2.LwParticleAnimation
import animation2.MeteorAnimation
import animation2.RotatingAnimationConfig
import animation2.RotatingBitmapAnimation
import animation2.SceneObjectAnimation
import filter.SceneFilters
import prefs.PreferencesReader
import util.Geometry
import java.util.Random
import java.util.regex.Pattern

/**
 * Holds only constructor inputs and keeps no state between calls, so load can be called again to
 * rebuild a scene after settings or screen size change.
 */
class SceneLoader(
    private val settings: UserPreferences?,
    private val assets: SceneRepository,
    private val width: Int,
    private val height: Int,
) {
    /**
     * Runs top to bottom with no early return; any group whose resources are missing becomes null
     * in the returned AnimationData instead of aborting the load.
     */
    fun load(): AnimationData {
        // A null settings argument makes load read the stored preferences through the repository's
        // context.
        val userSetup = settings ?: PreferencesReader.read(assets.context)
        val backgroundKey = userSetup.background
        val context = assets.context

        // Both inputs are constants, so sceneScale is always the same: windValue is min(20, 170) =
        // 20, and 20 * 170 / 65 = 52.3, which truncates to 52. That scale goes to every particle
        // group below.
        val rawScale = 170f
        val windValue = if (20f > rawScale) rawScale else 20f
        val sceneScale = ((if (windValue == 0f) 1f else windValue) * rawScale / 65).toInt()

        // Android reports landscape as orientation 2, so orient is 1 in landscape and 0 otherwise;
        // it only chooses the _land or _port suffix of the background file.
        val orient = if (context.resources.configuration.orientation == 2) 1 else 0
        val theme = if (userSetup.isNight) "_night" else "_day"
        // For a background key "park" in day mode, the key is "park_day", so the lookups below ask
        // for names like "ad_park_day_background" and "ad_park_day_sounds".
        val compositeKey = backgroundKey + theme
        val moduleName = assets.moduleName
        // The local suffix holds assets.packageName and is the package argument of every
        // SceneResources and SceneGroups call. The local moduleLabel below holds assets.suffix
        // instead.
        val suffix = assets.packageName

        val bgDrawableId =
            SceneResources.string(
                context,
                suffix,
                "ad_" + compositeKey + "_background",
            )
        // bgFile stays the empty string when the background lookup returns null or empty, and that
        // empty name goes on to AnimationData.
        var bgFile = ""
        if (!bgDrawableId.isNullOrEmpty()) {
            bgFile =
                if (moduleName.isEmpty()) {
                    val seasonPrefix = if (userSetup.isNight) "n_" else "d_"
                    val orientSuffix = if (orient != 0) "_land" else "_port"
                    Geometry.concat("bg_", seasonPrefix, bgDrawableId, orientSuffix, ".jpg")
                } else {
                    val seasonPrefix = if (userSetup.isNight) "n_" else "d_"
                    val cleanedName = bgDrawableId.removePrefix(moduleName + "_")
                    val orientSuffix = if (orient != 0) "_land" else "_port"
                    moduleName + "_bg_" + seasonPrefix + cleanedName + orientSuffix + ".jpg"
                }
        }

        SceneResources.string(
            context,
            suffix,
            "ad_" + compositeKey + "_background_xml",
        )
        // moduleLabel is the asset directory for both sound files and spinning sprite images.
        val moduleLabel = assets.suffix

        // Each entry names a further string array describing one sound; a null or empty result
        // leaves soundObjects null.
        val rawSoundEntries =
            SceneResources.stringArray(
                context,
                suffix,
                "ad_" + compositeKey + "_sounds",
            )
        val soundObjects: Array<SoundEffect?>? =
            if (rawSoundEntries != null && rawSoundEntries.isNotEmpty()) {
                // The array is sized to the entry count, but idx only advances for usable entries.
                // If one of three entries is too short, the last slot stays null.
                val objects = arrayOfNulls<SoundEffect>(rawSoundEntries.size)
                var idx = 0
                for (entry in rawSoundEntries) {
                    val entryValues: Array<String>? =
                        SceneResources.stringArray(
                            context,
                            suffix,
                            entry,
                        )
                    // Expected layout: [0] comma-separated file names, [1] localOnly, [2]
                    // skipFirst, [3] weeklyRotation (each true only for "1"), [4] an integer. A
                    // non-numeric [4] makes toInt throw a NumberFormatException out of load.
                    if (entryValues != null && entryValues.size >= 5) {
                        val localOnly = entryValues[1] == "1"
                        val skipFirst = entryValues[2] == "1"
                        val weeklyRotation = entryValues[3] == "1"
                        val weightOrCount = entryValues[4].toInt()
                        val tokens =
                            entryValues[0].split(",").toTypedArray()
                        // "a.ogg,b.ogg" yields two names and "a.ogg" yields one; split always
                        // returns at least one element, so tokens[0] exists.
                        val resolved = if (tokens.size > 1) tokens.copyOf() else arrayOf(tokens[0])
                        objects[idx] = SoundEffect().apply {
                            directory = ""
                            random = Random()
                            fileNames = resolved
                            this.localOnly = localOnly
                            this.weightOrCount = weightOrCount
                            this.weeklyRotation = weeklyRotation
                            this.skipFirst = skipFirst
                            // This assignment comes last in the block, so directory ends up as
                            // moduleLabel, not the empty string set first.
                            directory = moduleLabel
                        }
                        idx++
                    }
                }
                objects
            } else {
                null
            }

        val soundsAllowed = userSetup.isSoundEnabled
        // When sound is off the result is an empty array rather than null. When sound is on it
        // copies every slot, null slots included.
        val filteredSoundObjects: Array<SoundEffect?>? =
            if (soundObjects != null) {
                val filtered = ArrayList<SoundEffect?>()
                for (obj in soundObjects) {
                    if (soundsAllowed) {
                        filtered.add(obj)
                    }
                }
                filtered.toTypedArray()
            } else {
                null
            }

        val renderedDecor =
            SceneGroups.objects(
                context,
                suffix,
                compositeKey,
                width,
                height,
                moduleLabel,
            )
        // Drop scene objects whose setting is switched off
        val filteredDecor: Array<SceneObjectAnimation?>? =
            if (renderedDecor != null) {
                // The first substring that matches decides which flag applies, so the order of
                // tests matters: a name with "_tree_lights_" is governed only by the Christmas
                // lights flag, never by the trees flag. The matches are case-sensitive.
                val kept = ArrayList<SceneObjectAnimation?>()
                for (item in renderedDecor) {
                    val assetName = item?.assetName
                    if (item != null && assetName != null && assetName.contains("_tree_lights_", false)) {
                        if (!userSetup.isChristmasLightsEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_wheel_", false)) {
                        if (!userSetup.isWheelEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_lamp_", false)) {
                        if (!userSetup.isLampEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_bench_", false)) {
                        if (!userSetup.isBenchEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_well_", false)) {
                        if (!userSetup.isWellEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_snowman_", false)) {
                        if (!userSetup.isSnowmanEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_trees_", false)) {
                        if (!userSetup.isTreesEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_scarecrow_", false)) {
                        if (!userSetup.isScarecrowEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_spider_", false)) {
                        if (!userSetup.isSpiderEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_chr_balls_2_", false)) {
                        if (!userSetup.isChrBallsEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_chair_", false)) {
                        if (!userSetup.isChairEnabled) continue
                    } else if (item != null && assetName != null && assetName.contains("_rails_train_", false)) {
                        if (!userSetup.isTrainEnabled) continue
                    }
                    // Null items, items with no asset name and names matching none of the patterns
                    // are always kept.
                    kept.add(item)
                }
                kept.toTypedArray()
            } else {
                null
            }

        // Each entry names another string array holding one spinning sprite's fields; a null or
        // empty list leaves spinningElements null.
        val rotatingDefs =
            SceneResources.stringArray(
                context,
                suffix,
                "ad_" + compositeKey + "_spinning_objects",
            )
        val spinningElements: Array<RotatingBitmapAnimation?>? =
            if (rotatingDefs != null && rotatingDefs.isNotEmpty()) {
                // As with sounds, definitions with fewer than 15 fields leave null slots at the
                // end of built.
                val built = arrayOfNulls<RotatingBitmapAnimation>(rotatingDefs.size)
                var idx = 0
                for (defKey in rotatingDefs) {
                    val parts: Array<String>? =
                        SceneResources.stringArray(
                            context,
                            suffix,
                            defKey,
                        )
                    // Fields: [0] image names, [3] frame width dimension key, [4] lateral mode,
                    // [5] vertical offset key, [7] anchorBottom, [8] and [9] top and bottom margin
                    // keys, [10] speed percent, [11] direction, [12] and [13] minimum and maximum
                    // speed, [14] maximum alpha. Fields [15] to [19] are optional.
                    if (parts != null && parts.size >= 15) {
                        val config =
                            RotatingAnimationConfig(
                                context,
                                suffix,
                                width,
                                height,
                                1,
                            ).apply {
                            this.imageNames = parts[0]
                            this.imageDirectory = moduleLabel
                            parts[1].toInt()
                            parts[2].toInt()
                            this.frameWidth =
                                SceneResources.dimension(
                                    context,
                                    suffix,
                                    parts[3],
                                )
                            this.verticalOffset =
                                SceneResources.dimension(
                                    context,
                                    suffix,
                                    parts[5],
                                )
                            // Only "1" sets anchorBottom; any other value, including empty, leaves
                            // it false.
                            this.anchorBottom = parts[7] == "1"
                            this.alpha = 255f
                            this.topMargin =
                                SceneResources.dimension(
                                    context,
                                    suffix,
                                    parts[8],
                                )
                            // An empty bottom margin means 0, which makes the placement below fall
                            // back to the vertical offset.
                            this.bottomMargin =
                                if (TextUtils.isEmpty(parts[9])) {
                                    0
                                } else {
                                    SceneResources.dimension(
                                        context,
                                        suffix,
                                        parts[9],
                                    )
                                }
                            // An empty speed percent gives 0, which the frame-rate formula below
                            // turns into 80 frames per update.
                            this.speedPercent =
                                if (TextUtils.isEmpty(parts[10])) {
                                    0
                                } else {
                                    parts[10].toInt()
                                }
                            // Any non-zero number becomes 1. The field is parsed without an
                            // emptiness check, so an empty [11] throws.
                            this.direction = if (parts[11].toInt() == 0) 0 else 1
                            this.minSpeed =
                                if (TextUtils.isEmpty(parts[12])) {
                                    1
                                } else {
                                    parts[12].toInt()
                                }
                            this.maxSpeed =
                                if (TextUtils.isEmpty(parts[13])) {
                                    1
                                } else {
                                    parts[13].toInt()
                                }
                            // An empty or non-positive [14] leaves the config's own maxAlpha
                            // untouched.
                            val maxAlpha = if (TextUtils.isEmpty(parts[14])) -1 else parts[14].toInt()
                            if (maxAlpha > 0) {
                                this.maxAlpha = maxAlpha
                            }
                            // "2" centres the sprite and leaves fromRight as it was; any other
                            // value sets fromRight, true only for "1".
                            val lateral = parts[4]
                            if (lateral == "2") {
                                this.centered = true
                            } else {
                                this.fromRight = lateral == "1"
                            }

                            // Fields past index 14 are read only when the definition is long
                            // enough, and empty ones fall back to 0 for anchor and offsets or 1
                            // for scale.
                            if (parts.size > 15) {
                                this.extraName = parts[15]
                            }
                            if (parts.size > 16) {
                                this.anchorType =
                                    if (TextUtils.isEmpty(parts[16])) {
                                        0
                                    } else {
                                        parts[16].toInt()
                                    }
                            }
                            if (parts.size > 17) {
                                this.offsetX =
                                    if (TextUtils.isEmpty(parts[17])) {
                                        0
                                    } else {
                                        parts[17].toInt()
                                    }
                            }
                            if (parts.size > 18) {
                                this.offsetY =
                                    if (TextUtils.isEmpty(parts[18])) {
                                        0
                                    } else {
                                        parts[18].toInt()
                                    }
                            }
                            if (parts.size > 19) {
                                this.scale =
                                    if (TextUtils.isEmpty(parts[19])) {
                                        1
                                    } else {
                                        parts[19].toInt()
                                    }
                            }
                        }
                        val animation = RotatingBitmapAnimation(config)
                        // A frame width that resolves to zero or less falls back to the full view
                        // width.
                        if (animation.frameWidth <= 0) {
                            animation.frameWidth = animation.viewWidth
                        }
                        // speedPercent 50 gives (100 - 50) * 80 / 100 = 40. Only an exact zero,
                        // reached at 100, is raised to 1; values above 100 give a negative count
                        // that is kept.
                        animation.framesPerUpdate = ((100 - animation.speedPercent) * 80L / 100L).toInt()
                        if (animation.framesPerUpdate == 0) {
                            animation.framesPerUpdate = 1
                        }
                        animation.paint = Paint()
                        // With minSpeed 10 and maxSpeed 20, a pick of 15 gives 15 * 30 /
                        // 100 = 4.5, then 4.5 * 2.5 / 100 = 0.1125. The max > min test keeps the
                        // nextInt bound positive. With no minimum the step ends at 0.025.
                        var rotationStep =
                            if (animation.minSpeed > 0 && animation.maxSpeed > animation.minSpeed) {
                                (Random().nextInt(animation.maxSpeed - animation.minSpeed) + animation.minSpeed) * 30 /
                                    100f
                            } else if (animation.minSpeed > 0) {
                                animation.maxSpeed.toFloat()
                            } else {
                                1f
                            }
                        rotationStep = rotationStep * 2.5f / 100f
                        animation.rotationStep = rotationStep
                        // Seeded with the current time so the first rotation step is due
                        // immediately.
                        animation.nextRotateTimeMillis = System.currentTimeMillis()
                        // A comma-separated list picks one image at random for this sprite;
                        // surrounding whitespace is trimmed from the pick.
                        animation.imageFilenames = Pattern.compile(",").split(animation.imageNames)
                        val randomNumber2 = Random().nextInt(animation.imageFilenames.size)
                        val selectedImageName = animation.imageFilenames[randomNumber2].trim { it <= ' ' }
                        var spriteFrameWidth = animation.frameWidth
                        var hasW = false
                        var wStr = ""
                        // Names ending in "w" carry their frame width as a dimension key
                        if (selectedImageName
                            .lowercase()
                            .split("\\.".toRegex())[0]
                            .endsWith("w")
                        ) {
                            // For "tree_sp_4_120w.png", the last part "120w.png" becomes "120".
                            // wStr is "_120w", and the width comes from the dimension key
                            // "_120sdp".
                            val widthParts = selectedImageName.split("_")
                            val rawWidth =
                                widthParts[widthParts.size - 1]
                                    .split("\\.".toRegex())[0]
                                    .replace("w", "")
                            wStr = "_" + rawWidth + "w"
                            spriteFrameWidth =
                                SceneResources.dimension(
                                    animation.context,
                                    animation.packageName,
                                    "_" + rawWidth + "sdp",
                                )
                            hasW = true
                        }
                        // For the same name, temp is "tree_sp_4_120w", then "tree_sp_4" once the
                        // width part is cut off. "_sp_" is found at index 4, so the substring from
                        // 8 gives a frameCount of 4.
                        if (selectedImageName.lowercase().contains("_sp_")) {
                            var temp = selectedImageName.substring(0, selectedImageName.indexOf("."))
                            if (temp.endsWith("w")) {
                                temp = temp.substring(0, temp.lastIndexOf("_"))
                            }
                            val frameCountStr = temp.substring(selectedImageName.indexOf("_sp_") + 4)
                            try {
                                animation.frameCount = frameCountStr.toInt()
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                        } else {
                            animation.frameCount = 1
                        }
                        var finalImgName = selectedImageName
                        if (hasW) {
                            // Removing wStr turns "tree_sp_4_120w.png" into "tree_sp_4.png", the
                            // actual asset name that is loaded.
                            finalImgName = finalImgName.replace(wStr, "")
                        }
                        var bitmapResult =
                            SceneResources.assetBitmap(
                                animation.context,
                                animation.packageName,
                                animation.imageDirectory + finalImgName,
                            )
                        // With frameCount 4 and a frame width of 100, the strip is 400 wide; an
                        // 800x300 source then scales to 400x150, keeping the aspect ratio.
                        val totalFrameWidth = animation.frameCount * spriteFrameWidth
                        val scaledHeight = (bitmapResult.height.toFloat() * totalFrameWidth / bitmapResult.width.toFloat()).toInt()
                        // If either target dimension is 0, the unscaled bitmap is kept.
                        if (totalFrameWidth != 0 && scaledHeight != 0) {
                            bitmapResult = Bitmap.createScaledBitmap(bitmapResult, totalFrameWidth, scaledHeight, true)
                        }
                        animation.bitmap = bitmapResult
                        // The mirrored copy replaces animation.bitmap. If creating it throws, the
                        // scaled but unmirrored bitmap stays.
                        if (animation.rotationDirection == 1) {
                            try {
                                val matrix = Matrix()
                                matrix.postScale(-1f, 1f, bitmapResult.width / 2f, bitmapResult.height.toFloat())
                                animation.bitmap =
                                    Bitmap.createBitmap(
                                        bitmapResult,
                                        0,
                                        0,
                                        bitmapResult.width,
                                        bitmapResult.height,
                                        matrix,
                                        true,
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The height is taken after scaling and mirroring, so placement uses the
                        // bitmap that will be drawn.
                        val bmpH = animation.bitmap.height
                        if (animation.centered) {
                            // Centred: a 1080-wide view and a 100-wide frame give posX 490.
                            animation.posX = (animation.viewWidth - spriteFrameWidth) / 2f
                        } else {
                            val offsetX = animation.offsetX
                            animation.posX =
                                if (animation.rotationDirection == 0) {
                                    offsetX.toFloat()
                                } else {
                                    (animation.viewWidth + offsetX).toFloat()
                                }
                        }
                        val anchorType = animation.rotationType
                        val bottomMargin = animation.bottomMargin
                        val anchorBottom = animation.anchorBottom
                        val verticalOffset = animation.verticalOffset
                        val viewHeight = animation.viewHeight
                        // Bottom-anchored sprites sit above the bottom margin, others at the top offset
                        if (anchorType == 1) {
                            if (anchorBottom) {
                                // Bottom-anchored in a 1920-high view with bottom margin 200 and a
                                // 150-high bitmap gives posY 1570. With no margin and a vertical
                                // offset of 50, it gives 1920 - 150 - 50 = 1720.
                                if (bottomMargin > 0) {
                                    animation.posY = (viewHeight - bottomMargin - bmpH).toFloat()
                                } else {
                                    animation.posY = (viewHeight - bmpH - verticalOffset).toFloat()
                                }
                            } else {
                                animation.posY = verticalOffset.toFloat()
                            }
                        } else if (anchorBottom) {
                            if (bottomMargin > 0) {
                                animation.posY = (viewHeight - bottomMargin - bmpH).toFloat()
                            } else {
                                animation.posY = (viewHeight - bmpH - verticalOffset).toFloat()
                            }
                        } else {
                            animation.posY = verticalOffset.toFloat()
                        }
                        // bitmapWidth holds one frame's width, not the whole strip's, and the
                        // frame bounds are set from it and the final bitmap height.
                        animation.bitmapWidth = spriteFrameWidth
                        animation.setFrameBounds(animation.currentFrame, spriteFrameWidth, animation.bitmap.height)
                        animation.currentFrame = 0
                        // Only definitions with enough fields reach this store, so idx counts
                        // accepted sprites.
                        built[idx] = animation
                        idx++
                    }
                }
                built
            } else {
                null
            }

        val driveElements =
            SceneGroups.movingObjects(
                width,
                height,
                context,
                suffix,
                compositeKey,
                moduleLabel,
            )
        // As with decor, the first matching prefix decides; both "_train_" here and
        // "_rails_train_" above follow the same train flag. Null items and unmatched prefixes are
        // kept.
        val filteredDriveElements: Array<AnimatedSprite?>? =
            if (driveElements != null) {
                val drivable = ArrayList<AnimatedSprite?>()
                for (item in driveElements) {
                    val variation = item?.assetPrefix
                    if (item != null && variation != null && variation.contains("_train_", false)) {
                        if (!userSetup.isTrainEnabled) continue
                    } else if (item != null && variation != null && variation.contains("_reindeer_", false)) {
                        if (!userSetup.isReindeersEnabled) continue
                    } else if (item != null && variation != null && variation.contains("_bear_", false)) {
                        if (!userSetup.isPolarBearsEnabled) continue
                    } else if (item != null && variation != null && variation.contains("_penguin_", false)) {
                        if (!userSetup.isPenguinEnabled) continue
                    } else if (item != null && variation != null && variation.contains("_santa_walk_", false)) {
                        if (!userSetup.isSantaWalkEnabled) continue
                    } else if (item != null && variation != null && variation.contains("_zombie_", false)) {
                        if (!userSetup.isZombiesEnabled) continue
                    } else if (item != null && variation != null && variation.contains("_car_", false)) {
                        if (!userSetup.isCarsEnabled) continue
                    }
                    drivable.add(item)
                }
                drivable.toTypedArray()
            } else {
                null
            }

        val thunderAnimation =
            SceneGroups.thunder(
                width,
                height,
                context,
                suffix,
                compositeKey,
                moduleLabel,
            )
        val filteredThunder: FlashingBitmapAnimation? =
            if (thunderAnimation != null) {
                val showThunder = userSetup.isThundersEnabled
                // With thunder disabled the whole animation is dropped; otherwise it gets the same
                // sound setting that filtered the sound effects.
                if (!showThunder) null else thunderAnimation.apply { setSoundEnabled(soundsAllowed) }
            } else {
                null
            }

        val petals =
            SceneGroups.petals(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )
        // Petals, sakura, fireflies, sparks, confetti and meteors are filtered by SceneFilters
        // against the same preferences, each only when its group exists.
        val petalsFiltered =
            if (petals != null) {
                SceneFilters.filterPetals(petals, userSetup)
            } else {
                null
            }

        val snow =
            SceneGroups.snow(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )
        // Like sounds, disabling snow yields an empty array, not null.
        val snowFiltered: Array<LwParticleAnimation?>? =
            if (snow != null) {
                val snowAllowed = userSetup.isSnowEnabled
                val kept = ArrayList<LwParticleAnimation?>()
                for (item in snow) {
                    if (snowAllowed) {
                        kept.add(item)
                    }
                }
                kept.toTypedArray()
            } else {
                null
            }

        val sakura =
            SceneGroups.sakura(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )
        val sakuraFiltered =
            if (sakura != null) {
                SceneFilters.filterSakura(sakura, userSetup)
            } else {
                null
            }

        val fireflies =
            SceneGroups.fireflies(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )
        val firefliesFiltered =
            if (fireflies != null) {
                SceneFilters.filterFireflies(fireflies, userSetup)
            } else {
                null
            }

        val fireBursts =
            SceneGroups.fireBurst(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )
        // Unlike the other groups, fire bursts go to their filter without a null check, so
        // filterFireBurst receives null when the group is missing.
        val fireBurstsFiltered =
            SceneFilters.filterFireBurst(fireBursts, userSetup)

        val sparks =
            SceneGroups.sparks(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )
        val sparksFiltered =
            if (sparks != null) {
                SceneFilters.filterSparks(sparks, userSetup)
            } else {
                null
            }

        // This group is built without the view height and is passed to AnimationData in the
        // confetti position.
        val confetti =
            SceneGroups.skyObjects(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                moduleLabel,
            )
        val confettiFiltered =
            if (confetti != null) {
                SceneFilters.filterConfetti(confetti, userSetup)
            } else {
                null
            }

        val meteors =
            SceneGroups.meteors(
                context,
                suffix,
                compositeKey,
                width,
                height,
                moduleLabel,
            )
        val meteorsFiltered: Array<MeteorAnimation?>? =
            if (meteors != null) {
                SceneFilters.filterMeteors(meteors, userSetup)
            } else {
                null
            }

        // Lights, steam and street lamps are not filtered by any preference and go to
        // AnimationData as SceneGroups returns them.
        val lightEffects =
            SceneGroups.lights(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )
        val steamEffects =
            SceneGroups.steam(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )
        val streetLampEffects =
            SceneGroups.lamps(
                context,
                suffix,
                compositeKey,
                sceneScale,
                60,
                width,
                height,
                moduleLabel,
            )

        // Arguments are positional, so their order must match the AnimationData constructor
        // exactly; swapping two groups of the same type would still compile.
        return AnimationData(
            bgFile,
            suffix,
            confettiFiltered,
            sparksFiltered,
            meteorsFiltered,
            petalsFiltered,
            snowFiltered,
            fireBurstsFiltered,
            lightEffects,
            steamEffects,
            filteredDecor,
            filteredDriveElements,
            spinningElements,
            filteredThunder,
            sakuraFiltered,
            firefliesFiltered,
            streetLampEffects,
            filteredSoundObjects,
        )
    }
}
