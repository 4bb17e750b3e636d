/*
 * Gathers every image name a scene uses by asking each SceneGroups builder for the scene's day
 * folder. Builders return either arrays of groups, whose null entries are dropped and whose names
 * are mapped or flattened, or a single group, whose name array is copied. A null result from any
 * builder adds nothing. App setup runs before the lookups, and the collected list passes through
 * ListFunctions before it is returned.
 */
package app.livewallpaper

import collections.ListFunctions
import setup.AppSetup

class SceneItemsLoader(private val repository: SceneRepository, private val scene: String) {
    suspend fun load(): List<String> {
        // Setup is awaited before any SceneGroups call reads from the repository's context.
        AppSetup.initialize(repository.context)
        // Example: scene "winter" gives the folder "winter_day".
        val imageDir = scene + "_day"
        val result = mutableListOf<String>()

        // Sprite animations
        result.addAll(SceneGroups.objects(
            repository.context, repository.packageName, imageDir,
            10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageName } ?: emptyList())

        // Animated sprites
        result.addAll(SceneGroups.movingObjects(
            10, 10, repository.context, repository.packageName,
            imageDir, repository.suffix)?.filterNotNull()
            ?.map { it.imageName } ?: emptyList())

        // Flashing bitmap animation
        val flashingBitmap = SceneGroups.thunder(
            10, 10, repository.context, repository.packageName,
            imageDir, repository.suffix)
        // A null group or a null name array leaves the result unchanged.
        flashingBitmap?.imageNames?.let { result.addAll(it.toList()) }

        // Particle animations
        val particleAnimationGroups = listOf(
            SceneGroups.petals(
                repository.context, repository.packageName, imageDir,
                10, 10, 10, 10, repository.suffix),
            SceneGroups.snow(
                repository.context, repository.packageName, imageDir,
                10, 10, 10, 10, repository.suffix),
            SceneGroups.sakura(
                repository.context, repository.packageName, imageDir,
                10, 10, 10, 10, repository.suffix),
            SceneGroups.fireflies(
                repository.context, repository.packageName, imageDir,
                10, 10, 10, 10, repository.suffix)
        )

        // Each builder here may return null, which adds nothing, and null groups inside an array
        // are skipped.
        for (animationsArray in particleAnimationGroups) {
            result.addAll(animationsArray?.filterNotNull()
                ?.map { it.imageNames.toList() }?.flatten() ?: emptyList())
        }

        // Single particle animation
        val particleAnim = SceneGroups.fireBurst(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)
        // A single group, so its names are copied as one array.
        particleAnim?.imageNames?.let { result.addAll(it.toList()) }

        // Bitmap animations
        result.addAll(SceneGroups.skyObjects(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageName } ?: emptyList())

        // More particle animations
        result.addAll(SceneGroups.sparks(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageNames.toList() }?.flatten() ?: emptyList())

        // Particle sprites
        val particleSprites = SceneGroups.meteors(
            repository.context, repository.packageName, imageDir,
            10, 10, repository.suffix)?.let { it.toList() }
            ?.map { it.imageName }?.let { ListFunctions.toNameList(it) } ?: emptyList()
        // Unlike the other groups, meteor names go through ListFunctions.toNameList before they
        // join the result.
        result.addAll(particleSprites)

        // Remaining particle animations
        result.addAll(SceneGroups.lights(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageNames.toList() }?.flatten() ?: emptyList())

        // Steam returns one group rather than an array, so its names are copied directly.
        result.addAll(SceneGroups.steam(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)?.imageNames
            ?.let { it.toList() } ?: emptyList())

        result.addAll(SceneGroups.lamps(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageNames.toList() }?.flatten() ?: emptyList())

        // The list reaches ListFunctions in call order, sprite names first and lamp names last,
        // and is converted only after every builder has contributed.
        return ListFunctions.toResultList(ListFunctions.mergeNames(result))
    }
}
